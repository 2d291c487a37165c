/*
 * Hosts a SouyuanWidget and acts as its view, turning the widget's callbacks into toasts or
 * navigation. createWidget stores the widget in a field that the title button and onDestroy both
 * use, so they depend on it having run first. Most error callbacks show their text as a toast,
 * while a request error shows the network-error screen. After a greeting is sent, the greeted
 * user's details page opens. getDataSuccess, onSearchStart and showEnd do nothing.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.model.form.Form;
import com.app.souyuan.SouyuanBaseView;
import com.app.souyuan.SouyuanWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Search by condition with the four filters above the list; the title bar's right button shows
 * the users online now to a VIP.
 */
public class SouyuanActivity extends YFBaseActivity implements SouyuanBaseView {
	private SouyuanWidget widget;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitle(R.string.souyuan_find);
		setRightText(getString(R.string.souyuan_online_user), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				widget.getOnline();
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		widget = (SouyuanWidget) findViewById(R.id.widget_souyuan);
		widget.setWidgetView(this);
		return widget;
	}

	@Override
	protected void onDestroy() {
		// The presenter is released before the base class tears down the activity.
		widget.getPresenter().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onLoadError(String error) {
		showToast(error);
	}

	@Override
	public void showTip(String error) {
		showToast(error);
	}

	@Override
	public void showFailure(String error) {
		showToast(error);
	}

	@Override
	public void showGreetTip(String error) {
		showToast(error);
	}

	@Override
	public void onGreetSent(String uid) {
		// The form carries only the uid that the widget reports for the greeting.
		Form form = new Form();
		form.setUid(uid);
		AppCore.getInstance().getFunctionRouter().openDetails(form);
	}

	@Override
	public void getDataSuccess() {
	}

	@Override
	public void showRequestError() {
		showNetError();
	}

	@Override
	public void onSearchStart() {
	}

	@Override
	public void showError(String error) {
		showToast(error);
	}

	@Override
	public void showEnd() {
	}
}
