/*
 * Shows one user's profile through the details widget and acts as its view. It reads the target
 * from the Form this screen was opened with and sets the title to the user's name. It routes
 * report, photo, avatar and gift-shop requests to their screens and turns greet, follow and block
 * results into toasts. Each result toast shows the server's message when there is one, and a
 * localized default otherwise. The left title button hands control to the widget's
 * refreshPresenter and does not call finish itself. The right button opens the widget's drop-down
 * menu, anchored on the tapped view.
 */
package com.selvelin.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.activity.PhotoActivity;
import com.app.activity.YFBaseActivity;
import com.app.details.DetailsView;
import com.app.details.DetailsWidget;
import com.app.model.form.Form;
import com.app.model.form.PhotoForm;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseWidget;
import com.app.util.Logger;
import com.selvelin.main.R;

public class DetailsActivity extends YFBaseActivity implements DetailsView{
	private DetailsWidget detailsWidget = null;

	@Override
	protected BaseWidget createWidget() {
		detailsWidget = (DetailsWidget)findViewById(R.id.widget_details);
		detailsWidget.setWidgetView(this);
		detailsWidget.initWidget();
		return detailsWidget;
	}
	

	/**
	 * Empty and without a super call, so the base class's initData does nothing for this screen.
	 */
	@Override
	protected void initData() {
	}
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The left button goes to the widget, not to finish, so anything that closes the
				// screen happens inside the widget.
				detailsWidget.refreshPresenter();
			}
		});
		setRightButton(R.drawable.ic_menu_detials, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				detailsWidget.showDropDown(v);
			}
		});
	}

	@Override
	public void reportUser(String userId) {
		// The log line is written only when logging is switched on. The report screen opens either
		// way.
		if(Logger.enabled){
			Logger.log("Details", "report:"+userId);
		}
	
		Form form = new Form();
		form.setUid(userId);
		openActivity(UserreportActivity.class, form);
	}

	@Override
	public void setTitleName(String targetUserName) {
		setTitleText(targetUserName);
	}

	@Override
	public void openPhoto(PhotoForm form) {
		openActivity(PhotoActivity.class, form);
	}

	@Override
	public void showGreetSuccess(String errorReason) {
		// For example, errorReason "" shows the details_greet_success text, while a non-empty
		// server message is shown unchanged. The five methods below follow the same rule with
		// their own defaults.
		showToast(TextUtils.isEmpty(errorReason)?getResString(R.string.details_greet_success):errorReason);
	}

	@Override
	public void showGreetFail(String errorReason) {
		showToast(TextUtils.isEmpty(errorReason)?getResString(R.string.details_greet_fail):errorReason);
	}
	
	@Override
	public void showFollowSuccess(String errorReason) {
		showToast(TextUtils.isEmpty(errorReason)?getResString(R.string.details_follow_success):errorReason);
	}

	@Override
	public void showFollowFail(String errorReason) {
		showToast(TextUtils.isEmpty(errorReason)?getResString(R.string.details_follow_fail):errorReason);
	}

	@Override
	public void showBlackSuccess(String errorReason) {
		showToast(TextUtils.isEmpty(errorReason)?getResString(R.string.details_black_success):errorReason);
	}

	@Override
	public void showBlackFail(String errorReason) {
		showToast(TextUtils.isEmpty(errorReason)?getResString(R.string.details_black_fail):errorReason);
	}

	@Override
	public void showLoading() {
		showProgressDialog(R.string.details_loading, true);
	}


	@Override
	public Form getParamForm() {
		// Callers such as CharmActivity open this screen with a Form holding the target uid, and
		// this cast relies on that.
		return (Form)getParam();
	}


	@Override
	public void openAvatar(UserDetailP user) {
		// The keys "name" and "img" must match what AvatarActivity reads from its extras.
		Bundle bundle=new Bundle();
		bundle.putString("name", user.getNickname());
		bundle.putString("img", user.getBig_avatar());
		Intent intent = new Intent(this,AvatarActivity.class); 
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void openGiftShop(String uid) {
		Form uf=new Form();
		uf.setUid(uid);
		openActivity(GiftShopActivity.class, uf);
	}
}
