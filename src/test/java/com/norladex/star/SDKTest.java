/*
 * Drives the static SDK calls against a BurgerTycoon activity that Robolectric has set up. Banner,
 * opt icon and stickee views are placed in an overlay ViewGroup tagged "sdk_overlay" on the decor
 * view, and the tests read its last child. Game and video ads open as Dialogs whose content frame
 * holds the clickable ad view as its first child. Share calls start a chooser wrapping an
 * ACTION_SEND Intent, and analytics calls are checked through the "UMGameAgent" log lines. SDK
 * keeps static state such as the banner switch, small-banner flag, reward listener and current
 * activity, so call order within a test matters.
 */
package com.norladex.star;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norladex.burgerworlds.BurgerTycoon;
import com.norladex.star.ads.AdBannerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	/**
	 * setupActivity runs the activity through create, start and resume, so the SDK can attach
	 * views to a live window.
	 */
	final Activity game = Robolectric.setupActivity(BurgerTycoon.class);
	/**
	 * Counts onReward calls made by the listener in the video test.
	 */
	int rewards;

	ViewGroup overlay() {
		// Returns null until an SDK call has added the overlay, so call it only after a view has
		// been placed.
		return (ViewGroup) game.getWindow().getDecorView().findViewWithTag("sdk_overlay");
	}

	View last() {
		return overlay().getChildAt(overlay().getChildCount() - 1);
	}

	static View ad(Dialog d) {
		// The content frame's first child is the view the dialog was given as its content, which
		// is the ad itself.
		return ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
	}

	static int[] rules(View v) {
		// getRules is indexed by rule constant, and a set rule holds RelativeLayout.TRUE (-1).
		return ((RelativeLayout.LayoutParams) v.getLayoutParams()).getRules();
	}

	@Test
	public void bannerTakesEachPlaceMovesResizesHidesAndShows() {
		// Row i holds the two rules expected for the AdBannerType whose ordinal is i, so the rows
		// must follow the enum's declaration order; for example, RIGHT_TOP must map to right plus
		// top.
		int[][] places = { { RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM },
				{ RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP },
				{ RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM },
				{ RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP },
				{ RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP },
				{ RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM } };
		for (AdBannerType type : AdBannerType.values()) {
			SDK.adRequestBanner(game, type);
			// Each request replaces the previous banner, so the overlay keeps one child through
			// the whole loop.
			assertEquals(1, overlay().getChildCount());
			for (int rule : places[type.ordinal()]) {
				assertEquals(type.name(), RelativeLayout.TRUE, rules(last())[rule]);
			}
		}
		// Keeps the width of a normal banner so the small one can be compared against it.
		int wide = last().getLayoutParams().width;
		RelativeLayout.LayoutParams moved = new RelativeLayout.LayoutParams(10, 10);
		// The exact params object passed in is installed, not a copy of its values.
		SDK.setBannerPosition(game, moved);
		assertSame(moved, last().getLayoutParams());

		SDK.setSmallBanner(true);
		SDK.adRequestBanner(game, AdBannerType.CENTER_TOP);
		// The size is fixed when the banner is requested, so clearing the flag afterwards still
		// leaves a narrower banner.
		SDK.setSmallBanner(false);
		assertTrue(last().getLayoutParams().width < wide);

		assertTrue(SDK.getBannerSwitch());
		// Hiding clears the banner switch and sets the view to GONE; showing sets the switch
		// again.
		SDK.hideBanner(game);
		assertFalse(SDK.getBannerSwitch());
		assertEquals(View.GONE, last().getVisibility());
		SDK.showBanner(game);
		assertTrue(SDK.getBannerSwitch());
	}

	@Test
	public void gameAdOfEachTypeShowsInItsOwnColourAndCloses() {
		SDK.showGameAd(game, 1);
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// Keeps the background colour of ad type 1 so that type 2 can be shown to differ.
		int colour = ((ColorDrawable) ad(first).getBackground()).getColor();
		// A click on the ad view dismisses its dialog.
		ad(first).performClick();
		assertFalse(first.isShowing());

		SDK.showGameAd(game, 2);
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotEquals(colour, ((ColorDrawable) ad(second).getBackground()).getColor());
		// Back returns true when it closed an open ad; here that is type 2's dialog.
		assertTrue(SDK.onBackPressed());
		assertFalse(second.isShowing());
	}

	Intent sent() {
		// getNextStartedActivity removes the Intent it returns, so each sent() call checks the
		// next share in order.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void shareSendsThroughAChooser() {
		SDK.share(game, "Play with me", "/sdcard/shot.png");
		Intent send = sent();
		assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("image/*", send.getType());
		SDK.shareFinishGame(game, "I finished the game!");
		send = sent();
		assertEquals("I finished the game!", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("text/plain", send.getType());
		// The level and the score fill the two %s slots in order, so "3", "900" and "Level %s: %s
		// points" give "Level 3: 900 points".
		SDK.shareScoreInLevel(game, "3", "900", "Level %s: %s points");
		assertEquals("Level 3: 900 points", sent().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void analyticsReachUmengWithTheirValues() {
		// Ints passed where the agent takes a double are widened, so coin 600 logs as 600.0 and a
		// price of 10 logs as 10.0.
		SDK.pay(6.0, 600, 1);
		SDK.pay(1.5, "shield", 2, 0.75, 3);
		SDK.buy("burger", 4, 10);
		SDK.use("burger", 1, 10);
		SDK.bonus(50, 2);
		SDK.startLevel("1");
		SDK.finishLevel("1");
		SDK.failLevel("2");
		SDK.setTraceSleepTimeEnable();
		List<String> logged = new ArrayList<String>();
		// Log items come back in call order, which the list comparison below relies on.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) {
			logged.add(item.msg);
		}
		assertEquals(java.util.Arrays.asList("pay [6.0, 600.0, 1]", "pay [1.5, shield, 2, 0.75, 3]",
				"buy [burger, 4, 10.0]", "use [burger, 1, 10.0]", "bonus [50.0, 2]", "startLevel [1]",
				"finishLevel [1]", "failLevel [2]", "setTraceSleepTime [false]"), logged);
	}

	@Test
	public void finishedVideoRewardsTheListenerOnce() {
		SDK.setRewardListener(new RewardListener() {
			@Override
			public void onReward() {
				rewards++;
			}
		});
		// A video counts as available right after the activity is set up.
		assertTrue(SDK.isVideoAdAvailable());
		SDK.playVideo(game);
		Dialog video = ShadowDialog.getLatestDialog();
		assertTrue(video.isShowing());
		// While a video dialog is open, no second video can start; once it closes, videos can
		// start again.
		assertFalse(SDK.canPlayVideo());
		ad(video).performClick();
		assertFalse(video.isShowing());
		// A click finishes the video and rewards the listener exactly once.
		assertEquals(1, rewards);
		assertTrue(SDK.canPlayVideo());

		SDK.showVideoAd();
		// Closing with back gives no reward, so the count stays at 1.
		assertTrue(SDK.onBackPressed());
		assertEquals(1, rewards);
	}

	@Test
	public void videoWithNoListenerJustCloses() {
		// With no listener set, finishing the video still closes the dialog without throwing.
		SDK.setRewardListener(null);
		SDK.showVideoAd();
		Dialog video = ShadowDialog.getLatestDialog();
		ad(video).performClick();
		assertFalse(video.isShowing());
	}

	@Test
	public void optIconTakesItsPlaceShowsAndHides() {
		SDK.addOptIcon(game);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) last().getLayoutParams();
		// The default icon sits 20 px from the left and 105 px from the top.
		assertEquals(20, p.leftMargin);
		assertEquals(105, p.topMargin);
		assertTrue(SDK.isShowOptIcon(game));
		SDK.hiddenOptIcon();
		assertFalse(SDK.isShowOptIcon(game));
		SDK.showOptIcon(game);
		assertTrue(SDK.isShowOptIcon(game));

		int count = overlay().getChildCount();
		// Adding again with coordinates moves the existing icon: the child count stays the same
		// and the margins become 300 and 40.
		SDK.addOptIcon(game, 300, 40);
		assertEquals(count, overlay().getChildCount());
		p = (RelativeLayout.LayoutParams) last().getLayoutParams();
		assertEquals(300, p.leftMargin);
		assertEquals(40, p.topMargin);
	}

	@Test
	public void stickeeShowsWhereItsPositionSays() {
		// The stickee position is given as an AdBannerType ordinal, so RIGHT_TOP gives the right
		// and top rules.
		SDK.setStickeeZPosition(AdBannerType.RIGHT_TOP.ordinal());
		SDK.showStickeeZ(game);
		assertEquals(RelativeLayout.TRUE, rules(last())[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, rules(last())[RelativeLayout.ALIGN_PARENT_TOP]);
	}

	@Test
	public void applicationScreenAndCurrentActivity() {
		assertSame(GameApplication.getInstance(), SDK.getApplication());
		assertFalse(SDK.isSmallScreen());
		// With the "small" qualifier the screen is reported as small; by default it is not.
		RuntimeEnvironment.setQualifiers("small");
		assertTrue(SDK.isSmallScreen());

		Activity other = Robolectric.buildActivity(Activity.class).create().get();
		// Video availability follows the activity the SDK holds: it is lost on pause, returns when
		// another activity resumes, and is lost again when that activity is destroyed.
		SDK.onPause(game);
		assertFalse(SDK.isVideoAdAvailable());
		SDK.onResume(other, 1);
		assertTrue(SDK.isVideoAdAvailable());
		SDK.onDestroyForActivitys(other);
		assertFalse(SDK.isVideoAdAvailable());
	}
}
