package com.app.foundwidget;

import com.app.ui.BaseView;

/**
 * The found tab's host: opens the screen behind each entry.
 */
public interface FoundView extends BaseView {
	/**
	 * Each method opens one entry's screen and is called from FoundWidget on a tap.
	 */
	void openShake();

	void openBottle();

	void openOnline();

	void openSplash();

	void openGiftReceive();

	void openCharm();

	void openWealth();
}
