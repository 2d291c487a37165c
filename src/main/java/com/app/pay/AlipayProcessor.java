package com.app.pay;

/**
 * Pays an order through Alipay, as PayProcessor does.
 */
public class AlipayProcessor extends PayProcessor {
	private static AlipayProcessor instance;

	/**
	 * This instance is separate from PayProcessor's. synchronized keeps two first callers from
	 * making two.
	 */
	public static synchronized AlipayProcessor getInstance() {
		if (instance == null) {
			instance = new AlipayProcessor();
		}
		return instance;
	}
}
