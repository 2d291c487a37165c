/*
 * Shows the gift-shop widget for the user whose uid arrives in the Form parameter set by
 * GiftReceiveActivity. The widget pulls that form through getParamForm, failures are toasted, and
 * the left button closes the screen.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.giftwidget.GiftShopWidget;
import com.app.giftwidget.GiftShopWidgetView;
import com.app.model.form.Form;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class GiftShopActivity extends YFBaseActivity implements GiftShopWidgetView {

	GiftShopWidget giftShopWidget;
	@Override
	protected BaseWidget createWidget() {
		giftShopWidget = (GiftShopWidget) findViewById(R.id.widget_giftshop);
		giftShopWidget.setWidgetView(this);
		giftShopWidget.initWidget();
		return giftShopWidget;
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.txt_gift_shop);
	}

	@Override
	public Form getParamForm() {
		// A missing parameter makes the activity finish, but null is still returned because finish
		// only schedules closing, so callers must cope with a null form.
		Form form=(Form)getParam();
		if(null==form){
			finish();
		}
		return form;
	}

	@Override
	public void onRequestFailed(String msg) {
		showToast(msg);
		hideProgress();
	}
	
	@Override
	protected void addListeners() {
		setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
