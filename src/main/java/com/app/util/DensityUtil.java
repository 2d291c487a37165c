package com.app.util;

import android.content.Context;

/**
 * Converts sizes between dp and pixels.
 */
public class DensityUtil {

	public static float dpToPx(Context context, int dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
