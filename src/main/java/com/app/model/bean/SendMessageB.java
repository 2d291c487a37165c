package com.app.model.bean;

/**
 * A gift message about to be sent to a user: the gift, its picture and how many.
 */
public class SendMessageB {
	/**
	 * Only uid can be read back; the other fields are write-only here.
	 */
	private String uid;
	private String content;
	private String content_type;
	/**
	 * quantity is not checked, so 0 or a negative number is kept as given.
	 */
	private int quantity;
	private int gift_id;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setGift_id(int gift_id) {
		this.gift_id = gift_id;
	}
}
