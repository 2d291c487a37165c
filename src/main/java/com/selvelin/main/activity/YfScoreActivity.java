/*
 * Hosts the layout's YfScoreWidget under a title and a back arrow that finishes the screen. When
 * the widget asks, it opens the answer screen or the question-setting screen; unlike the answer
 * screen, it stays open underneath them.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.yfscore.YfScoreHostView;
import com.app.yfscore.YfScoreWidget;
import com.selvelin.main.R;

/**
 * The yuanfen match scores between the current user and another.
 */
public class YfScoreActivity extends YFBaseActivity implements YfScoreHostView {

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("缘分指数");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		YfScoreWidget widget = (YfScoreWidget) findViewById(R.id.widget_yfscore);
		widget.setWidgetView(this);
		return widget;
	}

	@Override
	public void openAnswer() {
		openActivity(YfAnswerActivity.class, null);
	}

	@Override
	public void openSplash() {
		openActivity(YFSplashActivity.class, null);
	}
}
