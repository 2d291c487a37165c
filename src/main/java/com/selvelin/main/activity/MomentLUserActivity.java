/*
 * Lists the users who liked a moment in a MomentLikeUsersWidget, titled with the click-like
 * string, and closes when the left back button is pressed.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.likeusers.MomentLikeUsersBaseView;
import com.app.likeusers.MomentLikeUsersWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class MomentLUserActivity extends YFBaseActivity implements MomentLikeUsersBaseView {

	MomentLikeUsersWidget likeUsersWidget;
	
	@Override
	protected BaseWidget createWidget() {
		likeUsersWidget = (MomentLikeUsersWidget)findViewById(R.id.widget_likeusers);
		likeUsersWidget.setWidgetView(this);
		// The widget is initialised right after it is given this activity as its view.
		likeUsersWidget.initWidget();
		return likeUsersWidget;
	}
	
	@Override
	protected void addListeners() {
		super.addListeners();
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitleText(getResString(R.string.txt_moment_click_like));
	}
}
