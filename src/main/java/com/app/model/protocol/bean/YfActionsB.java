package com.app.model.protocol.bean;

/**
 * What the current user can do next about a match: answer the other's question, or ask the other
 * to answer his own.
 */
public class YfActionsB {
	/**
	 * Both may be false when nothing is left to do about the match.
	 */
	private boolean answer_question;
	private boolean send_question;

	public boolean isAnswer_question() {
		return answer_question;
	}

	public boolean isSend_question() {
		return send_question;
	}
}
