/*
 * Holds a page of moment likers with its page numbers and page size.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.MomentLikeUserB;

import java.util.List;

/**
 * One page of the users who liked a moment.
 */
public class MomentLikeUserP extends BaseProtocol {
	private int current_page;
	private int total_pages;
	private int per_page;
	/**
	 * No default list, so it is null unless the reply fills it.
	 */
	private List<MomentLikeUserB> list;

	public int getCurrent_page() {
		return current_page;
	}

	public int getTotal_pages() {
		return total_pages;
	}

	public int getPer_page() {
		return per_page;
	}

	public List<MomentLikeUserB> getList() {
		return list;
	}
}
