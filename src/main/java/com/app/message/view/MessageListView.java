package com.app.message.view;

import com.app.model.protocol.bean.MessageUserB;
import com.app.ui.BaseView;

import java.util.List;

/**
 * A list of users with their last message: a page of them arrived, or there are no more.
 */
public interface MessageListView extends BaseView {
	/**
	 * When firstPage is true the users replace a fresh list; otherwise they form a page to append
	 * after it.
	 */
	void showUsers(List<MessageUserB> users, boolean firstPage);

	void showNoMore();
}
