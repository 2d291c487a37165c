package com.app.msg;

import com.app.model.protocol.bean.NotifiesItemB;

import java.util.List;

/**
 * Takes the notices the message service heard from the server.
 */
public interface MessageObserver {
	/**
	 * Called from MsgReceiver.onReceive, on the thread the receiver runs on, and never with null.
	 */
	void onNotifiesReceived(List<NotifiesItemB> notifies);
}
