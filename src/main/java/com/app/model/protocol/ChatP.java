package com.app.model.protocol;

import com.app.model.protocol.bean.MessageItemB;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of one conversation, oldest first, with the partner and what the current user may send.
 */
public class ChatP extends BaseProtocol {
	/**
	 * Starts as an empty list rather than null.
	 */
	private List<MessageItemB> list = new ArrayList<MessageItemB>();
	private int per_page;
	private int total_entries;
	private UserDetailP user;
	/**
	 * Both permissions are false unless the reply sets them, so sending and media start off.
	 */
	private boolean can_send;
	private boolean can_use_media;

	public List<MessageItemB> getList() {
		return list;
	}

	public int getPer_page() {
		return per_page;
	}

	public int getTotal_entries() {
		return total_entries;
	}

	public UserDetailP getUser() {
		return user;
	}

	public boolean isCan_send() {
		return can_send;
	}

	public boolean isCan_use_media() {
		return can_use_media;
	}
}
