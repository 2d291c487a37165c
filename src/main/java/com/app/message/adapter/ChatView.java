/*
 * Declares what the chat widget offers its presenter: adding, replacing and removing message rows,
 * reporting request state, enabling the input actions, and opening pages and prompts.
 */
package com.app.message.adapter;

import android.content.Context;

import com.app.core.ResultCallback;
import com.app.model.MaleGuide;
import com.app.model.form.Form;
import com.app.model.protocol.GiftNormalP;
import com.app.model.protocol.bean.MessageItemB;
import com.app.ui.BaseView;

/**
 * What the chat presenter asks of the chat widget. The widget lives in its host's context, which
 * is the chat screen (a ChatActivityView).
 */
public interface ChatView extends BaseView {
	/**
	 * The presenter casts this to ChatActivityView to reach the chat screen, so the widget must
	 * live in that screen's context.
	 */
	Context getContext();

	void onRequestStarted();

	void onNetworkUnavailable();

	void onRequestFailed();

	void stopRefresh();

	void onDataLoaded();

	Form getParamForm();

	void setNickName(String nickName);

	void showChatInput();

	void hideChatInput();

	void showError(String error);

	void showNotice(String msg);

	void addMessage(MessageItemB message);

	void openPage(Form form);

	void goToPurchase();

	/**
	 * Drops the pending row when a send fails, is rejected, or needs VIP.
	 */
	void removeLastMessage();

	void showWarning(String msg);

	void hideWarningBar();

	MaleGuide getMaleGuideProcess();

	void finish();

	void pickFromAlbum(ResultCallback<String> callBack);

	void takePhoto(ResultCallback<String> callBack);

	void showVipPrompt();

	void showRechargePrompt();

	void showGuidePrompt();

	void reloadMessages();

	void showPurchaseDialog(String message);

	void updateFlag(boolean flag);

	void setActionsUsable(boolean canUse);

	void removeMessageByChatId(String chat_id);

	/**
	 * Swaps the pending row, which addMessage added last, for the stored message once the send
	 * succeeds.
	 */
	void replaceLastMessage(MessageItemB message);

	void openUrl(String url);

	void handleSpecialAction();

	void openGiftShop(String uid);

	void showGiftDialog(GiftNormalP gift);
}
