/*
 * Shows the shake screen: onInit sets the title and a back button that finishes the activity, and
 * createWidget passes this activity to the layout's ShakeWidget as its view and returns the widget
 * to the base class.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.shake.ShakeWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Shake the phone to meet a random other user.
 */
public class ShakeActivity extends YFBaseActivity {

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("摇一摇");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		ShakeWidget widget = (ShakeWidget) findViewById(R.id.widget_shake);
		widget.setWidgetView(this);
		return widget;
	}
}
