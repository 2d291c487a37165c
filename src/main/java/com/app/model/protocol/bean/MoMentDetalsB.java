package com.app.model.protocol.bean;

import java.util.List;

/**
 * A moment: its author, text, photo URLs, and whether the current user greeted the author and
 * liked it. A new moment carries only its text and the paths of its photos.
 */
public class MoMentDetalsB {
	private String id;
	private String uid;
	private String avatar_url;
	private String nickname;
	/**
	 * A long here, unlike the int seconds of the gift beans.
	 */
	private long created_at;
	private String content;
	private List<String> images;
	/**
	 * Whether the current user has greeted the author, as the class comment says.
	 */
	private boolean ring;
	private boolean like;
	private int like_num;
	private List<MomentLikeUserB> like_users;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public String getNickname() {
		return nickname;
	}

	public long getCreated_at() {
		return created_at;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getImages() {
		return images;
	}

	/**
	 * For a new moment these are local file paths, not URLs.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	public boolean isRing() {
		return ring;
	}

	public void setRing(boolean ring) {
		this.ring = ring;
	}

	public boolean isLike() {
		return like;
	}

	/**
	 * like and like_num are set apart; change both together so the count matches the state shown.
	 */
	public void setLike(boolean like) {
		this.like = like;
	}

	public int getLike_num() {
		return like_num;
	}

	public void setLike_num(int like_num) {
		this.like_num = like_num;
	}

	public List<MomentLikeUserB> getLike_users() {
		return like_users;
	}
}
