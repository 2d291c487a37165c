package com.app.model.protocol;

import com.app.model.protocol.bean.FoundUserB;

/**
 * The user a shake found.
 */
public class ShakeP extends BaseProtocol {
	private FoundUserB user;

	public FoundUserB getUser() {
		return user;
	}
}
