/*
 * Fetches one of two server rankings for the widget. loadRank shows loading and asks the
 * controller for the wealth or the charm list. The shared callback then hides loading and passes
 * either the list or the server's error reason to the widget.
 */
package com.app.charmrankwidget;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.protocol.UsersP;
import com.app.ui.BaseView;

/**
 * Loads the charm rank (gifts received) or the wealth rank (gifts sent) from the server.
 */
public class CharmRankPresenter extends BasePresenter {
	private CharmRankWidgetView view;

	public CharmRankPresenter(CharmRankWidgetView view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void loadRank(boolean wealth) {
		ResultCallback<UsersP> callback = new ResultCallback<UsersP>() {
			@Override
			public void onResult(UsersP result) {
				view.hideLoading();
				// A reply that checkResult rejects ends here, after loading has already been
				// hidden.
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone()) {
					view.showRank(result.getList());
				} else {
					view.onError(result.getError_reason());
				}
			}
		};
		view.showLoading();
		if (wealth) {
			getAppController().getWealthRank(callback);
		} else {
			getAppController().getCharmRank(callback);
		}
	}
}
