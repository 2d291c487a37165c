/*
 * Sets the title and a back arrow that finishes the screen, then wires two buttons to the app's
 * function router from AppCore: one opens the page for binding a new phone, the other logs out.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.selvelin.main.R;

/**
 * Settings: my account's phone and password pages, and logging out.
 */
public class UserSettingActivity extends YFBaseActivity {
	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("设置");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void addListeners() {
		// Each click asks AppCore.getInstance() for the router afresh, so the activity keeps no
		// router reference.
		findViewById(R.id.usercenter_settingaccount_bindphone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppCore.getInstance().getFunctionRouter().openRebindPhone();
			}
		});
		findViewById(R.id.btn_user_setting_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppCore.getInstance().getFunctionRouter().logout();
			}
		});
	}
}
