package com.app.message.view;

import com.app.ui.BaseView;

/**
 * The screen of a message list: its right title button offers the latest messages, or ignoring
 * the unread ones.
 */
public interface MessageActionView extends BaseView {
	/**
	 * The title button has one of two roles, and each call switches it to that role.
	 */
	void showLastButton();

	void showIgnoreButton();
}
