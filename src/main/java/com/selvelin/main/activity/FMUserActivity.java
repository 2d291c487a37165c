/*
 * Lists the current user's own moments through the FMUser widget and acts as its view. The right
 * pencil button opens the publish screen. Tapping a moment opens its detail screen, photos open in
 * PhotoActivity, and the "no more data" and error states become toasts.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.PhotoActivity;
import com.app.activity.YFBaseActivity;
import com.app.friendmomentuserwidget.FMUserBaseView;
import com.app.friendmomentuserwidget.FMUserWidget;
import com.app.model.form.Form;
import com.app.model.form.UserForm;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * 我的动态
 */
public class FMUserActivity extends YFBaseActivity implements FMUserBaseView{

	/**
	 * Package-private and assigned only in createWidget; nothing else in this class reads it.
	 */
	FMUserWidget fmUserWidget;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitleText("我的动态");
		setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		setRightButton(R.drawable.iv_fm_edit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(PublishMomentActivity.class, null);
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		fmUserWidget = (FMUserWidget) findViewById(R.id.widget_fmuser);
		fmUserWidget.setWidgetView(this);
		fmUserWidget.initWidget();
		return fmUserWidget;
	}
	
	@Override
	public void setCurrentFeedId(String feedId) {
		Form form = new Form();
		// The feed id is carried in the Form's uid field, so MomentLUserActivity must read it from
		// there as a feed id.
		form.setUid(feedId);
		openActivity(MomentLUserActivity.class, form);
	}

	@Override
	public void showNoMoreData() {
		showToast("没有更多的数据咯");
	}

	@Override
	public void showError(String errorReason) {
		showToast(errorReason);
	}

	@Override
	public void showForm(UserForm form) {
		openActivity(PhotoActivity.class, form);
	}
}
