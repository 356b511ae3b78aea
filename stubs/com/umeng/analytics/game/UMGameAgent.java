/*
 * Stand-in for Umeng's game analytics and online config (its server can't be had here).
 * Events are logged with their values under the tag UMGameAgent. Online params are kept in this
 * stand-in's own SharedPreferences file, PARAMS, which runs and tests write.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class UMGameAgent {
	public static final String PARAMS = "umeng_online_params";

	private static void log(String event, Object... values) {
		Log.i("UMGameAgent", event + " " + Arrays.toString(values));
	}

	public static void pay(double cash, double coin, int source) {
		log("pay", cash, coin, source);
	}

	public static void pay(double cash, String item, int amount, double price, int source) {
		log("pay", cash, item, amount, price, source);
	}

	public static void buy(String item, int amount, double price) {
		log("buy", item, amount, price);
	}

	public static void use(String item, int amount, double price) {
		log("use", item, amount, price);
	}

	public static void bonus(double coin, int trigger) {
		log("bonus", coin, trigger);
	}

	public static void startLevel(String level) {
		log("startLevel", level);
	}

	public static void finishLevel(String level) {
		log("finishLevel", level);
	}

	public static void failLevel(String level) {
		log("failLevel", level);
	}

	public static void setTraceSleepTime(boolean enable) {
		log("setTraceSleepTime", enable);
	}

	/** There is no server to ask: the stored params stay as they are. */
	public static void updateOnlineConfig(Context context) {
		log("updateOnlineConfig");
	}

	/** The stored value of an online param, or "" when there is none. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PARAMS, Context.MODE_PRIVATE).getString(key, "");
	}
}
