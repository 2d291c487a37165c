/*
 * Shows the static "about charm" widget with a title. A back arrow, attached in addListeners,
 * closes the screen.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.charmrankwidget.WhatIsCharmWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * 魅力值关于
 */
public class CharmAboutActivity extends YFBaseActivity{

	private WhatIsCharmWidget aboutWidget;

	@Override
	protected BaseWidget createWidget() {
		aboutWidget=(WhatIsCharmWidget)findViewById(R.id.widget_charmabout);
		aboutWidget.initWidget();
		return aboutWidget;
	}

	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitleText("关于魅力值");
	}
	/** 标题栏返回键监听 */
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
	
	
}
