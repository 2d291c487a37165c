/*
 * A screen around the online widget, with a fixed title and a back button that closes it. The
 * widget is taken from the inflated layout and given this activity as its host view.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.online.OnlineWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * The users online now, for a user who may view them.
 */
public class OnlineActivity extends YFBaseActivity {

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("在线的人");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		// The widget is found in the layout, not built here, so the content view must already
		// contain widget_online.
		OnlineWidget widget = (OnlineWidget) findViewById(R.id.widget_online);
		widget.setWidgetView(this);
		return widget;
	}
}
