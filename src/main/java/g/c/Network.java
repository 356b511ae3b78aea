/*
 * Reports connectivity through the active network's info; no active network gives null, which
 * counts as not connected.
 */
package g.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network {
	/** Whether the network is connected. */
	public static boolean isConnected(Context ctx) {
		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
