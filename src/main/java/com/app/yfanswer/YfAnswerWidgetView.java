package com.app.yfanswer;

import com.app.model.protocol.bean.Yf_QuestionB;
import com.app.ui.BaseView;

import java.util.List;

/**
 * What the answer presenter reports to its widget.
 */
public interface YfAnswerWidgetView extends BaseView {
	/**
	 * Rows follow list order, and answers come back in that order.
	 */
	void showQuestions(List<Yf_QuestionB> questions);

	void onAnswered();
}
