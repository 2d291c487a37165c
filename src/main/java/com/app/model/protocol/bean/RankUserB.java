package com.app.model.protocol.bean;

/**
 * A row of the charm or wealth rank: the user and the value of the gifts counted.
 */
public class RankUserB {
	private String uid;
	private String nickname;
	private String avatar;
	private int value;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getValue() {
		return value;
	}
}
