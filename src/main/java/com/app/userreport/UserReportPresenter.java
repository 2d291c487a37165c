/*
 * Sends one report about a user to the server and tells the widget how it went. The widget's
 * request indicator starts before the call and stops when the answer arrives, whatever that answer
 * is. A report the server accepts reaches onReported. A refusal reaches showToast, in either case
 * with the server's message or a local fallback text.
 */
package com.app.userreport;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.ui.BaseView;
import com.selvelin.main.R;

/**
 * Sends a report on a user to the server.
 */
public class UserReportPresenter extends BasePresenter {
	private final UserReportWidget view;

	public UserReportPresenter(UserReportWidget view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void report(String uid, String reason) {
		// Started before the call, and ended first thing in the callback, so the indicator never
		// stays up.
		view.onRequestStart();
		getAppController().reportUser(uid, reason, new ResultCallback<GeneralResultP>() {
			@Override
			public void onResult(GeneralResultP result) {
				view.onRequestFinished();
				// When checkResult rejects the result, nothing further is shown here.
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone()) {
					// An empty server message falls back to the local success text. onReported
					// also closes the screen.
					view.onReported(TextUtils.isEmpty(result.getError_reason()) ? view.getString(R.string.user_report_success) : result.getError_reason());
				} else {
					view.showToast(TextUtils.isEmpty(result.getError_reason()) ? view.getString(R.string.user_report_fail) : result.getError_reason());
				}
			}
		});
	}
}
