package com.app.model.protocol;

/**
 * The reply to a greeting: the user greeted.
 */
public class GreetP extends BaseProtocol {
	private String uid;

	public String getUid() {
		return uid;
	}
}
