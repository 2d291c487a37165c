/*
 * Holds one sent-gift record with read-only getters. It covers the receiver's id, nickname and
 * avatar, the gift's name and picture, and the counts and send time.
 */
package com.app.model.protocol.bean;

/**
 * A gift the current user sent: to whom, what, how many and when (seconds).
 */
public class GiftSendItemB {
	private String receiver_uid;
	private String receiver_nickname;
	private String receiver_avatar_url;
	private String name;
	private String image_url;
	private int quantity;
	private int amount;
	/**
	 * An int of seconds, so widen it to long before turning it into milliseconds: 1,600,000,000 ×
	 * 1000 overflows an int.
	 */
	private int created_at;

	public String getReceiver_uid() {
		return receiver_uid;
	}

	public String getReceiver_nickname() {
		return receiver_nickname;
	}

	public String getReceiver_avatar_url() {
		return receiver_avatar_url;
	}

	public String getName() {
		return name;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getAmount() {
		return amount;
	}

	public int getCreated_at() {
		return created_at;
	}
}
