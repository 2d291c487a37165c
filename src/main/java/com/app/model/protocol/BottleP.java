package com.app.model.protocol;

import com.app.model.protocol.bean.BottleB;

/**
 * The reply to picking up a bottle: the bottle, or none and the reason.
 */
public class BottleP extends BaseProtocol {
	/**
	 * Null when no bottle came back; the error fields then give the reason.
	 */
	private BottleB bottle;

	public BottleB getBottle() {
		return bottle;
	}
}
