/*
 * Hosts the layout's YuanfenWidget, whose presenter loads the users; the right title button
 * switches that presenter to online users and refreshes. Each kind of message from the view
 * interface becomes a toast, and a request error shows the network error. Picking a user opens
 * their details with a Form carrying only the uid.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.model.form.Form;
import com.app.ui.BaseWidget;
import com.app.yuanfen.YuanfenPresenter;
import com.app.yuanfen.YuanfenView;
import com.app.yuanfen.YuanfenWidget;
import com.selvelin.main.R;

/**
 * The first tab: users to meet, found by the conditions the user sets; the title bar's right
 * button shows only the users online now.
 */
public class YuanFenActivity extends YFBaseActivity implements YuanfenView {
	/**
	 * Set in createWidget and read by the right button and by onDestroy, so both need createWidget
	 * to have run first.
	 */
	private YuanfenWidget widget;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitle(R.string.souyuan_find);
		setRightText(getString(R.string.souyuan_search_online), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				YuanfenPresenter presenter = (YuanfenPresenter) widget.getPresenter();
				// The filter is set before refresh so the reload already uses it; nothing here
				// sets it back to false.
				presenter.setWhetherOnline(true);
				widget.startRefresh();
				presenter.refresh();
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		widget = (YuanfenWidget) findViewById(R.id.widget_yuanfen);
		widget.setWidgetView(this);
		return widget;
	}

	@Override
	protected void onDestroy() {
		// The presenter is stopped before the activity's own teardown.
		widget.getPresenter().onDestroy();
		super.onDestroy();
	}

	@Override
	public void showInfo(String message) {
		showToast(message);
	}

	@Override
	public void showError(String message) {
		showToast(message);
	}

	@Override
	public void showWarning(String message) {
		showToast(message);
	}

	@Override
	public void showFailure(String message) {
		showToast(message);
	}

	@Override
	public void showNotice(String message) {
		showToast(message);
	}

	@Override
	public void showRetry(String message) {
		showToast(message);
	}

	@Override
	public void showEmpty() {
	}

	@Override
	public void showTarget(String uid) {
		Form form = new Form();
		form.setUid(uid);
		AppCore.getInstance().getFunctionRouter().openDetails(form);
	}

	@Override
	public void getDataSuccess() {
	}

	@Override
	public void onLoadFinished() {
	}

	@Override
	public void onLoadStopped() {
	}

	@Override
	public void onLoadStarted() {
	}

	@Override
	public void onRequestError() {
		showNetError();
	}
}
