/*
 * Schedules a repeating, device-waking alarm on the elapsed-realtime clock that broadcasts to
 * MonitorReceiver every half hour, first firing half an hour from now.
 */
package g.c;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.norladex.star.MonitorReceiver;

public class MonitorAlarm {
	/** Sets the repeating alarm that wakes MonitorReceiver, replacing any set before. */
	public static void schedule(Context ctx) {
		// Request code 0 with the same explicit intent gives the same PendingIntent on each call,
		// which is how setRepeating replaces the earlier alarm.
		PendingIntent wake = PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, MonitorReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).setRepeating(
				AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR,
				AlarmManager.INTERVAL_HALF_HOUR, wake);
	}
}
