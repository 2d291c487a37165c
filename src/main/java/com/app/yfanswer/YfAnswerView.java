package com.app.yfanswer;

import com.app.ui.BaseView;

/**
 * The answer screen's host: once answered, the match scores open.
 */
public interface YfAnswerView extends BaseView {
	/**
	 * Called once the answer is taken and the scores are stored.
	 */
	void openScore();
}
