package com.app.message.adapter;

import com.app.core.ResultCallback;
import com.app.model.MaleGuide;
import com.app.model.form.Form;
import com.app.ui.BaseView;

/**
 * The chat screen: the partner it was opened for, its title, and the screens a chat opens. The
 * prompts, links and special actions a chat screen does not take are ignored.
 */
public interface ChatActivityView extends BaseView {
	Form getParamForm();

	void finish();

	void showLastMessageHint();

	void setTitleName(String nickName);

	void onMessageIgnored(String oldText);

	void showSendError(String errReason);

	/**
	 * Handed to the app controller when the guide row is tapped.
	 */
	MaleGuide getMaleGuideProcess();

	void openAnswer();

	void openScore();

	void openSplash();

	/** A photo from the camera; the callback gets its file path. */
	void pickPhoto(ResultCallback<String> callBack);

	/** A photo from the album, cropped; the callback gets its file path. */
	void cropPhoto(ResultCallback<String> callBack);

	void openAvatar(String imgURL);

	void openImgBurn();

	/**
	 * The uid is the user the gift goes to.
	 */
	void openGiftShop(String uid);

	/**
	 * These defaults do nothing, so a chat screen implements only what it uses.
	 */
	default void showVipPrompt() {
	}

	default void showRechargePrompt() {
	}

	default void showGuidePrompt() {
	}

	default void openUrl(String url) {
	}

	default void handleSpecialAction() {
	}
}
