package g.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's configuration, kept in SharedPreferences.
 */
public class SdkConfiguration {
	private final SharedPreferences prefs;

	public SdkConfiguration(Context ctx) {
		prefs = ctx.getSharedPreferences("sdk_configuration", Context.MODE_PRIVATE);
	}

	/** The time the game went to the background, 0 while it is in front. */
	public long getBackgroundTime() {
		return prefs.getLong("background_time", 0);
	}

	public void setBackgroundTime(long time) {
		prefs.edit().putLong("background_time", time).commit();
	}

	/** The stored silence start, -1 when none. */
	public long getSilenceTime() {
		return prefs.getLong("silence_time", -1);
	}

	/** Stores now as the silence start. */
	public void startSilence() {
		prefs.edit().putLong("silence_time", System.currentTimeMillis()).commit();
	}
}
