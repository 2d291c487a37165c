/*
 * Hosts the message-chat widget on a camera-capable base activity and acts as its view. It maps
 * the widget's callbacks to title text, toasts and navigation to the answer, score, splash,
 * burn-image, gift-shop and avatar screens. It also hands photo capture and crop requests to the
 * base class. The right title button reloads the chat list, and the left button goes through the
 * widget (see below). A MaleChatProcess guide object is created the first time it is requested and
 * reused afterwards.
 */
package com.selvelin.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.core.ResultCallback;
import com.app.message.MessageChatWidget;
import com.app.message.adapter.ChatActivityView;
import com.app.model.MaleGuide;
import com.app.model.form.Form;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;
import com.selvelin.main.process.MaleChatProcess;

public class ChatActivity extends CameraActivity implements ChatActivityView {

	private MessageChatWidget chatWidget=null;
	private MaleGuide guideProcess=null;
	@Override
	protected BaseWidget createWidget() {
		chatWidget=(MessageChatWidget)findViewById(R.id.widget_chat);
		chatWidget.setWidgetView(this);
		return chatWidget;
	}
	
	@Override
	protected void addListeners() {
		super.addListeners();
		// Back does not call finish here; the widget leaves the chat through its presenter, which
		// closes the screen.
		setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chatWidget.leave();
			}
		});
		
		setRightClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chatWidget.refreshChatList();
			}
		});
	}

	@Override
	public Form getParamForm() {
		// The parameter this screen was opened with must be a Form, or the cast throws
		// ClassCastException.
		return (Form)getParam();
	}

	@Override
	public void showLastMessageHint() {
		toastRes(R.string.chat_last);
	}

	@Override
	public void setTitleName(String nickName) {
		setTitleText(nickName);
	}

	@Override
	public void onMessageIgnored(String oldText) {
		//nothing
	}

	@Override
	public void showSendError(String errReason) {
		// If the error reason is empty, the localized "send failed" text is shown; otherwise the
		// server's reason is shown as given.
		showToast(TextUtils.isEmpty(errReason)?getResString(R.string.chat_send_fail):errReason);
	}

	@Override
	public MaleGuide getMaleGuideProcess() {
		// Created on first request and kept in the field, so every later call returns the same
		// instance.
		if(null==guideProcess){
			guideProcess=new MaleChatProcess();
		}
		return guideProcess;
	}
	
	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void openAnswer() {
		openActivity(YfAnswerActivity.class, null);
	}

	@Override
	public void openScore() {
		openActivity(YfScoreActivity.class, null);
	}

	@Override
	public void openSplash() {
		openActivity(YFSplashActivity.class, null);
	}

	@Override
	public void pickPhoto(ResultCallback<String> callBack) {
		capturePhoto(callBack, null);
	}

	@Override
	public void cropPhoto(ResultCallback<String> callBack) {
		// Unlike pickPhoto, this passes CropActivity as the second argument to the base-class
		// chooser.
		choosePhoto(callBack, CropActivity.class);
	}

	@Override
	public void openAvatar(String imgURL) {
		Intent intent = new Intent(this, AvatarActivity.class);
		// The nickname is read back from the title view, which setTitleName fills, so it is
		// whatever the title shows when the tap happens. Both extras match the keys AvatarActivity
		// reads.
		intent.putExtra("name", ((TextView) findViewById(R.id.txt_top_center)).getText().toString());
		intent.putExtra("img", imgURL);
		startActivity(intent);
	}

	@Override
	public void openImgBurn() {
		openActivity(ImgBurnActivity.class, null);
	}

	@Override
	public void openGiftShop(String uid) {
		Form uf=new Form();
		uf.setUid(uid);
		// The uid travels inside a Form, the same way DetailsActivity passes it to the gift shop.
		openActivity(GiftShopActivity.class, uf);
	}

}
