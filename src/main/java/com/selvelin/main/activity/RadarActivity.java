/*
 * A screen around the radar widget, with a fixed title and a back button that closes it. The
 * widget is taken from the inflated layout and given this activity as its host view.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.radar.RadarWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Users near the current user, nearest first.
 */
public class RadarActivity extends YFBaseActivity {

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("附近的人");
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
		// contain widget_radar.
		RadarWidget widget = (RadarWidget) findViewById(R.id.widget_radar);
		widget.setWidgetView(this);
		return widget;
	}
}
