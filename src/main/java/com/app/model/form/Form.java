/*
 * Carries a user id and display flags from one screen to the next, plus one question id and
 * answer; its subclasses add a photo index and profile flags.
 */
package com.app.model.form;

/**
 * The common navigation form: the user a screen is about.
 */
public class Form extends ActivityForm {
	/**
	 * Serializable through ActivityForm, so any field added here or in a subclass must be
	 * serializable too.
	 */
	private static final long serialVersionUID = 1L;
	private String uid;
	private boolean openDetail;
	private boolean nextHidden;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public boolean isOpenDetail() {
		return openDetail;
	}

	public void setOpenDetail(boolean openDetail) {
		this.openDetail = openDetail;
	}

	public boolean isNextHidden() {
		return nextHidden;
	}

	public void setNextHidden(boolean nextHidden) {
		this.nextHidden = nextHidden;
	}

	private String qid;
	private String answer;

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
