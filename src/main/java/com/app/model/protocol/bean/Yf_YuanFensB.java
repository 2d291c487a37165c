package com.app.model.protocol.bean;

import java.util.List;

/**
 * One user's answer to another's question: whose question (qid, question_uid), who answers, the
 * questions to answer and, once answered, the result.
 */
public class Yf_YuanFensB {
	private String qid;
	/**
	 * Compare question_uid and answer_uid with the current uid to tell which way this answer goes.
	 */
	private String question_uid;
	private String answer_uid;
	private List<Yf_QuestionB> questions;
	/**
	 * Absent until the question is answered; check it before reading the score.
	 */
	private Yf_ResultB result;

	public String getQid() {
		return qid;
	}

	public String getQuestion_uid() {
		return question_uid;
	}

	public String getAnswer_uid() {
		return answer_uid;
	}

	public List<Yf_QuestionB> getQuestions() {
		return questions;
	}

	public Yf_ResultB getResult() {
		return result;
	}
}
