/*
 * Sends a shake request and reports back through ShakeWidgetView; openUser routes a uid to the
 * details screen through the function router.
 */
package com.app.shake;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.form.Form;
import com.app.model.protocol.ShakeP;
import com.app.ui.BaseView;

/**
 * A shake asks the server for a random other user; tapping the user opens the profile.
 */
public class ShakePresenter extends BasePresenter {
	private ShakeWidgetView view;

	public ShakePresenter(ShakeWidgetView view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void shake() {
		getAppController().shake(new ResultCallback<ShakeP>() {
			@Override
			public void onResult(ShakeP result) {
				// Called before any check, so the widget accepts a new shake even when the request
				// fails.
				view.onShakeFinished();
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone() && result.getUser() != null) {
					view.showUser(result.getUser());
				} else {
					// Covers both an error and a success without a user; the toast goes through
					// the view.
					view.showToast(result.getError_reason());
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
