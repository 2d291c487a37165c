/*
 * Hosts the batch-greet widget and registers itself as the view the widget reports to. It titles
 * the screen and shows a wait dialog when loading starts. It also takes over the back key.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.activity.YFBaseActivity;
import com.app.batchgreet.BatchGreetView;
import com.app.batchgreet.BatchGreetWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class BatchGreetActivity extends YFBaseActivity implements BatchGreetView {
	
	private BatchGreetWidget batchGreetWidget = null;

	@Override
	protected BaseWidget createWidget() {
		// The layout lookup and view wiring run only on the first call, so repeated calls return
		// the same widget.
		if (batchGreetWidget==null){
			batchGreetWidget = (BatchGreetWidget)findViewById(R.id.widget_batch_greet);
			batchGreetWidget.setGreetView(this);
		}
		
		return batchGreetWidget;
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.activity_batch_greet_title);
	}
	
	@Override
	protected void addListeners() {
		super.addListeners();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here. Every other key returns false without reaching the superclass
		// handler.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	@Override
	public void showLoading() {
		showProgressDialog(R.string.activity_batch_greet_wait, false);
	}
}
