package com.app.model.protocol.bean;

/**
 * A gift of the shop: its name, picture and price in red beans.
 */
public class GiftB {
	private int id;
	private String name;
	private String image_url;
	/**
	 * The price of one gift, in whole red beans.
	 */
	private int amount;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getAmount() {
		return amount;
	}
}
