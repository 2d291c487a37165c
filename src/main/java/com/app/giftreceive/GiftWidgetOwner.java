package com.app.giftreceive;

import com.app.ui.BaseView;

/**
 * The screen that shows the gift lists: it opens the gift shop for a user of the lists.
 */
public interface GiftWidgetOwner extends BaseView {
	/**
	 * uid is the user the gift shop is opened for.
	 */
	void openGiftShop(String uid);
}
