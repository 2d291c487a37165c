package com.app.model.protocol;

/**
 * The reply to a greet: the user greeted.
 */
public class GreetP extends BaseProtocol {
	/**
	 * The uid of the user greeted, so a caller can tell which greeting this reply answers.
	 */
	private String uid;

	public String getUid() {
		return uid;
	}
}
