package com.app.online;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.form.Form;
import com.app.model.protocol.UsersP;
import com.app.ui.BaseView;

/**
 * Loads the users online now (the server answers only a user who may view them); a row opens the
 * profile.
 */
public class OnlinePresenter extends BasePresenter {
	private UserListView view;

	public OnlinePresenter(UserListView view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void loadUsers() {
		view.showLoading();
		getAppController().getOnlineUsers(new ResultCallback<UsersP>() {
			@Override
			public void onResult(UsersP result) {
				// Loading is hidden before the result is checked, so it goes away on a failed
				// request too.
				view.hideLoading();
				if (!checkResult(result, true)) {
					return;
				}
				// A failed check returns before showUsers, so the list keeps what it showed
				// before.
				if (result.isErrorNone()) {
					view.showUsers(result.getList(), "现在没有其他在线的用户");
				} else {
					// A server error empties the list and shows its reason in place of the empty
					// notice.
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
