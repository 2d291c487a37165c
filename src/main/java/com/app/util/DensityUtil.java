package com.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display helpers: dates as the lists show them.
 */
public class DensityUtil {
	/** A server time in seconds as "yyyy-MM-dd HH:mm". */
	public static String formatDate(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
	}
}
