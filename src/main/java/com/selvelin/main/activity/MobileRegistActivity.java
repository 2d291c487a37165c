/*
 * Hosts the mobile-number registration widget, shows its messages as toasts and closes after a
 * successful registration. Leaving by the Back key or the left button opens RegisterActivity and
 * finishes this screen. As a result, the user lands on the registration screen rather than on
 * whichever screen came before.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.moblieregist.MobileRegistView;
import com.app.moblieregist.MobileRegistWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class MobileRegistActivity extends YFBaseActivity implements MobileRegistView {

	private MobileRegistWidget registWidget;
	
	@Override
	public void onMessage(String message) {
		showToast(message);
	}

	@Override
	public void onSuccess(String message) {
		showToast(message);
		finish();
	}

	@Override
	public void onFailure(String message) {
		showToast(message);
	}
	
	@Override
	protected BaseWidget createWidget() {
		registWidget = (MobileRegistWidget)findViewById(R.id.widget_mobileregist);
		// The widget gets this activity both as its host view and as the receiver of registration
		// results.
		registWidget.setWidgetView(this);
		registWidget.setRegistView(this);
		return registWidget;
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.title_mobile_regist);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截back事件
		boolean handled = false;
		// Only a Back press is taken over; other keys keep the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			openActivity(RegisterActivity.class, null);
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	protected void addListeners() {
		super.addListeners();
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(RegisterActivity.class, null);
				finish();
			}
		});
	}
}
