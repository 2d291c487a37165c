package com.app.bottle;

import com.app.ui.BaseView;

/**
 * The drift-bottle screen's host.
 */
public interface BottleView extends BaseView {
	/**
	 * Called when BACK finds no dialog open.
	 */
	void closeActivity();
}
