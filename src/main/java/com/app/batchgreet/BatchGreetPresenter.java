/*
 * Each request shows the widget's loading and hides it when the reply comes, then splits three
 * ways. checkResult toasts a missing reply, an error code toasts the server's reason, and success
 * hands the result to the widget.
 */
package com.app.batchgreet;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.BatchGreetP;
import com.app.ui.BaseView;

import java.util.List;

/**
 * Loads the users offered for a batch greeting and greets the chosen ones in one call.
 */
public class BatchGreetPresenter extends BasePresenter {
	private final BatchGreetWidget view;

	public BatchGreetPresenter(BatchGreetWidget view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void loadUsers() {
		view.showLoading();
		getAppController().getBatchGreetUsers(new ResultCallback<BatchGreetP>() {
			@Override
			public void onResult(BatchGreetP result) {
				view.hideLoading();
				if (checkResult(result, true)) {
					if (result.isErrorNone()) {
						view.showUsers(result.getUsers());
					} else {
						view.showToast(result.getError_reason());
					}
				}
			}
		});
	}

	public void greet(List<String> uids) {
		view.showLoading();
		getAppController().batchGreet(uids, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				view.hideLoading();
				if (checkResult(result, true)) {
					if (result.isErrorNone()) {
						// On success the reply's error_reason serves as the message the widget
						// toasts.
						view.onGreeted(result.getError_reason());
					} else {
						view.showToast(result.getError_reason());
					}
				}
			}
		});
	}
}
