package com.norladex.star.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size the game ad takes: four fifths of the activity's screen each way.
 */
public class AdSize {
	public static int width;
	public static int height;

	public static void a(Activity activity) {
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		width = m.widthPixels * 4 / 5;
		height = m.heightPixels * 4 / 5;
	}
}
