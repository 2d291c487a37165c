package com.app.popwidget;

import com.app.model.form.Form;

/**
 * Hears what the user does with a question popup: the form carries the asker, the question and
 * the answer chosen.
 */
public interface PopWidgetListener {
	void onAnswerQuestion(Form form);

	void onShowQuestion(Form form);

	/**
	 * Called with PopQuestionWidget.ATTITUDE_SKIP when a question is skipped.
	 */
	void onSelectAttitude(String attId);
}
