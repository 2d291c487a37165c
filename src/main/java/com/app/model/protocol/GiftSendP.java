package com.app.model.protocol;

import com.app.model.protocol.bean.GiftSendItemB;

import java.util.List;

/**
 * A page of the gifts the current user sent, and how many there are in all.
 */
public class GiftSendP extends BaseProtocol {
	private int current_page;
	private int total_pages;
	private int per_page;
	/**
	 * Counts the gifts across all pages, not just this page's list.
	 */
	private int total_quantity;
	/**
	 * Null when absent.
	 */
	private List<GiftSendItemB> list;

	public int getCurrent_page() {
		return current_page;
	}

	public int getTotal_pages() {
		return total_pages;
	}

	public int getPer_page() {
		return per_page;
	}

	public int getTotal_quantity() {
		return total_quantity;
	}

	public List<GiftSendItemB> getList() {
		return list;
	}
}
