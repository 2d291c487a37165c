/*
 * Shows the current user's credit level and four buttons that open the profile, photo,
 * phone-binding and id-check pages. On each resume it asks for fresh user info. Whatever the
 * answer, it then writes the current user's credit into the level text. Returning from one of
 * those pages therefore shows the level as reloaded.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.core.router.RouterBase;
import com.selvelin.main.R;

/**
 * My credit level as the server gives it, and the steps that raise it.
 */
public class UserCreditActivity extends YFBaseActivity {
	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("诚信等级");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void addListeners() {
		// The router is read once and captured by all four listeners.
		final RouterBase router = AppCore.getInstance().getFunctionRouter();
		findViewById(R.id.btn_settingcredit_info).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				router.openUserInfo();
			}
		});
		findViewById(R.id.btn_settingcredit_post_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				router.openUserPhoto();
			}
		});
		findViewById(R.id.btn_settingcredit_bind_mobile).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				router.openBindPhone();
			}
		});
		findViewById(R.id.btn_settingcredit_identity).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				router.openCheckId();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The loaded flag is not checked; the text is set from whatever getCurrentUser() returns
		// once the load answers.
		AppCore.getInstance().loadUserInfo(new ResultCallback<Boolean>() {
			@Override
			public void onResult(Boolean loaded) {
				((TextView) findViewById(R.id.txt_user_credit_level)).setText("诚信等级：" + AppCore.getInstance().getCurrentUser().getCredit());
			}
		});
	}
}
