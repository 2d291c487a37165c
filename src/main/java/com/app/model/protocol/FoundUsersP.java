package com.app.model.protocol;

import com.app.model.protocol.bean.FoundUserB;

import java.util.List;

/**
 * A list of users: those online, or those near the current user, nearest first.
 */
public class FoundUsersP extends BaseProtocol {
	private List<FoundUserB> users;

	public List<FoundUserB> getUsers() {
		return users;
	}
}
