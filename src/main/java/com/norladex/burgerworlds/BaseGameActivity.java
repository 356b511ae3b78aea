package com.norladex.burgerworlds;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity base: sign-in to the games service goes through mHelper.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity {
	protected GameHelper mHelper = new GameHelper(this);

	protected boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	protected void signOut() {
		mHelper.signOut();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}
}
