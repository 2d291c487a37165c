/*
 * Uploads a recorded greeting file and its length in seconds through the app controller, and
 * reports the outcome to its widget: onVoiceSaved on success, or onRequestFailed with a message
 * otherwise.
 */
package com.app.hellovoice;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.ui.BaseView;
import com.selvelin.main.R;

/**
 * Saves the recorded voice greeting on the server.
 */
public class HelloVoicePresenter extends BasePresenter {
	private final HelloVoiceWidget view;

	public HelloVoicePresenter(HelloVoiceWidget view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void uploadVoice(String path, int seconds) {
		view.onRequestStart();
		getAppController().uploadVoiceGreet(path, seconds, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				// A result that checkResult rejects gets the generic failure text, and a server
				// error gets the server's own reason; onRequestFinished is called only on success.
				if (!checkResult(result, false)) {
					view.onRequestFailed(view.getString(R.string.error_request_fail));
				} else if (!result.isErrorNone()) {
					view.onRequestFailed(result.getError_reason());
				} else {
					view.onRequestFinished();
					view.onVoiceSaved();
				}
			}
		});
	}
}
