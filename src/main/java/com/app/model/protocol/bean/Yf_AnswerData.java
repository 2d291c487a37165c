package com.app.model.protocol.bean;

/**
 * A match handed to the screen that shows its answers: the other user and the match.
 */
public class Yf_AnswerData {
	private Yf_UserB user;
	/**
	 * The match whose answers are shown, paired with its other user.
	 */
	private Yf_YuanFensB yuanFensB;

	public void setUser(Yf_UserB user) {
		this.user = user;
	}

	public void setYuanFensB(Yf_YuanFensB yuanFensB) {
		this.yuanFensB = yuanFensB;
	}
}
