package com.app.controller.startup;

import android.content.Context;
import android.content.Intent;

import com.app.model.AppContext;

/**
 * Starts what runs beside the screens once a user is in: the message service the launch config
 * names.
 */
public class AppStarter {
	private static AppStarter instance;

	/**
	 * synchronized so two threads never create two instances.
	 */
	public static synchronized AppStarter getInstance() {
		if (instance == null) {
			instance = new AppStarter();
		}
		return instance;
	}

	public void start() {
		Context context = AppContext.getInstance().getContext();
		// The service class comes from the launch config. Calling start again reaches the service
		// that is already running; it does not create a second one.
		context.startService(new Intent(context, AppContext.getInstance().getLaunchConfig().serviceClass));
	}
}
