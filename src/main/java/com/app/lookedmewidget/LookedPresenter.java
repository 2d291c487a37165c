/*
 * Fetches the profile's visitors through the app controller and passes them to the widget,
 * bracketing the request with start and finish calls. Opening a visitor wraps the uid in a Form
 * for the details screen.
 */
package com.app.lookedmewidget;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.form.Form;
import com.app.model.protocol.UsersP;
import com.app.ui.BaseView;

/**
 * Loads who looked at the current user's profile and opens one of them.
 */
public class LookedPresenter extends BasePresenter {
	private final LookedWidget view;

	public LookedPresenter(LookedWidget view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void loadVisitors() {
		view.onRequestStart();
		getAppController().getVisitors(new ResultCallback<UsersP>() {
			@Override
			public void onResult(UsersP result) {
				// Finished is reported first, so the progress ends even when checkResult rejects
				// the reply and returns early.
				view.onRequestFinished();
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone()) {
					view.showVisitors(result);
				} else {
					view.onRequestFailed(result.getError_reason());
				}
			}
		});
	}

	public void openUser(String uid) {
		Form form = new Form();
		form.setUid(uid);
		getAppController().getFunctionRouter().openDetails(form);
	}
}
