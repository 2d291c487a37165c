package com.app.model.protocol;

import com.app.model.protocol.bean.NotifiesItemB;

import java.util.List;

/**
 * The server's answer to a poll: the count of unread messages, what is new since the last poll,
 * and the server's time to poll from next.
 */
public class NotifiesP extends BaseProtocol {
	private int unread;
	/**
	 * This is the server's time, to be sent back on the next poll so that only newer notices come.
	 */
	private long time;
	private List<NotifiesItemB> notifies;

	public int getUnread() {
		return unread;
	}

	public long getTime() {
		return time;
	}

	public List<NotifiesItemB> getNotifies() {
		return notifies;
	}
}
