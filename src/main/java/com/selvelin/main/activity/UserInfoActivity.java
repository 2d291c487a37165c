/*
 * Fills five text fields from the current user and sends them back as one updateUserInfo request.
 * The keys array supplies the request keys, matched index by index with the inputs array. On
 * success, UserMonologueActivity.SavedCallback closes the screen. The other three buttons only
 * route through the function router and do not save these fields first.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.model.protocol.UserDetailP;
import com.selvelin.main.R;

import java.util.HashMap;
import java.util.Map;

/**
 * My profile fields, edited and saved; nickname, monologue and phone have their own pages.
 */
public class UserInfoActivity extends YFBaseActivity {
	/**
	 * The order differs from the condition screen, with income before education; keys and the
	 * values array in onInit follow this same order.
	 */
	private final int[] inputs = {R.id.edt_user_info_age, R.id.edt_user_info_province, R.id.edt_user_info_height,
			R.id.edt_user_info_income, R.id.edt_user_info_education};
	private final String[] keys = {"age", "province", "height", "income", "education"};

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("个人资料");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		UserDetailP user = AppCore.getInstance().getCurrentUser();
		// Age is checked for null so that an unset age shows as an empty field rather than "null";
		// height goes through String.valueOf without that check.
		String[] values = {user.getAge() == null ? "" : String.valueOf(user.getAge()), user.getProvince(),
				String.valueOf(user.getHeight()), user.getIncome(), user.getEducation()};
		for (int i = 0; i < inputs.length; i++) {
			((EditText) findViewById(inputs[i])).setText(values[i]);
		}
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_user_info_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> fields = new HashMap<String, String>();
				for (int i = 0; i < inputs.length; i++) {
					// All five values are sent as trimmed strings, age and height included.
					fields.put(keys[i], ((EditText) findViewById(inputs[i])).getText().toString().trim());
				}
				AppCore.getInstance().updateUserInfo(fields, new UserMonologueActivity.SavedCallback(UserInfoActivity.this));
			}
		});
		findViewById(R.id.click_user_info_nickname).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppCore.getInstance().getFunctionRouter().openChangeNickname();
			}
		});
		findViewById(R.id.click_user_info_monologue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppCore.getInstance().getFunctionRouter().openMonologue();
			}
		});
		findViewById(R.id.btn_user_info_bind_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppCore.getInstance().getFunctionRouter().openBindPhone();
			}
		});
	}
}
