package com.app.giftreceive;

import com.app.ui.BaseView;

/**
 * What the gift presenter reports to the gift lists.
 */
public interface GiftView extends BaseView {
	/** The page just stored for the received tab (true) or the sent tab (false). */
	void showGiftData(boolean received);

	void showNoMoreData();

	void showError(String errorReason);

	void showNetUnavailable();

	/**
	 * uid is the user the shop is opened for.
	 */
	void openGiftShop(String uid);
}
