/*
 * Shows the current user's id status and submits the trimmed name and id number through checkId. A
 * null result shows the request-failure text. Any other result shows its reason. On success that
 * same reason text replaces the status line, so the line shows the server's reply without
 * reloading the user.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.selvelin.main.R;

/**
 * Sends my name and id card number for checking, and shows how the check stands.
 */
public class UserCheckIdActivity extends YFBaseActivity {
	private TextView status;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("身份认证");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		status = (TextView) findViewById(R.id.txt_idcard_auth_status);
		status.setText(AppCore.getInstance().getCurrentUser().getId_status());
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_user_center_idcard_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are read at the moment of the click rather than kept from init.
				String name = ((EditText) findViewById(R.id.edt_user_idcard_name)).getText().toString().trim();
				String number = ((EditText) findViewById(R.id.edittext_user_center_idcard_number)).getText().toString().trim();
				AppCore.getInstance().checkId(name, number, new ResultCallback<BaseProtocol>() {
					@Override
					public void onResult(BaseProtocol result) {
						if (result == null) {
							showToast(getString(R.string.error_request_fail));
							return;
						}
						showToast(result.getError_reason());
						if (result.isErrorNone()) {
							// The status line changes only on success; a rejected check leaves the
							// earlier status in place.
							status.setText(result.getError_reason());
						}
					}
				});
			}
		});
	}
}
