package com.app.activity.view;

import com.app.model.protocol.bean.NotifiesItemB;

/**
 * The main screen as the message service's notices reach it.
 */
public interface MessageView {
	void showLoading();

	void hideLoading();

	void onNetError();

	void showRollNotify(NotifiesItemB notify);

	void showQuestionNotify(NotifiesItemB notify);

	void requestDataFail(String message);

	void noMoreData();

	/**
	 * Called for every notice, before it is sorted by type.
	 */
	void onNotifyReceived(NotifiesItemB notify);

	/**
	 * Called once per batch of notices.
	 */
	void playRing();
}
