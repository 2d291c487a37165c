/*
 * Loads the current user's five partner conditions into five text fields and saves them back as
 * one updateUserInfo request. The inputs and keys arrays are parallel, and the values array in
 * onInit follows the same order. Saving reuses UserMonologueActivity.SavedCallback, which toasts
 * the outcome and finishes on success. Cancel finishes without saving.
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
 * The partner I look for: age, place, height, education and income.
 */
public class UserConditionActivity extends YFBaseActivity {
	/**
	 * Order matters: keys[i] and values[i] in onInit must describe the field inputs[i], and all
	 * three arrays need the same length or the loops index past one of them.
	 */
	private final int[] inputs = {R.id.user_condition_txt_age, R.id.user_condition_txt_place,
			R.id.user_condition_txt_heigh, R.id.user_condition_txt_xueli, R.id.user_condition_txt_income};
	private final String[] keys = {"condition_age", "condition_place", "condition_height", "condition_education",
			"condition_income"};

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("择偶条件");
		UserDetailP user = AppCore.getInstance().getCurrentUser();
		String[] values = {user.getCondition_age(), user.getCondition_place(), user.getCondition_height(),
				user.getCondition_education(), user.getCondition_income()};
		for (int i = 0; i < inputs.length; i++) {
			((EditText) findViewById(inputs[i])).setText(values[i]);
		}
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_user_condition_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_user_condition_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> fields = new HashMap<String, String>();
				for (int i = 0; i < inputs.length; i++) {
					// Every field is sent, changed or not, after trimming; an emptied field is
					// sent as an empty string.
					fields.put(keys[i], ((EditText) findViewById(inputs[i])).getText().toString().trim());
				}
				AppCore.getInstance().updateUserInfo(fields, new UserMonologueActivity.SavedCallback(UserConditionActivity.this));
			}
		});
	}
}
