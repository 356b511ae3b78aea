/*
 * Exposes static entry points that the game calls for ads, activity lifecycle events, sharing,
 * video rewards and analytics. Most forward to methods of j, usually after writing a Logger line.
 * Many wrap the call in a try/catch that discards the exception, so failures are silent, boolean
 * queries fall back to false and getApplication falls back to null. Calls that touch views are
 * posted through Activity.runOnUiThread, so they may be made from any thread. The analytics
 * methods pass their arguments straight to UMGameAgent.
 */
package com.norladex.star;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.norladex.star.ads.AdBannerType;
import com.norladex.star.ads.AdSize;
import com.norladex.star.ads.dialog.listener.OnExitListener;
import com.umeng.analytics.game.UMGameAgent;

import g.c.Logger;
import g.c.MoreGames;
import g.c.Share;
import g.c.j;

public class SDK {
	public static void adRequestBanner(final Activity activity,
			final AdBannerType bannerType) {
		// The try sits inside the Runnable, so any failure is swallowed on the UI thread and never
		// reaches the caller.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("adRequestBanner", "SDK");
					j.a(activity, bannerType);
				} catch (Exception e) {

				}
			}
		});
	}

	public static void showGameAd(final Activity activity, final int adType) {
		// AdSize.a runs synchronously on the caller's thread outside any try, so its exceptions do
		// reach the caller; only the posted part is guarded.
		AdSize.a(activity);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("Start Show Game Ad", "GameAd");
					g.c.j.b(activity, adType);
				} catch (Exception e) {

				}
			}
		});
	}

	public static void showGameAd(final Activity activity) {
		// Same split as the two-argument overload: AdSize.a is unguarded, while the posted j.k
		// call is guarded.
		AdSize.a(activity);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("showGameAd", "SDK");
					j.k(activity);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * get the banner switch
	 * 
	 * @return the switch value, or false if it cannot be read
	 */
	public static boolean getBannerSwitch() {
		try {
			Logger.log("getBannerSwitch", "SDK");
			// Returns the value from j.d_3; the false below is reached only when that call throws.
			return g.c.j.d_3();
		} catch (Exception e) {

		}
		return false;
	}

	public static boolean canShowMoreGames() {
		// Not wrapped, so exceptions from MoreGames.canShow propagate to the caller.
		return MoreGames.canShow();
	}

	/**
	 * invoke for showing advertisement game ,which will display a game
	 * advertisement list for user if you want to
	 */
	public static void showMoreGames(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("showMoreGames", "SDK");
					j.a_6(activity);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * must init the SDK before call the other SDK function
	 */
	public static void initForActivitys() {
		try {
			// The log line is written only if j.a_5 returns without throwing.
			j.a_5();
			Logger.log("init", "SDK");
		} catch (Exception e) {
		}
	}

	public static void onResume(Activity activity) {
		try {
			// Always passes scene type 3; the overload below lets the caller choose the value.
			j.a(activity, 3);
			Logger.log("onResume", "SDK");
		} catch (Exception e) {
		}
	}

	public static void onResume(Activity activity,int sceneType) {
		try {
			j.a(activity,sceneType);
			Logger.log("onResume", "SDK");
		} catch (Exception e) {
		}
	}


	/*
	 * call when the main activity is onDestroy
	 */
	public static void onDestroy(Activity activity) {
		try {
			j.e(activity);
			Logger.log("onDestroy", "SDK");
		} catch (Exception e) {
		}
	}

	public static void onDestroyForActivitys(Activity activity) {
		// Unlike onDestroy, this is not wrapped, so exceptions from j.f propagate.
		j.f(activity);
		Logger.log("onDestroyForActivitys", "SDK");
	}

	/*
	 * must call the function in all of the game activtitys.
	 */
	public static void onStart(Activity activity) {
		try {
			j.c(activity);
			Logger.log("onStart", "SDK");
		} catch (Exception e) {
		}
	}

	/*
	 * must call the function in all of the game activtitys.
	 */
	public static void onStop(Activity activity) {
		try {
			j.d(activity);
			Logger.log("onStop", "SDK");
		} catch (Exception e) {
		}
	}

	/**
	 * invoke this method when the main activity's onPause() is called
	 */
	public static void onPause(Activity activity) {
		try {
			j.b(activity);
			Logger.log("onPause", "SDK");
		} catch (Exception e) {
		}
	}

	/**
	 * share the given content
	 */
	public static void share(Activity activity, String content, String path) {
		Logger.log("share", "SDK");
		// The share methods are neither guarded nor posted to the UI thread; they choose among
		// three Share.share overloads by argument count.
		Share.share(activity, content, path);
	}

	public static void shareFinishGame(Activity activity, String resString) {
		Logger.log("share", "SDK");
		Share.share(activity, resString);
	}

	public static void shareScoreInLevel(Activity activity, String level,
			String score, String resString) {
		Logger.log("share", "SDK");
		Share.share(activity, level, score, resString);
	}

	public static void setBannerPosition(final Activity activity,
			final RelativeLayout.LayoutParams params) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("changePosition", "SDK");
					j.a(params);
				} catch (Exception e) {

				}
			}
		});
	}

	public static void setSmallBanner(boolean isUseSmall) {
		// Not guarded; the log line is skipped if j.a throws.
		j.a(isUseSmall);
		Logger.log("setSmallBanner:" + isUseSmall, "SDK");
	}

	public static GameApplication getApplication() {
		try {
			Logger.log("getApplication", "SDK");
			return j.a();
		} catch (Exception e) {
		}
		// Callers get null whenever j.a throws, so they must check the result before use.
		return null;
	}

	public static void showOptIcon(Activity activity) {
		try {
			j.g(activity);
		} catch (Exception e) {
			Logger.log("Error=" + e.getMessage(), "showOptIcon");
		}
	}

	public static boolean isShowOptIcon(Activity activity) {
		try {
			return j.a_8(activity);
		} catch (Exception e) {
		}
		return false;
	}

	public static void addOptIcon(Activity activity) {
		try {
			// Uses fixed coordinates 20 and 105; the overload below takes caller-supplied values.
			j.a(activity, 20, 105);
		} catch (Exception e) {
			Logger.log("Error=" + e.getMessage(), "showOptIcon");
		}
	}

	public static void addOptIcon(Activity activity, int xx, int yy) {
		try {
			j.a(activity, xx, yy);
		} catch (Exception e) {
			Logger.log("Error=" + e.getMessage(), "showOptIcon");
		}
	}

	public static void hiddenOptIcon() {
		try {
			// Failures here are logged with their message rather than silently dropped.
			j.b();
		} catch (Exception e) {
			Logger.log("Error=" + e.getMessage(), "hiddenOptIcon");
		}
	}

	public static void showFullScreen(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("showFullScreen", "SDK");
					g.c.j.i(activity);
				} catch (Exception e) {
				}
			}
		});
	}

	public static void showBanner(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("showBanner", "SDK");
					j.c();
				} catch (Exception e) {
				}
			}
		});
	}

	public static void hideBanner(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("hideBanner", "SDK");
					j.d();
				} catch (Exception e) {
				}
			}
		});
	}

	public static void exit(final Activity activity,
			final OnExitListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("exit", "SDK");
					// The listener is handed to j.a unchanged; BurgerTycoon's listener kills the
					// process when its event fires.
					j.a(activity, listener);
				} catch (Exception e) {
				}
			}
		});
	}

	public static void exitExtra() {
		try {
			Logger.log("exitExtra", "SDK");
			j.f();
		} catch (Exception e) {
		}
	}

	/**
	 * must call the function in mainActivity.
	 * 
	 * @return if the sdk deal with the key back pressed event
	 */
	public static boolean onBackPressed() {
		try {
			Logger.log("onBackPressed", "SDK");
			 return j.a_7();
		} catch (Exception e) {
		}
		// A failure reports false, which tells the caller the back press was not handled.
		return false;
	}

	public static void pay(double cash, double coin, int payType) {
		// The analytics wrappers are not guarded, so UMGameAgent exceptions propagate.
		UMGameAgent.pay(cash, coin, payType);
	}

	public static void pay(double cash, String item, int amount, double price,
			int payType) {
		UMGameAgent.pay(cash, item, amount, price, payType);
	}

	public static void buy(String item, int amount, double price) {
		UMGameAgent.buy(item, amount, price);
	}

	public static void use(String item, int amount, double price) {
		UMGameAgent.use(item, amount, price);
	}

	public static void bonus(double coin, int bonusType) {
		UMGameAgent.bonus(coin, bonusType);
	}

	public static void setRewardListener(RewardListener listener) {
		// The video and StickeeZ wrappers call j directly with no try and no UI-thread posting.
		j.a(listener);
	}

	public static boolean isVideoAdAvailable() {
		return j.e_4();
	}

	public static void playVideo(Context context) {
		j.a(context, true);
	}

	public static boolean canPlayVideo() {
		return j.f_4();
	}

	public static void showVideoAd() {
		j.g();
	}

	public static void setStickeeZPosition(int pos) {
		j.a(pos);
	}

	public static void showStickeeZ(Activity activity) {
		j.l(activity);
	}

	public static void setTraceSleepTimeEnable() {
		UMGameAgent.setTraceSleepTime(false);
	}

	public static void startLevel(String level) {

			// The same level string should be passed to finishLevel or failLevel to close the
			// level started here.
			UMGameAgent.startLevel(level);
	}

	public static void finishLevel(String level) {
			UMGameAgent.finishLevel(level);
	}
	public static void failLevel(String level) {
		UMGameAgent.failLevel(level);
}
	public static boolean isSmallScreen(){
		// No fallback value: an exception from j.c_4 reaches the caller.
		return j.c_4();
	}
}
