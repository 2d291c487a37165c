/*
 * Holds who liked a moment and when, with read-only getters for the liker's id, nickname, two
 * avatar addresses and like time.
 */
package com.app.model.protocol.bean;

/**
 * A user who liked a moment, and when.
 */
public class MomentLikeUserB {
	private String uid;
	private String nickname;
	private String avatar_url;
	private String big_avatar;
	private long like_at;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public String getBig_avatar() {
		return big_avatar;
	}

	public long getLike_at() {
		return like_at;
	}
}
