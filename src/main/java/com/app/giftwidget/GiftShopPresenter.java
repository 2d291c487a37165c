package com.app.giftwidget;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.bean.GiftB;
import com.app.ui.BaseView;
import com.selvelin.main.R;

/**
 * Loads the gifts with the red-bean balance and sends one; a balance too small for the gift
 * leads to the recharge prompt.
 */
public class GiftShopPresenter extends BasePresenter {
	/** The server's answer when the sender's red beans do not cover the gift. */
	public static final int ERROR_RED_BEANS_SHORT = -10;
	/**
	 * Passed as the pay type, and also used as the prefix of each order number.
	 */
	static final String PAY_TYPE_RED_BEANS = "red_beans";
	private final GiftShopWidget view;

	public GiftShopPresenter(GiftShopWidget view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void loadGifts() {
		view.onRequestStart();
		getAppController().getGifts(new ResultCallback<GiftListP>() {
			@Override
			public void onResult(GiftListP result) {
				// Called before any check, so the loading state ends on every answer.
				view.onRequestFinished();
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone()) {
					view.showGifts(result);
				} else {
					view.onRequestFailed(result.getError_reason());
				}
			}
		});
	}

	public void sendGift(String uid, GiftB gift, int quantity) {
		view.onRequestStart();
		getAppController().sendGift(uid, gift.getId(), quantity, new ResultCallback<GeneralResultP>() {
			@Override
			public void onResult(GeneralResultP result) {
				view.onRequestFinished();
				if (!checkResult(result, true)) {
					return;
				}
				if (result.isErrorNone()) {
					// An empty server reason is replaced by the app's own success text.
					view.onGiftSent(TextUtils.isEmpty(result.getError_reason()) ? view.getString(R.string.gift_send_success) : result.getError_reason());
					// The shop is reloaded after a send, so the balance shows what the gift cost.
					loadGifts();
				} else if (result.getError() == ERROR_RED_BEANS_SHORT) {
					view.showRechargePrompt();
				} else {
					view.onRequestFailed(result.getError_reason());
				}
			}
		});
	}

	/** Red beans are bought through the billing SDK, with an order for this recharge. */
	public void openRecharge() {
		// The order number is the prefix plus the time in milliseconds, for example
		// "red_beans_123456".
		getAppController().getFunctionRouter().payWithAlipay(PAY_TYPE_RED_BEANS, "red_beans_" + System.currentTimeMillis());
	}
}
