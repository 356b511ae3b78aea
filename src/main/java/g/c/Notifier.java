/*
 * Builds and posts a notification that launches the app's launch activity when tapped, taking
 * title and text from the PushNotification and the icon from the application's icon.
 */
package g.c;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Posts a push notification; tapping it opens the game.
 */
public class Notifier {
	private final Application app;

	public Notifier(Application app) {
		this.app = app;
	}

	public void post(PushNotification n) {
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts.
		PendingIntent open = PendingIntent.getActivity(app, 0,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// Because notify gets the fixed id 1, each post replaces the previous notification instead
		// of stacking.
		Notification notification = new Notification.Builder(app)
				.setSmallIcon(app.getApplicationInfo().icon).setContentTitle(n.title)
				.setContentText(n.text).setContentIntent(open).setAutoCancel(true).build();
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
