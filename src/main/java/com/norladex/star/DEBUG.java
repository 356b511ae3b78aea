/*
 * Writes a message to the Android debug log under the tag DEBUG.
 */
package com.norladex.star;

import android.util.Log;

public class DEBUG {
	public static void debug(String msg) {
		Log.d("DEBUG", msg);
	}
}
