package com.app.model.protocol.bean;

/**
 * A user as the found tab's lists show it: shake, online and radar.
 */
public class FoundUserB {
	private String uid;
	private String nickname;
	private String avatar;
	private int age;
	private double distance;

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

	/** Kilometres from the current user (radar only). */
	public double getDistance() {
		return distance;
	}
}
