package com.app.model.bean;

/**
 * What a new user fills in to create an account.
 */
public class RegisterB {
	public int sex;
	/**
	 * birthday is kept as text, and nothing here checks its form.
	 */
	public String birthday;
	public String province;
	public int height;
	public String education;
	public String income;
}
