/*
 * When the process starts, copies every AppConfig setting into one AppLaunchConfig. It adds this
 * app's service class, launcher icon, splash activity and a new AppRouter, then hands the result
 * to the AppContext singleton with the application context.
 */
package com.selvelin.main;

import android.app.Application;

import com.app.model.AppContext;
import com.app.model.AppLaunchConfig;

public class MAApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppLaunchConfig ac = new AppLaunchConfig();
		ac.encodedConfig = AppConfig.encodedConfig;
		ac.appTag = AppConfig.appTag;
		ac.channel = AppConfig.channel;
		ac.payTypes = AppConfig.payChannels;
		ac.serviceClass = MAService.class;
		ac.iconResId = R.drawable.ic_launcher;
		ac.splashActivityName = SplashActivity.class.getName();
		ac.splashActivityClass = SplashActivity.class;
		ac.debugEnabled = AppConfig.debugEnabled;
		ac.appId = AppConfig.appId;
		ac.maxRetries = AppConfig.maxRetries;
		ac.unsetValue = AppConfig.unsetValue;
		ac.messageTypes = AppConfig.messageTypes;
		ac.router = new AppRouter();
		ac.loggingEnabled = AppConfig.loggingEnabled;

		// init runs last, after every field is assigned, so AppContext receives the complete
		// config.
		AppContext.getInstance().init(getApplicationContext(), ac);
	}
}
