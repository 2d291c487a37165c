package com.app.model.protocol.bean;

/**
 * A user one chats with.
 */
public class MessageUserB {
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
