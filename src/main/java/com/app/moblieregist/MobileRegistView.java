package com.app.moblieregist;

import com.app.ui.BaseView;

/**
 * The screen that binds a new user's phone: what it is told as the binding goes on.
 */
public interface MobileRegistView extends BaseView {
	/**
	 * Each call gets a text to show; on success it is the server's error_reason.
	 */
	void onMessage(String message);

	void onSuccess(String message);

	void onFailure(String message);
}
