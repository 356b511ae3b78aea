package g.c;

import android.content.Context;

import com.norladex.star.GameApplication;

/**
 * What the SDK does when the game has been silent past slen_day.
 */
public class SilencePush {
	public SilencePush(Context ctx) {
	}

	/** Posts the default notification and starts the silence count again. */
	public void push() {
		GameApplication app = GameApplication.getInstance();
		PushNotification n = app.currentNotification();
		if (n != null) {
			new Notifier(app).post(n);
		}
		app.getConfiguration().startSilence();
	}
}
