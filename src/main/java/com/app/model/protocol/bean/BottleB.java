package com.app.model.protocol.bean;

/**
 * A drift bottle: who threw it and what it says.
 */
public class BottleB {
	/**
	 * The thrower's id, kept apart from the nickname shown.
	 */
	private String uid;
	private String nickname;
	private String content;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}
}
