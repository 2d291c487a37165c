/*
 * A device-local store for boolean flags. It is a lazily created singleton over one private
 * preferences file. The file is reached anew through AppContext on each read and write.
 */
package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.model.AppContext;

/**
 * Flags the app keeps on this device between starts.
 */
public class SharedPrefs {
	private static SharedPrefs instance;

	public static synchronized SharedPrefs getInstance() {
		if (instance == null) {
			instance = new SharedPrefs();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return AppContext.getInstance().getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key) {
		// A key that was never written reads as false.
		return prefs().getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes the value before returning. Its success result is not checked.
		prefs().edit().putBoolean(key, value).commit();
	}
}
