/*
 * Binds a phone number to the current account in two steps. First a code is sent to the number in
 * the phone field. Then that number is submitted with the code the user typed. Both requests trim
 * their inputs. A null result shows the request-failure text, any other result shows its reason
 * text, and only a successful bind closes the screen.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.selvelin.main.R;

/**
 * Binds a phone to my account, or binds another one, with the code sent to it.
 */
public class UserBindPhoneActivity extends YFBaseActivity {
	private EditText phoneInput;
	private EditText codeInput;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("绑定手机");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		phoneInput = (EditText) findViewById(R.id.edt_bind_phone_number);
		codeInput = (EditText) findViewById(R.id.edt_bind_phone_code);
		// The field starts with the mobile already on the current user and can be edited before
		// sending.
		phoneInput.setText(AppCore.getInstance().getCurrentUser().getMobile());
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_bind_phone_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppCore.getInstance().sendSmsCode(phoneInput.getText().toString().trim(), new ResultCallback<BaseProtocol>() {
					@Override
					public void onResult(BaseProtocol result) {
						// The reason is shown whether or not the send succeeded; nothing else on
						// the screen changes.
						showToast(result == null ? getString(R.string.error_request_fail) : result.getError_reason());
					}
				});
			}
		});
		findViewById(R.id.btn_bind_phone_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppCore.getInstance().bindPhone(phoneInput.getText().toString().trim(), codeInput.getText().toString().trim(),
						new ResultCallback<BaseProtocol>() {
							@Override
							public void onResult(BaseProtocol result) {
								if (result == null) {
									showToast(getString(R.string.error_request_fail));
									return;
								}
								showToast(result.getError_reason());
								// On failure the screen stays open so the number or code can be
								// corrected and submitted again.
								if (result.isErrorNone()) {
									finish();
								}
							}
						});
			}
		});
	}
}
