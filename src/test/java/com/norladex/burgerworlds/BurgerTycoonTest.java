/*
 * Robolectric tests that drive the BurgerTycoon activity through its static entry points and check
 * the side effects: the scheduled alarm, the fullscreen flag, the GL view and overlay banner, the
 * background time, the ad and exit dialogs, sign-in and leaderboards, and the rate intent. Helpers
 * install fake packages, start the activity with or without the Play Store, search the shadow log
 * and read the next alarm's target.
 */
package com.norladex.burgerworlds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.games.Games;
import com.norladex.star.GameApplication;
import com.norladex.star.SDK;
import com.norladex.star.ads.AdSize;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class BurgerTycoonTest {

	/**
	 * Adds a package to the shadow package manager, so getPackageInfo for pname stops throwing.
	 */
	public static void install(String pname) {
		PackageInfo info = new PackageInfo();
		info.packageName = pname;
		shadowOf(GameApplication.getInstance().getPackageManager()).installPackage(info);
	}

	/**
	 * Installing the store package before setup is what makes isGooglePlayEnable true in the tests
	 * that pass true.
	 */
	static BurgerTycoon start(boolean playStore) {
		if (playStore) {
			install("com.android.vending");
		}
		return Robolectric.buildActivity(BurgerTycoon.class).setup().get();
	}

	public static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	public static String alarmTarget() {
		AlarmManager alarms = (AlarmManager) GameApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
		// Unwraps the next alarm's PendingIntent to its saved intent and returns the target class
		// name.
		return shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void startInitsTheSdkAndPlacesTheBannerOverTheGlView() {
		ActivityController<BurgerTycoon> c = Robolectric.buildActivity(BurgerTycoon.class).setup();
		BurgerTycoon game = c.get();
		GameApplication app = GameApplication.getInstance();
		assertSame(app, game.getApplication());
		assertEquals("com.norladex.star.MonitorReceiver", alarmTarget());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(game.isGooglePlayEnable);

		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The config chooser is read by reflection; the loop checks for an RGB565 colour buffer
		// with 16-bit depth and 8-bit stencil.
		Object chooser = ReflectionHelpers.getField(content.getChildAt(0), "mEGLConfigChooser");
		for (String[] f : new String[][] { { "mRedSize", "5" }, { "mGreenSize", "6" }, { "mBlueSize", "5" },
				{ "mAlphaSize", "0" }, { "mDepthSize", "16" }, { "mStencilSize", "8" } }) {
			assertEquals(f[0], Integer.parseInt(f[1]), (int) (Integer) ReflectionHelpers.getField(chooser, f[0]));
		}
		// The overlay is the content's second child, after the GL view, and the banner is its
		// first child; the two rules mean centred at the bottom.
		ViewGroup overlay = (ViewGroup) content.getChildAt(1);
		View banner = overlay.getChildAt(0);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		assertEquals(0, app.getConfiguration().getBackgroundTime());
		// Stopping records a background time, starting again resets it to 0, and destroy detaches
		// the overlay.
		c.pause().stop();
		assertTrue(app.getConfiguration().getBackgroundTime() > 0);
		c.start();
		assertEquals(0, app.getConfiguration().getBackgroundTime());
		c.resume().pause().stop().destroy();
		assertNull(overlay.getParent());
	}

	@Test
	public void showAdFullShowsTheGameAdAndBackClosesIt() {
		start(false);
		BurgerTycoon.showAdFull();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		View placeholder = ad.findViewById(android.R.id.content);
		// The placeholder is sized from AdSize.width, and the next check proves that width was
		// computed before the ad showed.
		assertEquals(AdSize.width, ((ViewGroup) placeholder).getChildAt(0).getLayoutParams().width);
		assertTrue(AdSize.width > 0);
		BurgerTycoon.keyBackPress();
		assertFalse(ad.isShowing());
		// With the ad already closed by back, no ad is open, so this returns false.
		assertFalse(SDK.onBackPressed());
	}

	@Test
	public void exitAdRunsExitExtraThenEndsTheProcessOnExit() {
		start(false);
		GameApplication app = GameApplication.getInstance();
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		BurgerTycoon.exitAd();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs work posted to the main looper by the click before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming exit must leave a background time, an alarm for MonitorReceiver and a killed
		// process.
		assertTrue(app.getConfiguration().getBackgroundTime() > 0);
		assertEquals("com.norladex.star.MonitorReceiver", alarmTarget());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitAdCancelKeepsPlaying() {
		start(false);
		BurgerTycoon.exitAd();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// A background time still at 0 shows that cancelling ran none of the exit steps.
		assertEquals(0, GameApplication.getInstance().getConfiguration().getBackgroundTime());
	}

	@Test
	public void signInThroughAnActivityResultAndSignOut() {
		BurgerTycoon game = start(true);
		assertTrue(game.isGooglePlayEnable);
		BurgerTycoon.gsSignIn();
		IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(GameHelper.RC_SIGN_IN, signIn.requestCode);
		// A RESULT_OK for the sign-in request code must leave the player signed in; the cancelled
		// case below must not.
		shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, null);
		assertTrue(game.isSignedIn());
		BurgerTycoon.gsSignOut();
		assertFalse(game.isSignedIn());
	}

	@Test
	public void cancelledSignInLeavesThePlayerSignedOut() {
		BurgerTycoon game = start(true);
		BurgerTycoon.gsSignIn();
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertFalse(game.isSignedIn());
	}

	@Test
	public void withoutPlayStoreSignInAndScoresDoNothing() {
		BurgerTycoon game = start(false);
		BurgerTycoon.gsSignIn();
		// With no store, no sign-in activity starts; connecting the client directly then shows
		// that submitting scores logs nothing and sign-out leaves it connected.
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		game.mHelper.getApiClient().connect();
		BurgerTycoon.gsSumbmitScores("any", 7);
		BurgerTycoon.gsSignOut();
		assertTrue(game.isSignedIn());
		assertTrue(ShadowLog.getLogsForTag("Leaderboards").isEmpty());
	}

	@Test
	public void signedInScoreReachesTheLeaderboard() {
		BurgerTycoon game = start(true);
		BurgerTycoon.gsSumbmitScores("any", 120);
		// Before the client connects, a submitted score logs nothing.
		assertTrue(ShadowLog.getLogsForTag("Leaderboards").isEmpty());
		game.mHelper.getApiClient().connect();
		BurgerTycoon.gsSumbmitScores("any", 120);
		assertTrue(logged("Leaderboards", "top_score 120"));
		assertTrue(logged("submitScore", "top_score is: 120"));
	}

	@Test
	public void showScoresOpensLeaderboardsWhenSignedInElseSignsIn() {
		BurgerTycoon game = start(true);
		BurgerTycoon.gsShowScores();
		// While signed out, showing scores starts the sign-in request; once connected it starts
		// the leaderboard intent under request code 5001.
		assertEquals(GameHelper.RC_SIGN_IN, shadowOf(game).getNextStartedActivityForResult().requestCode);
		game.mHelper.getApiClient().connect();
		BurgerTycoon.gsShowScores();
		IntentForResult scores = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(5001, scores.requestCode);
		assertEquals(Games.Leaderboards.ACTION_SHOW, scores.intent.getAction());
	}

	@Test
	public void rateAppOpensTheMarketPageOrSaysNotThisApp() {
		BurgerTycoon game = start(false);
		BurgerTycoon.rateApp();
		Intent rate = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.norladex.burgerworlds", rate.getDataString());

		// checkActivities(true) makes starting an intent that no activity resolves throw, so this
		// second rateApp call must print Not this APP.
		shadowOf(GameApplication.getInstance()).checkActivities(true);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			BurgerTycoon.rateApp();
		} finally {
			// Restored in finally so later output goes to the real stream even if rateApp throws.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Not this APP"));
	}
}
