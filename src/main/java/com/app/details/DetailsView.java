package com.app.details;

import com.app.core.AppCore;
import com.app.model.form.Form;
import com.app.model.form.PhotoForm;
import com.app.model.form.RequestForm;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

/**
 * The screen that shows a profile: it opens the pages a profile leads to and shows the results
 * of greeting, following and blacklisting.
 */
public interface DetailsView extends BaseView {
	Form getParamForm();

	void setTitleName(String name);

	void showProgress(String text);

	void finish();

	void openAvatar(UserDetailP user);

	void openGiftShop(String uid);

	void openPhoto(PhotoForm form);

	void reportUser(String uid);

	void showGreetSuccess(String reason);

	void showGreetFail(String reason);

	void showFollowSuccess(String reason);

	void showFollowFail(String reason);

	void showBlackSuccess(String reason);

	void showBlackFail(String reason);

	/** Another user's profile. */
	default void openUser(String uid) {
		RequestForm form = new RequestForm();
		form.setUid(uid);
		openForm(form);
	}

	/**
	 * Profiles opened from here go through AppCore's function router, not through this screen.
	 */
	default void openForm(RequestForm form) {
		AppCore.getInstance().getFunctionRouter().openDetails(form);
	}
}
