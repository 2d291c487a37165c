package com.app.message.adapter;

/**
 * Told when a burn-after-reading countdown is over.
 */
public interface TimerCallback {
	/**
	 * Takes no arguments, so the callee must already know which message ran out.
	 */
	void onFinish();
}
