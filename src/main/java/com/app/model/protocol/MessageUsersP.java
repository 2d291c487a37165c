package com.app.model.protocol;

import com.app.model.protocol.bean.MessageUserB;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of users with their last message: conversations, greetings or the users I follow.
 */
public class MessageUsersP extends BaseProtocol {
	/**
	 * Starts empty rather than null. The current and total page numbers show whether another page
	 * exists.
	 */
	private List<MessageUserB> list = new ArrayList<MessageUserB>();
	private int current_page;
	private int total_pages;

	public List<MessageUserB> getList() {
		return list;
	}

	public int getCurrent_page() {
		return current_page;
	}

	public int getTotal_pages() {
		return total_pages;
	}
}
