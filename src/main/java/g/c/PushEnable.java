package g.c;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

/**
 * Keeps the online param p_enable: pushes stay on while it is missing, "true", "on" or "1" (in
 * any case), and are filtered off for any other value.
 */
public class PushEnable {
	public static boolean enabled = true;
	private final Context ctx;

	public PushEnable(Context ctx) {
		this.ctx = ctx;
	}

	public void update() {
		enabled = UMGameAgent.getConfigParams(ctx, "p_enable").trim().matches("(?i)|true|on|1");
	}
}
