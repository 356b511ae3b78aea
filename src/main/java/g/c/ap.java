package g.c;

import android.content.Context;

import com.norladex.star.GameApplication;

/**
 * What the SDK does when the game has been silent past slen_day.
 */
public class ap {
	public ap(Context ctx) {
	}

	/** Posts the default notification and starts the silence count again. */
	public void a() {
		GameApplication app = GameApplication.getInstance();
		g_2 n = app.currentNotification();
		if (n != null) {
			new i(app).b(n);
		}
		app.getConfiguration().a_7();
	}
}
