/*
 * Shows the layout's YfAnswerWidget under a title and a back arrow that finishes the screen. When
 * the widget calls openScore, the score screen opens and this one finishes, so BACK from the
 * scores does not return to the answered page.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.ui.BaseWidget;
import com.app.yfanswer.YfAnswerView;
import com.app.yfanswer.YfAnswerWidget;
import com.selvelin.main.R;

/**
 * Answering another user's yuanfen question; the match scores follow.
 */
public class YfAnswerActivity extends YFBaseActivity implements YfAnswerView {

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("回答问题");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		YfAnswerWidget widget = (YfAnswerWidget) findViewById(R.id.widget_yfanswer);
		widget.setWidgetView(this);
		return widget;
	}

	@Override
	public void openScore() {
		openActivity(YfScoreActivity.class, null);
		finish();
	}
}
