package com.app.message.view;

import com.app.ui.BaseView;

/**
 * The screen of the greetings received: told when there are no more to show.
 */
public interface GreetMessageView extends BaseView {
	/**
	 * Called once no further page of greetings is left.
	 */
	void onLastMessage();
}
