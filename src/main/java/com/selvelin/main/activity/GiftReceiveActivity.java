/*
 * Hosts the received-gifts widget from the layout and answers its callbacks. It opens the gift
 * shop for a given user and shows a progress indicator and toasts around the widget's requests.
 * createWidget wires the widget to this activity before it initialises, and the title bar's left
 * button closes the screen.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.giftreceive.GiftReceiveWidget;
import com.app.giftreceive.GiftWidgetOwner;
import com.app.model.form.Form;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class GiftReceiveActivity extends YFBaseActivity implements GiftWidgetOwner {

	private GiftReceiveWidget giftReceiveWidget;

	@Override
	protected BaseWidget createWidget() {
		// The layout must contain a GiftReceiveWidget under this id; setWidgetView runs before
		// initWidget so the widget already has this activity as its owner while initialising.
		giftReceiveWidget = (GiftReceiveWidget) findViewById(R.id.widget_giftreceive);
		giftReceiveWidget.setWidgetView(this);
		giftReceiveWidget.initWidget();
		return giftReceiveWidget;
	}

	@Override
	public void openGiftShop(String uid) {
		// The uid reaches the shop inside a fresh Form passed as the activity parameter, which
		// GiftShopActivity reads back through getParam.
		Form form = new Form();
		form.setUid(uid);
		openActivity(GiftShopActivity.class, form);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitleText("我的礼物");
	}

	@Override
	public void onRequestFailed(String msg) {
		// The failure path also hides the progress indicator, so a failed request does not leave
		// it showing.
		showToast(msg);
		hideProgress();
	}

	@Override
	public void onRequestStart() {
		super.onRequestStart();
		showProgress("请求数据中");
	}

	@Override
	public void onRequestFinished() {
		super.onRequestFinished();
		hideProgress();
	}

	@Override
	protected void addListeners() {
		setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
