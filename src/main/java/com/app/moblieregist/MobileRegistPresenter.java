/*
 * Runs the two server calls of phone binding for its widget, showing the loading state for each
 * and passing the reply back through onCodeSent or onBound.
 */
package com.app.moblieregist;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.ui.BaseView;

/**
 * Asks the server for an SMS code and binds the phone with it.
 */
public class MobileRegistPresenter extends BasePresenter {
	private final MobileRegistWidget view;

	public MobileRegistPresenter(MobileRegistWidget view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void sendCode(String phone) {
		view.onRequestStart();
		getAppController().sendSmsCode(phone, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				// Loading ends before the check, so it stops whether the reply passes or not; the
				// widget hears of the reply only when checkResult returns true.
				view.onRequestFinished();
				if (checkResult(result, true)) {
					view.onCodeSent(result);
				}
			}
		});
	}

	public void bindPhone(String phone, String code) {
		view.onRequestStart();
		getAppController().bindPhone(phone, code, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				view.onRequestFinished();
				if (checkResult(result, true)) {
					view.onBound(result);
				}
			}
		});
	}
}
