/*
 * Shows the latest friend moments through the moments widget and acts as its view. It shows the
 * side-menu button and registers the activity with the account manager. The right pencil button
 * opens the publish screen. It routes report and photo requests to their screens and turns every
 * greet, collect, delete, no-more-data and error result into a toast of the given text. Back
 * behaves as in FoundActivity: while the app-wide menu flag is set, it clicks the left menu
 * button.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.app.activity.PhotoActivity;
import com.app.activity.YFBaseActivity;
import com.app.friendmoment.FriendMomentBaseView;
import com.app.friendmoment.FriendMomentWidget;
import com.app.model.AccountManager;
import com.app.model.AppContext;
import com.app.model.form.Form;
import com.app.model.form.PhotoForm;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class FriendMomentActivity extends YFBaseActivity implements FriendMomentBaseView{
    
	FriendMomentWidget momentWidget;
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitleText("最新动态");
		showMenuButton();
		// Registered with the account manager, as AvatarActivity does, so the manager keeps a
		// reference to this screen.
		AccountManager.getInstance().addActivity(this);
		setRightButton(R.drawable.iv_fm_edit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(PublishMomentActivity.class, null);
			}
		});
	}

	@Override
	public void openUserReport(String uid) {
		Form form = new Form();
		form.setUid(uid);
		// The reported uid travels in a Form, the same way DetailsActivity opens the report
		// screen.
		openActivity(UserreportActivity.class, form);
	}

	@Override
	public void showGreetLimit(String string) {
		showToast(string);
	}

	@Override
	public void showNoMoreMoments() {
		// Unlike the other toasts here, this text is fixed and does not come from the widget.
		showToast("没有更多的数据咯");
	}

	@Override
	public void showError(String errorReason) {
		showToast(errorReason);
	}

	@Override
	protected BaseWidget createWidget() {
		momentWidget = (FriendMomentWidget)findViewById(R.id.widget_fm);
		momentWidget.setWidgetView(this);
		momentWidget.initWidget();
		return momentWidget;
	}
	
	@Override
	public void showGreetError(String msg) {
		showToast(msg);
	}

	@Override
	public void showPhotoForm(PhotoForm form) {
		openActivity(PhotoActivity.class, form);
	}

	@Override
	public void showGreetSuccess(String errorReason) {
		// The text is shown as given, with no default, so an empty message produces an empty
		// toast.
		showToast(errorReason);
	}


	@Override
	public void showCollectResult(String errorReason) {
		showToast(errorReason);
	}

	@Override
	public void showDeleteResult(String msg) {
		showToast(msg);
	}

	@Override
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		// When menuShowing is true, back clicks the left menu button and is consumed; otherwise
		// the base class decides.
		if (keyCode == KeyEvent.KEYCODE_BACK && AppContext.getInstance().menuShowing) {
			Button backButton = getLeftButton();
			backButton.performClick();
			return true;
		} else {
			return super.handleBackKey(keyCode, event);
		}
	}

	@Override
	public void onError(String errorReason) {
		super.onError(errorReason);
		// The superclass handles the error first, then the reason is toasted.
		showToast(errorReason);
	}

	@Override
	public void onStartLoad() {
		super.onStartLoad();
	}

	@Override
	public void showNetError() {
		super.showNetError();
		// After the superclass's own handling, a localized network-error toast is added.
		toastRes(R.string.string_user_net_error);
	}

}
