/*
 * Binds a phone to the new account: each button checks the number, then asks the presenter for an
 * SMS code or the binding, whose replies return to onCodeSent and onBound and are reported to the
 * MobileRegistView set via setRegistView.
 */
package com.app.moblieregist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.model.MaleGuide;
import com.app.model.protocol.BaseProtocol;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Binds a phone to the new account: the number, an SMS code the server sends, then the binding;
 * the guide goes on from there.
 */
public class MobileRegistWidget extends BaseWidget implements View.OnClickListener {
	/**
	 * Must be set before any click or reply, since every outcome is reported through it.
	 */
	private MobileRegistView registView;
	private MobileRegistPresenter presenter;
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button codeButton;

	public MobileRegistWidget(Context context) {
		super(context);
	}

	public MobileRegistWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MobileRegistWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setRegistView(MobileRegistView registView) {
		this.registView = registView;
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new MobileRegistPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.mobile_regist_test);
		phoneEdit = (EditText) findViewById(R.id.edittext_mobile_regist_phone);
		codeEdit = (EditText) findViewById(R.id.edittext_mobile_regist_code);
		codeButton = (Button) findViewById(R.id.btn_get_verificationNum);
	}

	@Override
	protected void addListeners() {
		codeButton.setOnClickListener(this);
		findViewById(R.id.btn_mobile_regist_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		// The whole string must be 1 followed by ten digits, e.g. 13800000000 passes while
		// +8613800000000 or a 10-digit number fails; this check runs for both buttons.
		if (!phone.matches("1\\d{10}")) {
			registView.onFailure(getString(R.string.wrong_phone_num));
			return;
		}
		if (v.getId() == R.id.btn_get_verificationNum) {
			presenter.sendCode(phone);
		} else {
			String code = codeEdit.getText().toString().trim();
			// Only the submit path needs a code; trimming first makes a blank code count as empty.
			if (TextUtils.isEmpty(code)) {
				registView.onFailure(getString(R.string.mobile_regist_code_empty));
				return;
			}
			presenter.bindPhone(phone, code);
		}
	}

	void onCodeSent(BaseProtocol result) {
		if (!result.isErrorNone()) {
			registView.onFailure(result.getError_reason());
			return;
		}
		// On success the server's reason text is shown as the message.
		registView.onMessage(result.getError_reason());
	}

	void onBound(BaseProtocol result) {
		if (!result.isErrorNone()) {
			registView.onFailure(result.getError_reason());
			return;
		}
		registView.onSuccess(result.getError_reason());
		// A running guide is told the phone is bound, with return code 0.
		MaleGuide process = AppCore.getNavigator().getProcess();
		if (process != null) {
			process.onMobileRegistered(0);
		}
	}
}
