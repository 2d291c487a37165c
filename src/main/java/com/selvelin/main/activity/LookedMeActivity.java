/*
 * Lists who viewed the user through LookedWidget. The title bar's back arrow closes the screen,
 * the refresh button asks the widget to reload, and a progress dialog is shown while requests run.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.lookedmewidget.LookedWidget;
import com.app.lookedmewidget.LookedWidgetView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class LookedMeActivity extends YFBaseActivity implements LookedWidgetView {
	/**
	 * Public and read from the refresh listener through the outer instance, so it must be set by
	 * createWidget before refresh is tapped.
	 */
	public LookedWidget lookedWidget;

	@Override
	protected BaseWidget createWidget() {
		lookedWidget = (LookedWidget) findViewById(R.id.looked_widget);
		lookedWidget.setWidgetView(this);
		lookedWidget.initWidget();
		return lookedWidget;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LookedMeActivity.this.finish();
			}
		});
		setRightButton(R.drawable.refresh, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LookedMeActivity.this.lookedWidget.refresh();
			}
		});

		setTitle(R.string.looked_title);
	}

	@Override
	public void onRequestStart() {
		super.onRequestStart();
		showProgressDialog(R.string.string_user_get_phone_check_num, true);
	}

	@Override
	public void onRequestFinished() {
		super.onRequestFinished();
		hideProgress();
	}

	@Override
	public void onRequestFailed(String msg) {
		// Failure handling is left entirely to the base class.
		super.onRequestFailed(msg);
	}
}
