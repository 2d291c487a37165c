/*
 * Drives the followers widget. loadFollowers shows loading, asks the controller for the followers
 * and hands the list or the server's error reason to the widget. openUser sends a uid to the
 * router's profile page.
 */
package com.app.concernedwidget;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.form.Form;
import com.app.model.protocol.UsersP;
import com.app.ui.BaseView;

/**
 * Loads the users who follow the current user and opens one of them.
 */
public class ConcernedPresenter extends BasePresenter {
	private final ConcernedWidget view;

	public ConcernedPresenter(ConcernedWidget view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void loadFollowers() {
		view.showLoading();
		getAppController().getFollowers(new ResultCallback<UsersP>() {
			@Override
			public void onResult(UsersP result) {
				// This runs on every reply, before the result is checked, so the widget's
				// onRefresh runs even when the reply is then rejected.
				view.onRefresh();
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone()) {
					view.showFollowers(result);
				} else {
					view.onError(result.getError_reason());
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
