package com.app.model.protocol.bean;

/**
 * The other user of a yuanfen match.
 */
public class Yf_UserB {
	/**
	 * Identifies the other user, whose nickname and avatar head the match.
	 */
	private String uid;
	private String nickname;
	private String avatar_url;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar_url() {
		return avatar_url;
	}
}
