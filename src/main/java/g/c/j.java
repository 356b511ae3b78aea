package g.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.star.GameApplication;
import com.norladex.star.RewardListener;
import com.norladex.star.ads.AdBannerType;
import com.norladex.star.ads.AdSize;
import com.norladex.star.ads.dialog.listener.OnExitListener;
import com.norladex.star.moreexchange.MoreGamesActivity;

/**
 * The SDK core behind SDK's methods. No ad network exists: each ad is a placeholder, a solid
 * colour with the word AD. The banner, opt icon and stickee stand in an overlay on the activity;
 * the game and video ads are dialogs.
 */
public class j {
	static final String OVERLAY = "sdk_overlay";
	static final int BANNER = 0xFF1565C0, OPT_ICON = 0xFF6A1B9A, STICKEE = 0xFF2E7D32, VIDEO = 0xFF212121;

	static Activity current;
	static TextView banner, optIcon, stickee;
	static Dialog ad;
	static boolean smallBanner;
	static int stickeePosition;
	static RewardListener rewardListener;

	static SdkConfiguration conf() {
		return a().getConfiguration();
	}

	static int dp(Context ctx, int dp) {
		return (int) (dp * ctx.getResources().getDisplayMetrics().density);
	}

	static TextView placeholder(Context ctx, int color) {
		TextView v = new TextView(ctx);
		v.setText("AD");
		v.setGravity(Gravity.CENTER);
		v.setTextColor(Color.WHITE);
		v.setBackgroundColor(color);
		return v;
	}

	/** A new placeholder in the activity's overlay, in place of old. */
	static TextView place(Activity act, TextView old, int color, RelativeLayout.LayoutParams params) {
		if (old != null && old.getParent() != null) {
			((ViewGroup) old.getParent()).removeView(old);
		}
		RelativeLayout overlay = (RelativeLayout) act.getWindow().getDecorView().findViewWithTag(OVERLAY);
		if (overlay == null) {
			overlay = new RelativeLayout(act);
			overlay.setTag(OVERLAY);
			act.addContentView(overlay, new ViewGroup.LayoutParams(-1, -1));
		}
		TextView v = placeholder(act, color);
		overlay.addView(v, params);
		return v;
	}

	static RelativeLayout.LayoutParams params(AdBannerType type, int w, int h) {
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, h);
		String n = type.name();
		p.addRule(n.startsWith("LEFT") ? RelativeLayout.ALIGN_PARENT_LEFT
				: n.startsWith("RIGHT") ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
		p.addRule(n.endsWith("TOP") ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
		return p;
	}

	/** Shows an ad dialog; a tap closes it, and rewards the listener when reward is set. */
	static void show(Activity act, int color, int w, int h, final boolean reward) {
		final Dialog d = new Dialog(act);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView v = placeholder(act, color);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				d.dismiss();
				if (reward && rewardListener != null) {
					rewardListener.onReward();
				}
			}
		});
		d.setContentView(v, new ViewGroup.LayoutParams(w, h));
		ad = d;
		d.show();
	}

	// init, lifecycle and the application

	public static void a_5() {
		MonitorAlarm.schedule(a());
	}

	public static void a(Activity activity, int sceneType) {
		current = activity;
	}

	public static void b(Activity activity) {
		f(activity);
	}

	public static void c(Activity activity) {
		conf().setBackgroundTime(0);
	}

	public static void d(Activity activity) {
		conf().setBackgroundTime(System.currentTimeMillis());
	}

	/** Removes the SDK's views from the activity. */
	public static void e(Activity activity) {
		View overlay = activity.getWindow().getDecorView().findViewWithTag(OVERLAY);
		if (overlay != null) {
			((ViewGroup) overlay.getParent()).removeView(overlay);
		}
		f(activity);
	}

	public static void f(Activity activity) {
		if (current == activity) {
			current = null;
		}
	}

	/** Before the process ends: records the background time and schedules the push monitor. */
	public static void f() {
		conf().setBackgroundTime(System.currentTimeMillis());
		MonitorAlarm.schedule(a());
	}

	public static GameApplication a() {
		return GameApplication.getInstance();
	}

	public static void i(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static boolean c_4() {
		return (a().getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	public static void a_6(Activity activity) {
		activity.startActivity(new Intent(activity, MoreGamesActivity.class));
	}

	// banner

	public static void a(Activity activity, AdBannerType type) {
		banner = place(activity, banner, BANNER, params(type, dp(activity, smallBanner ? 234 : 320),
				dp(activity, smallBanner ? 36 : 50)));
	}

	public static void a(RelativeLayout.LayoutParams params) {
		banner.setLayoutParams(params);
	}

	/** Takes effect at the next banner request. */
	public static void a(boolean small) {
		smallBanner = small;
	}

	public static void c() {
		banner.setVisibility(View.VISIBLE);
	}

	public static void d() {
		banner.setVisibility(View.GONE);
	}

	public static boolean d_3() {
		return banner != null && banner.getVisibility() == View.VISIBLE;
	}

	// game ads, exit and back

	public static void k(Activity activity) {
		b(activity, 0);
	}

	/** The game ad of adType, each type in a colour of its own, at AdSize. */
	public static void b(Activity activity, int adType) {
		show(activity, Color.HSVToColor(new float[] { (adType * 47) % 360, 0.8f, 0.75f }),
				AdSize.width, AdSize.height, false);
	}

	public static void a(Activity activity, final OnExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitEvent();
					}
				}).setNegativeButton("Cancel", null).show();
	}

	static boolean adOpen() {
		return ad != null && ad.isShowing();
	}

	/** Closes the SDK's open ad; says whether there was one. */
	public static boolean a_7() {
		if (!adOpen()) {
			return false;
		}
		ad.dismiss();
		return true;
	}

	// opt icon and stickee

	public static void a(Activity activity, int x, int y) {
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(dp(activity, 48), dp(activity, 48));
		p.leftMargin = x;
		p.topMargin = y;
		optIcon = place(activity, optIcon, OPT_ICON, p);
	}

	public static void g(Activity activity) {
		optIcon.setVisibility(View.VISIBLE);
	}

	public static boolean a_8(Activity activity) {
		return optIcon != null && optIcon.getVisibility() == View.VISIBLE;
	}

	public static void b() {
		optIcon.setVisibility(View.GONE);
	}

	/** Where showStickeeZ places the stickee: an AdBannerType's ordinal. */
	public static void a(int position) {
		stickeePosition = position;
	}

	public static void l(Activity activity) {
		stickee = place(activity, stickee, STICKEE,
				params(AdBannerType.values()[stickeePosition], dp(activity, 64), dp(activity, 64)));
	}

	// video

	public static void a(RewardListener listener) {
		rewardListener = listener;
	}

	/** A video ad can play now: there is a current activity and no ad open. */
	public static boolean e_4() {
		return current != null && !adOpen();
	}

	public static boolean f_4() {
		return e_4();
	}

	public static void a(Context context, boolean reward) {
		Activity act = context instanceof Activity ? (Activity) context : current;
		show(act, VIDEO, -1, -1, reward);
	}

	public static void g() {
		a(current, true);
	}
}
