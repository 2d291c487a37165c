/*
 * Asks the app controller for nearby users and reports each outcome to its UserListView as a list
 * plus a notice for when the list is empty. openUser routes a uid to the details screen through
 * the function router.
 */
package com.app.radar;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.form.Form;
import com.app.model.protocol.UsersP;
import com.app.online.UserListView;
import com.app.ui.BaseView;

/**
 * Loads the users near the current user, nearest first, by the locations their profiles hold; a
 * row opens the profile.
 */
public class RadarPresenter extends BasePresenter {
	private UserListView view;

	public RadarPresenter(UserListView view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void loadUsers() {
		getAppController().getRadarUsers(new ResultCallback<UsersP>() {
			@Override
			public void onResult(UsersP result) {
				// When checkResult rejects the result, a null list goes out with a fixed
				// network-failure notice.
				if (!checkResult(result, true)) {
					view.showUsers(null, "网络请求失败，请稍后再试");
					return;
				}
				if (result.isErrorNone()) {
					view.showUsers(result.getList(), "附近还没有其他人");
				} else {
					view.showUsers(null, result.getError_reason());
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
