/*
 * Callbacks for the screen that shows a user's details: the start, result and failure of a
 * request, lack of network, messages at four levels, a progress indicator, the title, the avatar,
 * and moves to another user, a form, gift sending or closing.
 */
package com.app.details;

import com.app.model.form.Form;
import com.app.model.form.RequestForm;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

/**
 * What the profile presenter reports to the profile widget.
 */
public interface DetailsWidgetView extends BaseView {
	Form getParamForm();

	void showUserDetail(UserDetailP user);

	void requestDataFinish();

	void requestDataFail(String msg);

	void netUnable();

	void openUser(String uid);

	void openForm(RequestForm form);

	void setTitleText(String name);

	void showNotice(String msg);

	void showTip(String msg);

	void showWarning(String msg);

	void showAlert(String msg);

	void showProgress(String msg);

	void hideProgress();

	void startRequestData();

	void showAvatar(UserDetailP user);

	void sendGift(String uid);

	void finish();
}
