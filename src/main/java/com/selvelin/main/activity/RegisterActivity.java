/*
 * Collects the registration form from a radio group, a date picker and four spinners and sends it
 * through the data manager. On success it stores the returned uid and password as the login and
 * hands control to a RegisterProcess guide. The birthday lives in three fields that both the
 * picker and the displayed text read. onInit must run before addListeners and register, since both
 * use the views it looks up. A null result is handled as a network failure, and a non-success
 * result shows the server's reason.
 */
package com.selvelin.main.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.MaleGuide;
import com.app.model.bean.LoginB;
import com.app.model.bean.RegisterB;
import com.app.model.protocol.UserDetailP;
import com.selvelin.main.R;
import com.selvelin.main.process.RegisterProcess;

import java.util.Locale;

/**
 * Registration: sex, birthday, area, height, education and income make a new account, which the
 * server gives a uid and a password and signs in; then the registration guide starts.
 */
public class RegisterActivity extends YFBaseActivity {
	private RadioGroup sexGroup;
	private TextView birthdayText;
	/**
	 * Default birthday shown before the user picks one; month is 1-based here (1 = January),
	 * unlike DatePickerDialog.
	 */
	private int year = 1990;
	private int month = 1;
	private int day = 1;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.regist_title);
		sexGroup = (RadioGroup) findViewById(R.id.rg_regist_sex);
		birthdayText = (TextView) findViewById(R.id.txt_regist_birthday_value);
		showBirthday();
	}

	@Override
	protected void addListeners() {
		super.addListeners();
		birthdayText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(RegisterActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int y, int m, int d) {
						year = y;
						// DatePicker months are 0-based, so a picked March arrives as m = 2 and is
						// stored as 3; the dialog is opened with month - 1 for the same reason.
						month = m + 1;
						day = d;
						showBirthday();
					}
				}, year, month - 1, day).show();
			}
		});
		findViewById(R.id.btn_regist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	private void showBirthday() {
		// Locale.US keeps the digits ASCII whatever the device locale; 1990, 1, 1 renders as
		// 1990-01-01, and register() sends this text as the birthday.
		birthdayText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
	}

	private String selected(int spinnerId) {
		return ((Spinner) findViewById(spinnerId)).getSelectedItem().toString();
	}

	private void register() {
		RegisterB form = new RegisterB();
		// Any checked button other than the woman button, and also no selection at all, is sent as
		// 1.
		form.sex = sexGroup.getCheckedRadioButtonId() == R.id.rb_regist_woman ? 0 : 1;
		form.birthday = birthdayText.getText().toString();
		form.province = selected(R.id.spn_regist_area);
		// Strips every non-digit, so an item such as "170cm" becomes 170; an item without digits
		// leaves an empty string, which parseInt rejects with NumberFormatException.
		form.height = Integer.parseInt(selected(R.id.spn_regist_height).replaceAll("\\D", ""));
		form.education = selected(R.id.spn_regist_edu);
		form.income = selected(R.id.spn_regist_income);
		onRequestStart();
		AppCore.getDataManager().register(form, new ResultCallback<UserDetailP>() {
			@Override
			public void onResult(UserDetailP result) {
				if (result == null) {
					showNetError();
				} else if (!result.isErrorNone()) {
					onRequestFailed(result.getError_reason());
				} else {
					onRequestFinished();
					onRegistered(result);
				}
			}
		});
	}

	private void onRegistered(UserDetailP user) {
		LoginB login = new LoginB();
		login.userName = user.getUid();
		login.password = user.getPassword();
		// The uid doubles as the user name, so the stored login is exactly what the server
		// returned.
		AppCore.getDataManager().saveLoginUser(user, login);
		AppCore.getDataManager().markLoggedIn();
		// The reason text is shown as a toast even on success.
		showToast(user.getError_reason());
		// The guide is set on the navigator before start(), so later screens such as the avatar
		// upload can reach it through getProcess().
		MaleGuide process = new RegisterProcess();
		AppCore.getNavigator().setProcess(process);
		process.start();
	}
}
