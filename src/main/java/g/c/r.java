package g.c;

import android.util.Log;

public class r {
	public static void a(String msg, String tag) {
		Log.d(tag, msg);
	}
}
