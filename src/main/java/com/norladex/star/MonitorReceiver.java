package com.norladex.star;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.game.UMGameAgent;

import g.c.ConfigParams;
import g.c.Logger;
import g.c.MonitorAlarm;
import g.c.Network;
import g.c.Notifier;
import g.c.PushConfig;
import g.c.PushEnable;
import g.c.PushNotification;
import g.c.SilencePush;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Every failure inside onReceive is swallowed, so an exception in one step silently skips all
 * later steps, including MonitorAlarm.schedule.
 */
public class MonitorReceiver extends BroadcastReceiver {
	static boolean running = false;
	@Override
	public void onReceive(final Context context, Intent intent) {
		try {
			boolean active = Network.isConnected(context);
			// Returns before any remote config is fetched when Network.isConnected is false.
			if (!active) {
				Logger.log("NET_UN", "Receiver");
				return;
			}
			UMGameAgent.updateOnlineConfig(context);
			GameApplication myApp = GameApplication.getInstance();

			// push delay
			long now = System.currentTimeMillis();
			long beginTime = myApp.getConfiguration().getBackgroundTime();

			// push define
			String ad_ctrl = UMGameAgent.getConfigParams(context, "ad_ctrl");
			Map<String, String> ad_ctrl_map = ConfigParams.toMap(ad_ctrl);
			String do_push_v = ad_ctrl_map.get("do_push");
			// Pushing is on only for "true" or "on" in any case, or exactly "1". A missing or
			// other value leaves it off.
			boolean do_push = false;
			if (do_push_v != null) {
				do_push = "true".equalsIgnoreCase(do_push_v)
						|| "on".equalsIgnoreCase(do_push_v)
						|| "1".equals(do_push_v);
			}
			if (ad_ctrl_map != null && ad_ctrl_map.size() > 0) {
				if (ad_ctrl_map.get("ad_delay") != null) {
					String v = ad_ctrl_map.get("ad_delay");
					try {
						// ad_delay is given in seconds and stored in ms, so "30" gives 30000. An
						// unparsable value keeps the previous PushConfig.delay.
						PushConfig.delay = Integer.parseInt(v) * 1000;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// p_enable
			new PushEnable(context).update();

			// silence_done
			String silence_done = UMGameAgent.getConfigParams(context,
					"silence_done");
			Map<String, String> silence_done_map = ConfigParams
					.toMap(silence_done);
			// The default of 10 days is 864,000,000 ms, which still fits in an int.
			long silence_day = 10 * 24 * 3600 * 1000;
			String silence_day_silence_done_v = null;
			if ((silence_day_silence_done_v = silence_done_map.get("slen_day")) != null) {
				try {
					// The 24L makes the product long, so large day counts do not overflow int.
					silence_day = Integer.parseInt(silence_day_silence_done_v)
							* 24L * 3600 * 1000;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			long silence_time = BaseApplication.getInstance()
					.getConfiguration().getSilenceTime();
			// -1 means no silence time is stored yet, so startSilence is called instead of
			// checking. The check needs more than silence_day elapsed and a "push" entry other
			// than "0".
			if (silence_time != -1) {
				long now_silence_time = System.currentTimeMillis();
				long silence_time_fly = now_silence_time - silence_time;
				if (silence_time_fly > silence_day
						&& silence_done_map.get("push") != null
						&& !silence_done_map.get("push").equalsIgnoreCase("0")) {
					new SilencePush(context).push();
				}
			} else {
				BaseApplication.getInstance().getConfiguration()
						.startSilence();
			}

			if (do_push) {
				// Needs a positive beginTime and more than PushConfig.delay ms since it. Cached
				// messages from the file take priority over the default list.
				if (beginTime > 0 && (now - beginTime) > PushConfig.delay) {
					List<String> sModels = readCachedMessages(context);
					PushNotification not = null;
					if (sModels != null && sModels.size() > 0) {
						not = myApp.currentNotification(sModels);
					} else {
						not = myApp.currentNotification();
					}

					if (not != null) {
						new Notifier(myApp).post(not);
					} else {
						Logger.log("DP_FILTER", "Receiver");
					}
				} else {
					Logger.log("DP_DELAY", "Receiver");
				}
			} else {
				Logger.log("DP_OFF", "Receiver");
			}
			MonitorAlarm.schedule(context);
		} catch (Exception e) {

		}
	}

	/**
	 * Keys are read as millisecond timestamps. Non-numeric keys still add their values but do not
	 * move the newest time. A missing file gives an empty list.
	 */
	public List<String> readCachedMessages(Context context) {
		List<String> data = new ArrayList<String>();
		File file = new File(GameApplication.CONFIG + File.separator + "cfg");
		try {
			if (file.exists()) {
				InputStream inputStream = new FileInputStream(file);
				Properties properties = new Properties();
				properties.load(inputStream);
				inputStream.close();

				Set<Object> keys = properties.keySet();
				long time = 0;
				if (keys != null) {
					Iterator<Object> it = keys.iterator();
					while (it.hasNext()) {
						Object o = it.next();
						try {
							long v = Long.parseLong(o.toString());
							if (time < v) {
								time = v;
							}
						} catch (Exception e) {
						}
						data.add(properties.getProperty(o.toString()));
					}
				}
				long interval = System.currentTimeMillis() - time;
				// If the newest timestamp is over 60,000 ms old or in the future, or no key is
				// numeric (time stays 0), both the file contents and the result are dropped.
				if (interval < 0 || interval > 1 * 60 * 1000) {
					properties.clear();
					data.clear();
				}

				// The file is rewritten on every read and emptied when stale. The order of
				// returned values follows Properties key iteration, which is unspecified.
				FileOutputStream out = new FileOutputStream(file);
				properties.save(out, "");
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

}
