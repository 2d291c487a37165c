/*
 * Edits the current user's monologue and saves it as the single field "monologue". The nested
 * SavedCallback holds the save-outcome handling that the condition and profile screens share. It
 * shows a failure text on null, the server's reason on an error, and a fixed text on success. On
 * success it then finishes whichever activity it was given.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.protocol.UserDetailP;
import com.selvelin.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits my monologue, the text others read on my profile.
 */
public class UserMonologueActivity extends YFBaseActivity {
	private EditText monologueInput;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("内心独白");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		monologueInput = (EditText) findViewById(R.id.edt_user_monologue);
		monologueInput.setText(AppCore.getInstance().getCurrentUser().getMonologue());
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_user_info_monologue_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> fields = new HashMap<String, String>();
				fields.put("monologue", monologueInput.getText().toString().trim());
				AppCore.getInstance().updateUserInfo(fields, new SavedCallback(UserMonologueActivity.this));
			}
		});
	}

	/** Shows the server's answer to a save and closes the screen when it was saved. */
	static class SavedCallback implements ResultCallback<UserDetailP> {
		/**
		 * The activity whose toasts and finish() the callback uses; the callback keeps it until
		 * the response arrives.
		 */
		private final YFBaseActivity activity;

		SavedCallback(YFBaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(UserDetailP result) {
			// Only success finishes the activity, so after a failure the edited text stays and can
			// be saved again.
			if (result == null) {
				activity.showToast(activity.getString(R.string.error_request_fail));
			} else if (!result.isErrorNone()) {
				activity.showToast(result.getError_reason());
			} else {
				activity.showToast("保存成功");
				activity.finish();
			}
		}
	}
}
