/*
 * Stand-in for Google Play services' client (the sign-in service is not rebuilt here): it is
 * connected or not, and nothing more.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
