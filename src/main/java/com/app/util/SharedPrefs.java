package com.app.util;

import android.content.Context;

import com.app.model.AppContext;

/**
 * The app's settings kept on the device.
 */
public class SharedPrefs {
	private static SharedPrefs instance;

	public static synchronized SharedPrefs getInstance() {
		if (instance == null) {
			instance = new SharedPrefs();
		}
		return instance;
	}

	public void putBoolean(String key, boolean value) {
		AppContext.getInstance().getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
				.putBoolean(key, value).commit();
	}
}
