package com.app.model.protocol;

/**
 * A gift of the shop: its name, pictures and prices in red beans (for everyone and for VIPs).
 */
public class GiftNormalP extends BaseProtocol {
	private int id;
	private String name;
	private String image_url;
	private String big_image_url;
	private int amount;
	/**
	 * Both prices read as 0 when the reply leaves them out. Neither is checked against the other.
	 */
	private int vip_amount;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getBig_image_url() {
		return big_image_url;
	}

	public int getAmount() {
		return amount;
	}

	public int getVip_amount() {
		return vip_amount;
	}
}
