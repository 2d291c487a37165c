package com.app.model.protocol;

import com.app.model.protocol.bean.ReceiverGiftB;

import java.util.List;

/**
 * A page of the gifts the current user received, and how many there are in all.
 */
public class ReceiverGiftP extends BaseProtocol {
	private int current_page;
	private int total_page;
	private int per_page;
	/**
	 * The number of gifts received in all, not the rows on this page; one row may count several.
	 */
	private int total_quantity;
	private List<ReceiverGiftB> list;

	public int getCurrent_page() {
		return current_page;
	}

	public int getTotal_page() {
		return total_page;
	}

	public int getPer_page() {
		return per_page;
	}

	public int getTotal_quantity() {
		return total_quantity;
	}

	public List<ReceiverGiftB> getList() {
		return list;
	}
}
