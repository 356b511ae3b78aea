package com.norladex.star;

import android.app.Application;

import g.c.a;

/**
 * Holds the running application and its stored configuration.
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;
	private a configuration;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		configuration = new a(this);
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public a getConfiguration() {
		return configuration;
	}
}
