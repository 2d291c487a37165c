package com.app.model.protocol.bean;

/**
 * A gift the current user received: who sent it, what, how many and when (seconds).
 */
public class ReceiverGiftB {
	private String sender_uid;
	private String sender_nickname;
	private String sender_avatar_url;
	private String name;
	private String image_url;
	private int quantity;
	private int amount;
	/**
	 * Seconds, held in an int. Use created_at * 1000L for milliseconds: with an int 1000 the
	 * product overflows beyond 2,147,483 seconds.
	 */
	private int created_at;

	public String getSender_uid() {
		return sender_uid;
	}

	public String getSender_nickname() {
		return sender_nickname;
	}

	public String getSender_avatar_url() {
		return sender_avatar_url;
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
