/*
 * Sets the report title and a back arrow that finishes the screen. The layout's UserReportWidget
 * is given this activity as its view and handed to the base activity as its widget. A progress
 * message with the reporting text shows whenever a request starts.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.userreport.UserReportWidget;
import com.selvelin.main.R;

/**
 * Reports the user of the Form it is opened with.
 */
public class UserreportActivity extends YFBaseActivity {

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitle(R.string.user_report_title);
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		UserReportWidget widget = (UserReportWidget) findViewById(R.id.widget_user_report);
		widget.setWidgetView(this);
		return widget;
	}

	@Override
	public void onRequestStart() {
		showProgress(getString(R.string.user_report_being));
	}
}
