package com.app.model.bean;

/**
 * What the user types to log in.
 */
public class LoginB {
	/**
	 * Kept exactly as typed; nothing here checks them.
	 */
	public String userName;
	public String password;
}
