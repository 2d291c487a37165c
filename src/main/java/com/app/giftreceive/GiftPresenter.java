/*
 * Loads the received and sent gift lists page by page and reports to a GiftView. Each list has its
 * own callback, stored page and refresh/loadMore pair: refresh asks with a null page, and loadMore
 * passes the last stored page, or posts a no-more-data message once its current page equals its
 * total. On success a callback stores the page and calls showGiftData with true for received and
 * false for sent; other outcomes go to showError.
 */
package com.app.giftreceive;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GiftSendP;
import com.app.model.protocol.ReceiverGiftP;
import com.app.ui.BaseView;

public class GiftPresenter extends BasePresenter {

	private GiftView view;

	private DataManager dataModel;

	private ReceiverGiftP receiveData;
	private GiftSendP sendData;

	private Handler handler;

	private ResultCallback<ReceiverGiftP> receiveCallback;
	private ResultCallback<GiftSendP> sendCallback;

	public GiftPresenter(GiftView view) {
		this.view = view;
		dataModel = AppCore.getDataManager();
		// Created on the constructing thread, so the no-more-data message is handled there later
		// from the message queue; only what 0 is acted on.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					view.showNoMoreData();
				}
			}
		};
		// Both callbacks must exist before any request, since refresh and loadMore hand these
		// fields straight to the data manager.
		initReceiveCallback();
		initSendCallback();

	}

	@Override
	public void onStart() {

	}

	@Override
	public BaseView getView() {
		return view;
	}

	private void initReceiveCallback() {
		if (receiveCallback == null) {
			receiveCallback = new ResultCallback<ReceiverGiftP>() {
				@Override
				public void onResult(ReceiverGiftP receiveData) {
					// Unlike the send callback, loading is hidden here only after checkResult
					// passes; the empty-reason showError path still ends the widget's pull
					// animation.
					if (GiftPresenter.this.checkResult(receiveData, false)) {
						view.hideLoading();
						if (receiveData.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							// Replaces the stored page, which loadMoreReceive uses as the cursor
							// for the next request.
							GiftPresenter.this.receiveData = receiveData;
							view.showGiftData(true);
						} else {
							view.showError(receiveData.getError_reason());
						}
					} else {
						view.showError("");
					}
				}
			};
		}
	}

	public void initSendCallback() {
		if (sendCallback == null) {
			sendCallback = new ResultCallback<GiftSendP>() {
				@Override
				public void onResult(GiftSendP sendData) {
					view.hideLoading();
					if (GiftPresenter.this.checkResult(sendData, false)) {
						if (sendData.getError() == BaseProtocol.Error.ErrorNone
								.getValue()) {
							GiftPresenter.this.sendData = sendData;
							view.showGiftData(false);
						} else {
							view.showError(sendData.getError_reason());
						}
					} else {
						view.showError("");
					}
				}
			};
		}
	}

	public ReceiverGiftP getReceiveData() {
		return receiveData;
	}

	public void refreshReceive() {
		dataModel.getReceivedGifts((ReceiverGiftP) null, receiveCallback);
	}

	public void loadMoreReceive() {
		// Before any reply receiveData is null, so the request goes out with null like a refresh.
		// Example: current_page 3 with total_page 3 posts message 0 instead of requesting.
		if (receiveData != null
				&& (receiveData.getCurrent_page() == receiveData
						.getTotal_page())) {
			handler.sendEmptyMessage(0);
		} else {
			dataModel.getReceivedGifts(receiveData, receiveCallback);
		}
	}

	public void openGiftShop(String uid) {
		view.openGiftShop(uid);
	}

	public GiftSendP getSendData() {
		return sendData;
	}

	public void refreshSend() {
		dataModel.getSentGifts((GiftSendP) null, sendCallback);
	}

	public void loadMoreSend() {
		// Same rule as loadMoreReceive, read from getTotal_pages on the sent page.
		if (sendData != null
				&& (sendData.getCurrent_page() == sendData.getTotal_pages())) {
			handler.sendEmptyMessage(0);
		} else {
			dataModel.getSentGifts(sendData, sendCallback);
		}
	}

}
