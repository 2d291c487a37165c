/*
 * Collects the account, the code and the new password, and sends button taps to its presenter. The
 * presenter calls the server and reports back through the ForgotPassWordView methods of this
 * widget. Each report is handed on to the host screen set by setWidgetView, and a successful reset
 * also closes the widget.
 */
package com.app.findpassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Forgotten password: a code is sent to the phone bound to the account, then the code and a new
 * password set it.
 */
public class ForgotPassWordWidget extends BaseWidget implements ForgotPassWordView, View.OnClickListener {
	private ForgotPassWordPresenter presenter = null;
	/**
	 * The host screen that displays the messages passed on below; it stays null until
	 * setWidgetView runs.
	 */
	private ForgotPassWordView view = null;
	private EditText accountInput;
	private EditText codeInput;
	private EditText passwordInput;
	private Button sendCodeButton;
	private Button submitButton;

	public ForgotPassWordWidget(Context context) {
		super(context);
	}

	public ForgotPassWordWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ForgotPassWordWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter getPresenter() {
		// Created on first request; onClick uses the field directly, so getPresenter must have run
		// before any button is tapped.
		if (presenter == null) {
			presenter = new ForgotPassWordPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.find_password_widget);
		accountInput = (EditText) findViewById(R.id.edittext_forgot_account);
		codeInput = (EditText) findViewById(R.id.edittext_forgot_code);
		passwordInput = (EditText) findViewById(R.id.edittext_forgot_password);
		sendCodeButton = (Button) findViewById(R.id.btn_forgot_send_code);
		submitButton = (Button) findViewById(R.id.btn_forgot_submit);
	}

	@Override
	protected void addListeners() {
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void setWidgetView(BaseView baseView) {
		super.setWidgetView(baseView);
		// The host must implement ForgotPassWordView, or this cast throws ClassCastException.
		view = (ForgotPassWordView) baseView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_forgot_send_code) {
			presenter.sendCode(accountInput.getText().toString());
		} else if (v.getId() == R.id.btn_forgot_submit) {
			// The account field is read again on submit, so the account is sent as it is typed
			// now, even if it was edited after the code was requested.
			presenter.resetPassword(accountInput.getText().toString(), codeInput.getText().toString(),
					passwordInput.getText().toString());
		}
	}

	@Override
	public void showSendCodeResult(String msg) {
		view.showSendCodeResult(msg);
	}

	@Override
	public void showResetResult(String msg) {
		view.showResetResult(msg);
		// Only a successful reset closes the widget, and only after the host has been given the
		// message.
		finish();
	}

	@Override
	public void showError(String errReason) {
		view.showError(errReason);
	}
}
