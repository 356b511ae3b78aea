package com.norladex.burgerworlds;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the games service. Sign-in runs as an activity for result, and only a
 * RESULT_OK for RC_SIGN_IN that comes back through onActivityResult connects the client.
 */
public class GameHelper {
	static final int RC_SIGN_IN = 9001;
	static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

	private final Activity mActivity;
	private final GoogleApiClient mClient = new GoogleApiClient();

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public boolean isSignedIn() {
		return mClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mActivity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
	}

	public void signOut() {
		mClient.disconnect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode == RC_SIGN_IN && responseCode == Activity.RESULT_OK) {
			mClient.connect();
		}
	}
}
