package com.app.model.protocol;

/**
 * A WeChat order signed by the server: the fields the WeChat payment request needs.
 */
public class PaymentWX extends BaseProtocol {
	private String appid;
	private String noncestr;
	/**
	 * Holds WeChat's package field, which cannot be called package in Java; it goes into the
	 * request unchanged with the other signed fields.
	 */
	private String package_value;
	private String sign;
	private String partnerid;
	private String prepayid;
	private String timestamp;

	public String getAppid() {
		return appid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getPackage_value() {
		return package_value;
	}

	public String getSign() {
		return sign;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
