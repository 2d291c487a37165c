/*
 * Reuses MessageWidget in show-only mode to list followed entries, loading its data as soon as the
 * widget is created. A click on the right-hand text shows the latest messages. The left control
 * and the Back key both just finish the screen.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.message.MessageWidget;
import com.app.message.view.MessageActionView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class MyConcernedActivity extends YFBaseActivity implements MessageActionView {

	private MessageWidget messageWidget = null;
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.my_concerned_title);
	}
	
	@Override
	protected BaseWidget createWidget() {
		messageWidget = (MessageWidget)findViewById(R.id.widget_message);
		messageWidget.setShowOnlyMode(true);
		messageWidget.setActionView(this);
		messageWidget.loadData();
		return messageWidget;
	}

	@Override
	public void showLastButton() {
		// Only the label is set here; the click that shows the latest messages is attached in
		// addListeners.
		setRightText(R.string.message_last);
	}
	
	/**
	 * This screen offers no ignore button.
	 */
	@Override
	public void showIgnoreButton() {
		
	}
	
	@Override
	protected void addListeners() {
		super.addListeners();
		setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageWidget.showLastMessages();
			}
		});
		setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截back事件
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
}
