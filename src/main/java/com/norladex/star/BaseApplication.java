/*
 * Keeps the running application in a static field and creates its SdkConfiguration in onCreate, so
 * both getters return null until the framework has called onCreate.
 */
package com.norladex.star;

import android.app.Application;

import g.c.SdkConfiguration;

/**
 * Holds the running application and its stored configuration.
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;
	private SdkConfiguration configuration;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		configuration = new SdkConfiguration(this);
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public SdkConfiguration getConfiguration() {
		return configuration;
	}
}
