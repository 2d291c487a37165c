/*
 * Login screen that hosts the login widget and hides the left button, so the title bar offers no
 * way back. It reacts to widget callbacks with a progress dialog during login, a toast on errors,
 * and navigation to registration or password recovery. It also hands the widget a StartProcess as
 * its MaleGuide, and the back key marks the app for exit before closing.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.activity.YFBaseActivity;
import com.app.login.LoginView;
import com.app.login.LoginWidget;
import com.app.model.MaleGuide;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;
import com.selvelin.main.process.StartProcess;

/**
 * 登录
 */
public class LoginActivity extends YFBaseActivity implements LoginView {

	private LoginWidget loginWidget = null;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.login_title);
		hideLeftButton();
	}

	@Override
	protected void addListeners() {
		super.addListeners();
	}

	@Override
	protected BaseWidget createWidget() {
		loginWidget = (LoginWidget) findViewById(R.id.widget_login);
		loginWidget.setWidgetView(this);
		return loginWidget;
	}

	@Override
	public void onRequestStart() {
		// Unlike the other callbacks here, this does not call the superclass before showing the
		// dialog.
		showProgressDialog(getResString(R.string.login_being), true);
	}

	@Override
	public void showError(String msg) {
		hideProgress();
		showToast(msg);
	}

	@Override
	public void openRegister() {
		// Registration replaces the login screen, whereas password recovery stacks on top of it so
		// going back returns here.
		openActivity(RegisterActivity.class, null);
		finish();
	}

	@Override
	public void openForgotPassword() {
		openActivity(ForgotPassWordActivity.class, null);
	}

	@Override
	public MaleGuide getStartProcess() {
		// A new StartProcess is built on every call; no instance is kept.
		return new StartProcess();
	}

	@Override
	public void onRequestFinished() {
		super.onRequestFinished();
		hideProgress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=true;
		// Only a back key press takes this path and always reports handled; markExit(true) is
		// called before finish so the close counts as leaving the app.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			markExit(true);
			finish();
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
