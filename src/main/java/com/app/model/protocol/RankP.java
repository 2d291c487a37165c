package com.app.model.protocol;

import com.app.model.protocol.bean.RankUserB;

import java.util.List;

/**
 * A rank of users, highest value first.
 */
public class RankP extends BaseProtocol {
	private List<RankUserB> users;

	public List<RankUserB> getUsers() {
		return users;
	}
}
