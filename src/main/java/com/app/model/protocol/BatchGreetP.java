package com.app.model.protocol;

import java.util.List;

/**
 * The users offered for a batch greeting.
 */
public class BatchGreetP extends BaseProtocol {
	/**
	 * Null when the reply carries no users; no empty list is made here.
	 */
	private List<UserDetailP> users;

	public List<UserDetailP> getUsers() {
		return users;
	}
}
