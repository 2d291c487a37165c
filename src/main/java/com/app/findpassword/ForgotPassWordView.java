package com.app.findpassword;

import com.app.ui.BaseView;

/**
 * The screen that shows how asking for a code and setting a new password went.
 */
public interface ForgotPassWordView extends BaseView {

	/**
	 * Each of these receives the server's reason text as it came.
	 */
	void showSendCodeResult(String msg);

	void showResetResult(String msg);

	void showError(String errReason);
}
