/*
 * Hosts the game in an Android activity that loads the native library "cocos2dcpp" and builds a GL
 * surface with a stencil buffer. It forwards every lifecycle callback to SDK. It stores the
 * running instance in static fields so that its static methods can show ads, handle exit, rate the
 * app and drive Google Play Games sign-in and leaderboards. Those Play Games calls only act when
 * the Play Store package was found during onCreate.
 */
package com.norladex.burgerworlds;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.norladex.star.SDK;
import com.norladex.star.ads.AdBannerType;
import com.norladex.star.ads.dialog.listener.OnExitListener;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BurgerTycoon extends  BaseGameActivity{
	/**
	 * Both statics point at the most recently created instance and are set in onCreate; the static
	 * methods below dereference them, so calling those before onCreate throws NullPointerException
	 * unless a catch block absorbs it.
	 */
	static BurgerTycoon actHan;
	static Context mContext;
	/**
	 * Written once by setGooglePlayEnable during onCreate; stays false if the Play Store package
	 * lookup fails.
	 */
	boolean isGooglePlayEnable = false;
	static {
        // Runs when the class loads, so the native code is available before onCreate.
        System.loadLibrary("cocos2dcpp");
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		actHan = this;
		
		   // Initlize the SDK for Layout, It must call this function before
        // other functions
        SDK.initForActivitys();
        
		// This call and the banner request are posted through runOnUiThread inside SDK, and their
		// exceptions are swallowed there.
		SDK.showFullScreen(this);
		
		SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM);
		
		// Must run before any gs* method is used, since they read the flag it sets.
		setGooglePlayEnable();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SDK.onResume(this);
		
	}

	@Override
	protected void onPause() {
		// SDK is notified before super here and in onStop and onDestroy, but after super in
		// onResume and onStart, so each pair nests inside the framework's own handling.
		SDK.onPause(this);
		super.onPause();
	}
	
	@Override
    protected void onDestroy() {
        SDK.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDK.onStart(this);

    }

    @Override
    protected void onStop() {
        SDK.onStop(this);
        super.onStop();
    }
	
	public static void showGameStartAD(){

	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Create a stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	public static void showAdFull() {
		SDK.showGameAd(actHan);
	}
	public static void keyBackPress() {
		SDK.onBackPressed();
	}
	public static void gamePause() {
	}
	public static void gameAgain() {
	}
	public static void exitAd() {
		// The listener ends the app by calling SDK.exitExtra and then killing this process, so
		// nothing after the exit event runs.
		SDK.exit(actHan, new OnExitListener() {
			@Override
			public void onExitEvent() {
				
				
				SDK.exitExtra();
				 android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	
	}
	 public static void gsSignOut(){
			// Checks the Play Store flag first, then signs out only if a user is already signed
			// in.
			if (actHan.isGooglePlayEnable) {
			if(((BurgerTycoon) mContext).isSignedIn()) {
				((BurgerTycoon) mContext).signOut();	
			}
			}
		}

		public static void gsSignIn(){
			if (actHan.isGooglePlayEnable) {
			((BurgerTycoon) mContext).beginUserInitiatedSignIn();
			}
		}
		
		public static void gsSumbmitScores(final String leaderBoardName, final int score){
			if (actHan.isGooglePlayEnable) {
			try {
				// The leaderboard ID comes from the leaderboard_top_score string resource. Any
				// exception, including a missing resource or client, is only logged as "failed".
				String leaderboard_top =  (String) ((BurgerTycoon)mContext).getResources().getText(R.string.leaderboard_top_score);  
				if(((BurgerTycoon) mContext).isSignedIn()) {
					Games.Leaderboards.submitScore(((BurgerTycoon)mContext).mHelper.getApiClient(), leaderboard_top,  score);
					Log.d("submitScore", leaderboard_top + " is: " + score);
				}
			} catch (Exception e) {
				Log.d("submitScore", "failed");
			}
			}	
		}
		
		private void setGooglePlayEnable() {
			PackageInfo packageInfo = null;
			try {
				packageInfo = getApplication().getPackageManager().getPackageInfo(
						"com.android.vending", 0);
			} catch (Exception e) {
				packageInfo = null;
			}
			// True exactly when getPackageInfo found "com.android.vending"; a
			// NameNotFoundException leaves packageInfo null.
			isGooglePlayEnable = (packageInfo != null) ? true : false;
		}
		
		public static void gsShowScores() {
			try {
				// When no user is signed in, this starts a sign-in instead, and the leaderboard is
				// not shown until a later call.
				if( ((BurgerTycoon) mContext).isSignedIn()){
					System.out.println("SignIn already!");
					((BurgerTycoon) mContext).runOnUiThread(new Runnable() { 
	                    @Override 
	                    public void run() { 
	                    	((BurgerTycoon) mContext).startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(((BurgerTycoon) mContext).mHelper.getApiClient()), 5001); 
	                    } 

					}); 
					
				}else{
					if(actHan.isGooglePlayEnable){
					gsSignIn();
					}
				}
			} catch (Exception e) {
				System.out.println("show scores faild");
			}
		}
	    public static void rateApp() { 
	    	try {
				String str = "market://details?id=" + ((BurgerTycoon) mContext).getPackageName();
				Intent localIntent = new Intent("android.intent.action.VIEW", Uri
						.parse(str));
				((BurgerTycoon) mContext).startActivity(localIntent);

			} catch (ActivityNotFoundException localActivityNotFoundException) {
				System.out.println("Not this APP");
			}
		}
	    
	    @Override 
		public void onActivityResult(int requestCode, int responseCode, Intent intent) { 
	    		super.onActivityResult(requestCode, responseCode, intent); 
					// Every result is passed to mHelper, including request 5001 from the
					// leaderboard screen and any sign-in resolution results.
					mHelper.onActivityResult(requestCode, responseCode, intent); 
		}
	    
}
