package com.app.model.protocol.bean;

/**
 * A user in a list of people: who, and when (seconds) they came into it.
 */
public class UserItemB {
	private String uid;
	private String nickname;
	private String avatar;
	private int age;
	private String province;
	private int created_at;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getAge() {
		return age;
	}

	public String getProvince() {
		return province;
	}

	public int getCreated_at() {
		return created_at;
	}
}
