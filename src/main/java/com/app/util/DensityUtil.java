package com.app.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of the device's screen.
 */
public class DensityUtil {
	public static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
