package com.app.yfscore;

import com.app.ui.BaseView;

/**
 * The score screen's host: opens the screen to answer a question or to set one's own.
 */
public interface YfScoreHostView extends BaseView {
	void openAnswer();

	/**
	 * Called when the user is to set questions of their own.
	 */
	void openSplash();
}
