package com.app.model.protocol.bean;

/**
 * A user one exchanges messages with: uid, nickname and avatar.
 */
public class MessageUserB {
	private String uid;
	private String nickname;
	private String avatar_url;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}
}
