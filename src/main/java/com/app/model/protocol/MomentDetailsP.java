/*
 * One page of moments with its paging counts: current and total pages, total entries and page
 * size.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.MoMentDetalsB;

import java.util.List;

/**
 * One page of moments as the server sends it.
 */
public class MomentDetailsP extends BaseProtocol {
	private int current_page;
	private int total_pages;
	private int total_entries;
	private int per_page;
	/**
	 * Starts as null, unlike ChatP's list, so check it before use.
	 */
	private List<MoMentDetalsB> list;

	public int getCurrent_page() {
		return current_page;
	}

	public int getTotal_pages() {
		return total_pages;
	}

	public int getTotal_entries() {
		return total_entries;
	}

	public int getPer_page() {
		return per_page;
	}

	public List<MoMentDetalsB> getList() {
		return list;
	}
}
