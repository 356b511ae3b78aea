package com.norladex.burgerworlds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.norladex.star.GameApplication;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BurgerTycoonTest {

	@Test
	public void startInitsTheSdkAndPlacesTheBannerOverTheGlView() {
		ActivityController<BurgerTycoon> c = Robolectric.buildActivity(BurgerTycoon.class).setup();
		BurgerTycoon game = c.get();
		GameApplication app = GameApplication.getInstance();
		assertSame(app, game.getApplication());

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals("com.norladex.star.MonitorReceiver", shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation)
				.getSavedIntent().getComponent().getClassName());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(game.isGooglePlayEnable);

		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		Object chooser = ReflectionHelpers.getField(content.getChildAt(0), "mEGLConfigChooser");
		for (String[] f : new String[][] { { "mRedSize", "5" }, { "mGreenSize", "6" }, { "mBlueSize", "5" },
				{ "mAlphaSize", "0" }, { "mDepthSize", "16" }, { "mStencilSize", "8" } }) {
			assertEquals(f[0], Integer.parseInt(f[1]), (int) (Integer) ReflectionHelpers.getField(chooser, f[0]));
		}
		ViewGroup overlay = (ViewGroup) content.getChildAt(1);
		View banner = overlay.getChildAt(0);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		assertEquals(0, app.getConfiguration().a_5());
		c.pause().stop();
		assertTrue(app.getConfiguration().a_5() > 0);
		c.start();
		assertEquals(0, app.getConfiguration().a_5());
		c.resume().pause().stop().destroy();
		assertNull(overlay.getParent());
	}
}
