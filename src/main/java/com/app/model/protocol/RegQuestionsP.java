package com.app.model.protocol;

import com.app.model.protocol.bean.RegQuestionB;

import java.util.List;

/**
 * The questions a new user answers during registration.
 */
public class RegQuestionsP extends BaseProtocol {
	/**
	 * Each question has its own id, and its options are the answers offered.
	 */
	private List<RegQuestionB> questions;

	public List<RegQuestionB> getQuestions() {
		return questions;
	}
}
