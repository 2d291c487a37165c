package com.app.model.protocol.bean;

import java.util.List;

/**
 * A registration question and the answers offered for it.
 */
public class RegQuestionB {
	/**
	 * An int here, while Yf_QuestionB uses a String id.
	 */
	private int id;
	private String question;
	private List<String> options;

	public int getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public List<String> getOptions() {
		return options;
	}
}
