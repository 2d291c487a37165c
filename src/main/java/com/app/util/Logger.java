package com.app.util;

import android.util.Log;

/**
 * A thin wrapper over android.util.Log; log writes at info level.
 */
public class Logger {
	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** Whether screens write their debug lines. */
	public static boolean enabled;
}
