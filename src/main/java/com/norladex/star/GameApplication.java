package com.norladex.star;

import com.norladex.star.moreexchange.data.AppData;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import g.c.Logger;
import g.c.PushEnable;
import g.c.PushNotification;

/**
 * The game's application: the SDK's folders, the more-games apps and the push messages.
 */
public class GameApplication extends BaseApplication {
	/** The folder of MonitorReceiver's cached messages file, cfg. */
	public static String CONFIG;
	/** The folder of downloaded more-games icons. */
	public static String ICONS;
	/** Icon loads under way, written by the loader threads. */
	public static final Map<String, Boolean> LOADING = new ConcurrentHashMap<String, Boolean>();

	@Override
	public void onCreate() {
		super.onCreate();
		CONFIG = getDir("config", MODE_PRIVATE).getPath();
		ICONS = getDir("icons", MODE_PRIVATE).getPath();
	}

	public static GameApplication getInstance() {
		return (GameApplication) BaseApplication.getInstance();
	}

	/** Whether the Play Store app is installed. */
	public boolean hasPlayStore() {
		try {
			getPackageManager().getPackageInfo("com.android.vending", 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Category -> its apps, in the order of the online param more_games: a JSON array of objects
	 * with name, desc, pname, icon, action and category. No param or bad text gives no apps.
	 */
	public Map<String, List<AppData>> getAppsByCategory() {
		Map<String, List<AppData>> apps = new LinkedHashMap<String, List<AppData>>();
		try {
			JSONArray list = new JSONArray(UMGameAgent.getConfigParams(this, "more_games"));
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				AppData data = new AppData();
				data.name = o.getString("name");
				data.desc = o.optString("desc");
				data.pname = o.getString("pname");
				data.icon = o.optString("icon", null);
				data.action = o.getString("action");
				String category = o.optString("category");
				if (!apps.containsKey(category)) {
					apps.put(category, new ArrayList<AppData>());
				}
				apps.get(category).add(data);
			}
		} catch (JSONException e) {
			Logger.log("more_games: " + e.getMessage(), "GameApplication");
		}
		return apps;
	}

	public List<String> getCategories() {
		return new ArrayList<String>(getAppsByCategory().keySet());
	}

	public List<AppData> getApps() {
		List<AppData> all = new ArrayList<AppData>();
		for (List<AppData> apps : getAppsByCategory().values()) {
			all.addAll(apps);
		}
		return all;
	}

	/** The notification from the default messages, a string-array resource. */
	public PushNotification currentNotification() {
		int id = getResources().getIdentifier("push_messages", "array", getPackageName());
		return currentNotification(Arrays.asList(getResources().getStringArray(id)));
	}

	/**
	 * The notification to push now: today's message of the list, under the app's name; null while
	 * pushes are filtered off (p_enable).
	 */
	public PushNotification currentNotification(List<String> messages) {
		if (!PushEnable.enabled) {
			return null;
		}
		String text = messages.get((int) (System.currentTimeMillis() / 86400000L % messages.size()));
		return new PushNotification(getApplicationInfo().loadLabel(getPackageManager()).toString(), text);
	}
}
