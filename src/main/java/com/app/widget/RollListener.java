package com.app.widget;

/**
 * Hears how greeting back from the roll banner ended; the text is the server's, or empty.
 */
public interface RollListener {
	/**
	 * msg is the server's error_reason and may be null.
	 */
	void onGreatSuccess(String msg);

	/**
	 * msg is null when no result came back.
	 */
	void onGreatFail(String msg);
}
