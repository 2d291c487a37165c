package com.app.model.protocol.bean;

import java.io.Serializable;

/**
 * A user in a message list (a conversation, a greeting, a user I follow) with the last message
 * between us and how many of them I have not read.
 */
public class MessageUserB implements Serializable {
	/**
	 * Keep this fixed while the fields stay compatible, or users already serialized fail to read
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	private String uid;
	private String nickname;
	private String avatar_url;
	private String content;
	private String content_type;
	private long time;
	/**
	 * How many of this user's messages the current user has not read yet.
	 */
	private int unread;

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

	public String getContent() {
		return content;
	}

	public String getContent_type() {
		return content_type;
	}

	public long getTime() {
		return time;
	}

	public int getUnread() {
		return unread;
	}
}
