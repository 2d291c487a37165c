/*
 * Hosts the greeting-message widget, forwards the title bar's right button to it, and shows a
 * toast when the widget reports the last message. Unlike most sibling screens, createWidget
 * registers this activity through setGreetView and does not call initWidget.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.message.GreetMessageWidget;
import com.app.message.view.GreetMessageView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class GreetMessageActivity extends YFBaseActivity implements GreetMessageView {

	private GreetMessageWidget greetMessageWidget = null;
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.greet_message_title);
	}
	
	@Override
	protected BaseWidget createWidget() {
		greetMessageWidget = (GreetMessageWidget) findViewById(R.id.widget_greet_message);
		greetMessageWidget.setGreetView(this);
		return greetMessageWidget;
	}
	
	@Override
	protected void addListeners() {
		super.addListeners();
		setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// What the right button does is decided by the widget; this activity only forwards the
		// click.
		setRightClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				greetMessageWidget.onRightClick();
			}
		});
	}

	@Override
	public void onLastMessage() {
		// Called by the widget when no further message is left to show.
		toastRes(R.string.greet_message_last);
	}
}
