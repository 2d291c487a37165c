/*
 * Edits the current user's nickname. The field starts with the current nickname, and saving sends
 * the trimmed text as the single field "nickname" through updateUserInfo. On success, a guide set
 * on the navigator is told through onNicknameEdited(0), and this activity does not finish itself.
 * With no guide, the screen finishes. A null result or an error result shows a toast, and the
 * screen stays open.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.MaleGuide;
import com.app.model.protocol.UserDetailP;
import com.selvelin.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes my nickname; a guide that is set hears onNicknameEdited, otherwise the screen closes.
 */
public class UserChangeNicknameActivity extends YFBaseActivity {
	private EditText nicknameInput;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("修改昵称");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nicknameInput = (EditText) findViewById(R.id.edt_user_nickname);
		nicknameInput.setText(AppCore.getInstance().getCurrentUser().getNickname());
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_user_center_info_nickname).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> fields = new HashMap<String, String>();
				fields.put("nickname", nicknameInput.getText().toString().trim());
				AppCore.getInstance().updateUserInfo(fields, new ResultCallback<UserDetailP>() {
					@Override
					public void onResult(UserDetailP result) {
						if (result == null || !result.isErrorNone()) {
							// null means no answer was received, so the generic failure text is
							// shown; otherwise the server's reason is shown.
							showToast(result == null ? getString(R.string.error_request_fail) : result.getError_reason());
							return;
						}
						// The guide is looked up only when the answer arrives, not when the screen
						// opens.
						MaleGuide process = AppCore.getNavigator().getProcess();
						if (process != null) {
							process.onNicknameEdited(0);
						} else {
							finish();
						}
					}
				});
			}
		});
	}
}
