package com.app.core;

import com.app.model.form.Form;

/**
 * The question a popup shows: showing it, answering it and the attitude chosen for it go to the
 * server; a question answered or given an attitude is done with.
 */
public class QuestionFilter {
	private final DataManager dataManager;
	private Form question;

	QuestionFilter(DataManager dataManager) {
		this.dataManager = dataManager;
	}

	public void setQuestion(Form form) {
		question = form;
		// form must not be null. The stored question is the one a later setAttitude refers to.
		dataManager.showQuestion(form.getQid(), null);
	}

	public void answerQuestion(Form form) {
		dataManager.answerQuestion(form.getQid(), form.getAnswer(), null);
		// Clearing it makes a later setAttitude do nothing for this question.
		question = null;
	}

	public void setAttitude(String attId) {
		// With no question pending, the attitude is dropped, so each question shown gets at most
		// one attitude.
		if (question != null) {
			dataManager.setQuestionAttitude(question.getQid(), attId, null);
			question = null;
		}
	}
}
