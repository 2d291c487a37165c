/*
 * Runs the two server calls of password recovery for its widget: sendCode, then resetPassword.
 * Each call shows the loading state, calls the app controller, and hides loading again in the
 * callback. It then passes the server's reason text to the widget as either a success or an error
 * message.
 */
package com.app.findpassword;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.ui.BaseView;

/**
 * Asks the server for a code sent to the account's phone, and sets the new password with it.
 */
public class ForgotPassWordPresenter extends BasePresenter {
	private ForgotPassWordWidget view;

	public ForgotPassWordPresenter(ForgotPassWordWidget view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void sendCode(String uid) {
		view.showLoading();
		getAppController().sendFindPasswordCode(uid, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				view.hideLoading();
				// Nothing more is shown when checkResult rejects the result. Otherwise the
				// server's error flag chooses the success or the error call, and both pass on the
				// server's reason text.
				if (checkResult(result, true)) {
					if (result.isErrorNone()) {
						view.showSendCodeResult(result.getError_reason());
					} else {
						view.showError(result.getError_reason());
					}
				}
			}
		});
	}

	public void resetPassword(String uid, String code, String password) {
		view.showLoading();
		getAppController().resetPassword(uid, code, password, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				view.hideLoading();
				if (checkResult(result, true)) {
					if (result.isErrorNone()) {
						view.showResetResult(result.getError_reason());
					} else {
						view.showError(result.getError_reason());
					}
				}
			}
		});
	}
}
