package com.app.model.protocol;

import com.app.model.protocol.bean.UserSimpleB;

/**
 * The user a shake found.
 */
public class ShakeP extends BaseProtocol {
	/**
	 * A single user, since a shake finds one match rather than a list.
	 */
	private UserSimpleB user;

	public UserSimpleB getUser() {
		return user;
	}
}
