package com.app.model.protocol.bean;

/**
 * A user as a list shows it; a row made from an ad has infoType ADV and only the ad's fields.
 */
public class UserSimpleB {
	public enum SearchInfoType {
		ADV
	}

	/**
	 * Set only on the device: null for a real user, ADV for an ad row. It is transient, so it is
	 * left out of serialization.
	 */
	public transient SearchInfoType infoType;
	private String uid;
	private String nickname;
	private String monologue;
	private String small_avatar;
	private boolean vip;
	private int age;
	private int height;
	private String income;
	private String constellation;
	private boolean idcard_auth_status;
	private boolean mobile_auth_status;
	private int total_albums;
	private boolean followed;
	private String personalities;
	private String interests;
	/**
	 * These three hold an ad row's fields, and they are the ones with setters so the device can
	 * fill them.
	 */
	private String image_url;
	private String action_type;
	private String url;
	private String province;
	/**
	 * Seconds, held in an int; use created_at * 1000L for milliseconds, or the product overflows.
	 */
	private int created_at;
	/**
	 * A double here, while UserDetailP holds distance as a String.
	 */
	private double distance;
	private int value;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getMonologue() {
		return monologue;
	}

	public String getSmall_avatar() {
		return small_avatar;
	}

	public boolean isVip() {
		return vip;
	}

	public int getAge() {
		return age;
	}

	public int getHeight() {
		return height;
	}

	public String getIncome() {
		return income;
	}

	public String getConstellation() {
		return constellation;
	}

	public boolean isIdcard_auth_status() {
		return idcard_auth_status;
	}

	public boolean getMobile_auth_status() {
		return mobile_auth_status;
	}

	public int getTotal_albums() {
		return total_albums;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public String getPersonalities() {
		return personalities;
	}

	public String getInterests() {
		return interests;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getAction_type() {
		return action_type;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getProvince() {
		return province;
	}

	/** When (seconds) the user came into a list of visitors or followers. */
	public int getCreated_at() {
		return created_at;
	}

	/** Kilometres from the current user (radar only). */
	public double getDistance() {
		return distance;
	}

	/** The value of the gifts counted (ranks only). */
	public int getValue() {
		return value;
	}
}
