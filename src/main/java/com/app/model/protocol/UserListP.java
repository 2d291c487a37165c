package com.app.model.protocol;

import com.app.model.protocol.bean.UserItemB;

import java.util.List;

/**
 * A list of users, such as the visitors or the followers of the current user.
 */
public class UserListP extends BaseProtocol {
	private List<UserItemB> list;

	public List<UserItemB> getList() {
		return list;
	}
}
