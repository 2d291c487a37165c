package com.app.model;

import android.content.Context;

import com.app.core.AppCore;
import com.app.model.protocol.UserDetailP;

/**
 * The app-wide state: the launch config the application hands over at start, and the flags the
 * screens share while the app runs.
 */
public class AppContext {
	private static AppContext instance;

	private Context context;
	private AppLaunchConfig launchConfig;

	/** Set while a new user goes through the registration guide. */
	public boolean registering = false;
	public boolean showHelloVoice = false;
	public boolean mainFinished = false;
	public boolean ringAnimating = false;
	public boolean rollShowing = false;

	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public void init(Context appContext, AppLaunchConfig config) {
		context = appContext;
		launchConfig = config;
		registering = false;
		showHelloVoice = false;
		mainFinished = false;
		ringAnimating = false;
		rollShowing = false;
		AppCore.getInstance().init(appContext);
	}

	public Context getContext() {
		return context;
	}

	public AppLaunchConfig getLaunchConfig() {
		return launchConfig;
	}

	public UserDetailP getCurrentUser() {
		return AppCore.getInstance().getCurrentUser();
	}

	private final FeatureConfig appConfig = new FeatureConfig();

	public FeatureConfig getAppConfig() {
		return appConfig;
	}
}
