package com.app.model.protocol;

/**
 * The server's answer to a greeting: the greeted user.
 */
public class GreetP extends BaseProtocol {
	private String uid;

	public String getUid() {
		return uid;
	}
}
