/*
 * Sends each throw or pick request through AppCore and reports the reply to its widget. A reply to
 * a bottle does not reach the server from here; it opens a chat with the given uid through the
 * function router.
 */
package com.app.bottle;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.form.Form;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.BottleP;
import com.app.ui.BaseView;

/**
 * Throws and picks up bottles on the server; a reply to a bottle is a chat with its thrower.
 */
public class BottlePresenter extends BasePresenter {
	private BottleWidgetView view;

	public BottlePresenter(BottleWidgetView view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void throwBottle(String content) {
		view.showLoading();
		getAppController().throwBottle(content, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				// onRefresh runs for every reply before checkResult, so it also runs when no reply
				// came.
				view.onRefresh();
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone()) {
					view.onBottleThrown(result.getError_reason());
				} else {
					view.onError(result.getError_reason());
				}
			}
		});
	}

	public void pickBottle() {
		view.showLoading();
		getAppController().pickBottle(new ResultCallback<BottleP>() {
			@Override
			public void onResult(BottleP result) {
				view.onRefresh();
				if (!checkResult(result, true)) {
					return;
				}
				// A successful reply that holds no bottle is treated as an error as well, and its
				// error_reason is shown.
				if (result.isErrorNone() && result.getBottle() != null) {
					view.showBottle(result.getBottle());
				} else {
					view.onError(result.getError_reason());
				}
			}
		});
	}

	public void reply(String uid) {
		Form form = new Form();
		form.setUid(uid);
		getAppController().getFunctionRouter().openChat(form);
	}
}
