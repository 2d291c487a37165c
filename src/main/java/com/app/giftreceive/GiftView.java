package com.app.giftreceive;

import com.app.ui.BaseView;

/**
 * What the gift presenter reports to the gift lists.
 */
public interface GiftView extends BaseView {
	void showGiftData();

	void showNoMoreData();

	void showError(String errorReason);

	void showNetUnavailable();

	void openUserProfile(String uid);
}
