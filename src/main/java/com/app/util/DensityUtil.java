package com.app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts sizes between dp and pixels.
 */
public class DensityUtil {

	public static float dpToPx(Context context, float dp) {
		// For example, 10 dp at density 2.0 gives 20 px. The result is not rounded.
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/** A server time (seconds since 1970) as the lists show it. */
	public static String formatTime(long seconds) {
		// Multiplied as a long, so there is no overflow. The time is shown in the device's default
		// time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
	}

	/** A server time (seconds since 1970) as a date. */
	public static String formatDate(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
	}
}
