package com.app.widget;

/**
 * Told when the splash is over.
 */
public interface SplashCallback {
	/**
	 * Called on the main thread once for each start, SPLASH_MILLIS after it.
	 */
	void onSplashFinished();
}
