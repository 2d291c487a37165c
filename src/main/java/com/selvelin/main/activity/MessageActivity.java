package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.activity.loader.ImageLoader;
import com.app.message.MessageWidget;
import com.app.message.view.MessageActionView;
import com.app.model.AccountManager;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class MessageActivity extends YFBaseActivity implements MessageActionView {

	private MessageWidget messageWidget = null;
	
	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setTitle(R.string.message_title);
		AccountManager.getInstance().addActivity(this);
		// Runs after super.onCreateContent, which is where onCreateWidget sets messageWidget;
		// earlier it would be null.
		messageWidget.refreshData();
	}
	
	@Override
	protected BaseWidget onCreateWidget() {
		messageWidget = (MessageWidget)findViewById(R.id.widget_message);
		messageWidget.setActionView(this);
		return messageWidget;
	}

	@Override
	public void showLastButton() {
		setRightText(R.string.message_last);
	}
	
	@Override
	protected void addViewAction() {
		super.addViewAction();
		// The right-hand click shows the latest messages. It is registered here even though the
		// text is only set by showLastButton.
		setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageWidget.showLastMessages();
			}
		});
	}

	@Override
	public void showIgnoreButton() {
		// This replaces the right button with an ignore-all action for the list.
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
		 ImageLoader imgLoader = new ImageLoader(R.drawable.avatar_default);
	}
}
