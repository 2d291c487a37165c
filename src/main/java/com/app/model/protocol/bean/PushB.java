package com.app.model.protocol.bean;

import java.io.Serializable;

/**
 * A push from the server, handed to the router.
 */
public class PushB implements Serializable {
	/**
	 * Keep fixed, or pushes that were already serialized fail to read back.
	 */
	private static final long serialVersionUID = 1L;
}
