/*
 * Hosts the discovery hub widget and acts as its view. It shows the side-menu button and maps the
 * widget's entries to the shake, bottle, online, gift-receive, charm-ranking, wealth-ranking and
 * splash screens. Loading opens a progress indicator that onRefresh hides, and errors become
 * toasts. When the app-wide menu flag is set, back closes the menu instead of taking the default
 * back action.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.app.activity.YFBaseActivity;
import com.app.foundwidget.FoundView;
import com.app.foundwidget.FoundWidget;
import com.app.model.AppContext;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class FoundActivity extends YFBaseActivity implements FoundView{
	private FoundWidget foundWidget;

	@Override
	protected BaseWidget createWidget() {
		foundWidget = (FoundWidget) findViewById(R.id.foundWidget);
		foundWidget.setWidgetView(this);
		foundWidget.initWidget();
		// Adds the side-menu button to the title bar once the widget is set up; handleBackKey
		// later clicks this left button.
		showMenuButton();
		return foundWidget;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitleText("发现");

	}

	/**
	 * Empty and without a super call, so none of the base class's listeners are attached on this
	 * screen.
	 */
	@Override
	protected void addListeners() {
	}

	@Override
	public void openShake() {
		openActivity(ShakeActivity.class, null);

	}

	@Override
	public void openBottle() {
		openActivity(BottleActivity.class, null);
	}

	@Override
	public void openOnline() {
		openActivity(OnlineActivity.class,null);
	}

	@Override
	public void openSplash() {
		openActivity(YFSplashActivity.class, null);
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

	@Override
	public void onRefresh() {
		super.onRefresh();
		hideProgress();
		
	}

	@Override
	public void openGiftReceive() {
		openActivity(GiftReceiveActivity.class,null);
	}

	@Override
	public void openCharm() {
		openActivity(CharmActivity.class,null);
	}

	@Override
	public void openWealth() {
		openActivity(WealthActivity.class,null);
		
	}

	@Override
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		// menuShowing is shared through the AppContext singleton. While it is true, back performs
		// a click on the left (menu) button and is consumed. Otherwise the base class decides.
		if (keyCode == KeyEvent.KEYCODE_BACK && AppContext.getInstance().menuShowing) {
			Button backButton = getLeftButton();
			backButton.performClick();
			return true;
		} else {
			return super.handleBackKey(keyCode, event);
		}
	}
}
