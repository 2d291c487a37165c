/*
 * Shows the message list in a MessageWidget and refreshes it once initData runs. The title bar's
 * right-hand control is wired to show the latest messages. Through MessageActionView, the widget
 * decides whether that control shows the latest messages or ignores all messages.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.message.MessageWidget;
import com.app.message.view.MessageActionView;
import com.app.model.AccountManager;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class MessageActivity extends YFBaseActivity implements MessageActionView {

	private MessageWidget messageWidget = null;
	
	@Override
	protected void initData() {
		super.initData();
		setTitle(R.string.message_title);
		AccountManager.getInstance().addActivity(this);
		// Runs after createWidget, which sets messageWidget; earlier it would be null.
		messageWidget.refreshData();
	}
	
	@Override
	protected BaseWidget createWidget() {
		// The widget is stored here for initData and the click handlers. setActionView lets the
		// widget call showLastButton and showIgnoreButton on this activity.
		messageWidget = (MessageWidget)findViewById(R.id.widget_message);
		messageWidget.setActionView(this);
		return messageWidget;
	}

	@Override
	public void showLastButton() {
		setRightText(getString(R.string.message_last), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageWidget.showLastMessages();
			}
		});
	}
	
	@Override
	protected void addListeners() {
		super.addListeners();
		// The right-hand click shows the latest messages, as showLastButton sets it too.
		setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageWidget.showLastMessages();
			}
		});
	}

	@Override
	public void showIgnoreButton() {
		// Sets the right-hand button so that a click calls ignoreAll on the widget.
		setRightButton(R.string.message_ignore, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageWidget.ignoreAll();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
