package com.app.model.protocol;

import com.app.model.protocol.bean.GiftB;

import java.util.List;

/**
 * The gift shop: the gifts and the current user's red-bean balance.
 */
public class GiftListP extends BaseProtocol {
	/**
	 * Null if absent, unlike ChatP's list, which starts empty.
	 */
	private List<GiftB> list;
	private int red_beans;

	public List<GiftB> getList() {
		return list;
	}

	public int getRed_beans() {
		return red_beans;
	}
}
