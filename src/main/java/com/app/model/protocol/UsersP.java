package com.app.model.protocol;

import com.app.model.protocol.bean.AdvBaseInfo;
import com.app.model.protocol.bean.UserSimpleB;

import java.util.List;

/**
 * Users in a list: a page of users found, with the ads the server may put among them, or the
 * visitors, the followers, the users online or near, a rank.
 */
public class UsersP extends BaseProtocol {
	private List<UserSimpleB> list;
	/**
	 * Ads are kept apart from list. Each ad's position_index names the row of list it goes before,
	 * and there it becomes a UserSimpleB with infoType ADV.
	 */
	private List<AdvBaseInfo> media_list;
	private int total_entries;
	private int current_page;
	private int total_pages;
	private int per_page;
	private boolean can_search_online;

	public List<UserSimpleB> getList() {
		return list;
	}

	public List<AdvBaseInfo> getMedia_list() {
		return media_list;
	}

	public int getTotal_entries() {
		return total_entries;
	}

	public int getCurrent_page() {
		return current_page;
	}

	public int getTotal_pages() {
		return total_pages;
	}

	public int getPer_page() {
		return per_page;
	}

	public boolean isCan_search_online() {
		return can_search_online;
	}
}
