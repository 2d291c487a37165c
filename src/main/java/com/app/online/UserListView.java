package com.app.online;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;

import java.util.List;

/**
 * What a user-list presenter (online, radar) reports to its widget.
 */
public interface UserListView extends BaseView {
	/**
	 * users may be null, which shows no rows. emptyNotice matters only when there are none.
	 */
	void showUsers(List<UserSimpleB> users, String emptyNotice);
}
