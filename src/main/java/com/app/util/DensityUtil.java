package com.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen and time helpers for the lists.
 */
public class DensityUtil {
	/** A server time (seconds since 1970) as the lists show it. */
	public static String formatTime(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
	}
}
