/*
 * Checks when the background receiver posts a reminder notification and when it holds back. Each
 * test writes online params where the analytics agent reads them and sets how long ago the game
 * went to the background. It then calls onReceive directly and checks the notifications posted,
 * the "Receiver" log lines, the alarm target and the stored silence time. The param helper is also
 * used by the more-games tests to feed their app list.
 */
package com.norladex.star;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.norladex.burgerworlds.BurgerTycoonTest.alarmTarget;
import static com.norladex.burgerworlds.BurgerTycoonTest.logged;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitorReceiverTest {
	final GameApplication app = GameApplication.getInstance();
	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own receiver
	 * object.
	 */
	final MonitorReceiver receiver = new MonitorReceiver();

	/** Stores an online param where the UMGameAgent stand-in reads it. */
	public static void param(String key, String value) {
		GameApplication.getInstance().getSharedPreferences(UMGameAgent.PARAMS, 0).edit().putString(key, value).commit();
	}

	/** Wakes the receiver with the game in the background for the given minutes. */
	void wake(int minutesInBackground) {
		// The background time is an epoch-millisecond stamp, and the long literal keeps the
		// product in long arithmetic; wake(2) stamps 120000 ms before now.
		app.getConfiguration().setBackgroundTime(System.currentTimeMillis() - minutesInBackground * 60000L);
		// The Intent carries no action or extras, so the outcome depends only on stored params,
		// config and network state.
		receiver.onReceive(app, new Intent());
	}

	List<Notification> pushed() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	static String text(Notification n) {
		// Reads the body text, which is not the title; a notification without text would throw
		// here.
		return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	/**
	 * FileWriter without append replaces the whole file, so each call leaves exactly one
	 * "time=message" line; cfg(1000, "Hi") writes "1000=Hi\n".
	 */
	void cfg(long time, String message) throws Exception {
		FileWriter w = new FileWriter(new File(GameApplication.CONFIG, "cfg"));
		w.write(time + "=" + message + "\n");
		w.close();
	}

	@Test
	public void pushesTheCurrentNotificationAfterTheDelayAndSchedulesTheNextCheck() {
		// Two minutes in the background is 120 s, past the 60 s ad_delay, so a push is expected.
		param("ad_ctrl", "{\"do_push\":\"on\",\"ad_delay\":\"60\"}");
		wake(2);
		Notification n = pushed().get(0);
		assertEquals("BurgerTycoon", n.extras.getString(Notification.EXTRA_TITLE));
		// With no cached message the text must be one of the push_messages string-array entries,
		// looked up by resource name.
		List<String> defaults = Arrays.asList(app.getResources().getStringArray(
				app.getResources().getIdentifier("push_messages", "array", app.getPackageName())));
		assertTrue(defaults.contains(text(n)));
		assertEquals("com.norladex.burgerworlds.BurgerTycoon",
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// Expects the next alarm to target MonitorReceiver, so the receiver schedules its own next
		// check.
		assertEquals(MonitorReceiver.class.getName(), alarmTarget());
	}

	@Test
	public void offlineOnlyLogsNetUn() {
		param("ad_ctrl", "{\"do_push\":\"on\",\"ad_delay\":\"60\"}");
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		wake(10);
		assertTrue(logged("Receiver", "NET_UN"));
		// Exactly one "Receiver" log line means the receiver stops at the network check before any
		// push rule is tried.
		assertEquals(1, ShadowLog.getLogsForTag("Receiver").size());
		assertTrue(pushed().isEmpty());
		// The silence count is never started offline, so it keeps -1.
		assertEquals(-1, app.getConfiguration().getSilenceTime());
	}

	@Test
	public void pushOffTooEarlyOrFilteredPushesNothing() {
		param("ad_ctrl", "{\"do_push\":\"off\",\"ad_delay\":\"60\"}");
		wake(2);
		assertTrue(logged("Receiver", "DP_OFF"));
		// With do_push "1" the receiver is expected to reach the delay rule: 120 s is under the
		// 600 s delay, so DP_DELAY is logged.
		param("ad_ctrl", "{\"do_push\":\"1\",\"ad_delay\":\"600\"}");
		wake(2);
		assertTrue(logged("Receiver", "DP_DELAY"));
		param("ad_ctrl", "{\"do_push\":\"true\",\"ad_delay\":\"60\"}");
		// With p_enable "0" an otherwise passing push is filtered out.
		param("p_enable", "0");
		wake(2);
		assertTrue(logged("Receiver", "DP_FILTER"));
		assertTrue(pushed().isEmpty());
	}

	@Test
	public void freshCachedMessageIsPreferredAndAStaleFileIsEmptied() throws Exception {
		param("ad_ctrl", "{\"do_push\":\"on\",\"ad_delay\":\"60\"}");
		// A cache line stamped now counts as fresh, so its message replaces the default texts.
		cfg(System.currentTimeMillis(), "Cached hello");
		wake(2);
		assertEquals("Cached hello", text(pushed().get(0)));

		// A stamp 120000 ms (two minutes) old counts as stale: nothing is returned, and the file
		// is rewritten without that line.
		cfg(System.currentTimeMillis() - 120000, "Old hello");
		assertTrue(receiver.readCachedMessages(app).isEmpty());
		assertFalse(new String(java.nio.file.Files.readAllBytes(new File(GameApplication.CONFIG, "cfg").toPath()))
				.contains("Old hello"));
	}

	@Test
	public void silencePastSlenDayPushesAndStartsTheCountAgain() {
		param("silence_done", "{\"slen_day\":\"1\",\"push\":\"1\"}");
		// The first wake only starts the silence count at the current time and pushes nothing.
		wake(0);
		long start = app.getConfiguration().getSilenceTime();
		assertTrue(start > 0);
		assertTrue(pushed().isEmpty());

		// Backdates silence_time in the sdk_configuration preferences by two days (2 * 86400000
		// ms), past the one-day slen_day.
		app.getSharedPreferences("sdk_configuration", 0).edit()
				.putLong("silence_time", System.currentTimeMillis() - 2 * 86400000L).commit();
		wake(0);
		assertEquals(1, pushed().size());
		// After pushing, the count restarts at the new current time, so it is not earlier than the
		// first start.
		assertTrue(app.getConfiguration().getSilenceTime() >= start);
	}
}
