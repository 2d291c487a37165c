package com.app.yfanswer;

import com.app.ui.BaseView;

/**
 * What the answer presenter reports to its widget.
 */
public interface YfAnswerWidgetView extends BaseView {
	void onAnswered();
}
