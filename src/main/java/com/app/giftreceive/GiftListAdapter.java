package com.app.giftreceive;

/**
 * A tab's gift list: its first page, the next page, and the page just loaded appended.
 */
public interface GiftListAdapter {
	void refresh();

	void loadMore();

	/**
	 * Adds the page just loaded after the rows already shown. refresh starts again from the first
	 * page.
	 */
	void appendPage();
}
