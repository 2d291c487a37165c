/*
 * Hosts the drift-bottle widget. It forwards back presses to the widget and lets the widget close
 * the screen through closeActivity. It turns the widget's loading, refresh and error callbacks
 * into a progress indicator and toasts. showLoading shows the progress and onRefresh hides it, so
 * each load is expected to end in onRefresh.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.app.activity.YFBaseActivity;
import com.app.bottle.BottleView;
import com.app.bottle.BottleWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class BottleActivity extends YFBaseActivity implements BottleView {
	private BottleWidget bottleWidget = null;

	@Override
	protected BaseWidget createWidget() {
		bottleWidget = (BottleWidget)findViewById(R.id.widget_bottle);
		bottleWidget.setWidgetView(this);
		bottleWidget.initWidget();
		return bottleWidget;
	}
	
	/**
	 * The widget calls this when it decides to leave, because onKeyDown hands back presses to the
	 * widget instead of finishing.
	 */
	@Override
	public void closeActivity() {
		finish();
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitleText("漂流瓶");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event goes to the widget and is consumed. Key-repeat events with a
		// count above 0 fall through to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			bottleWidget.onBackKey();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		hideProgress();
		
	}

	@Override
	public void onError(String errorReason) {
		super.onError(errorReason);
		showToast(errorReason);
		
	}

	@Override
	public void showLoading() {
		super.showLoading();
		showProgress("请求数据中");
		
	}
}
