/*
 * Gives activities one reusable progress dialog, toasts that skip null or empty text, and the
 * ActivityForm read back from the PARAM_FORM extra.
 */
package com.app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.app.model.form.ActivityForm;

/**
 * The app's activities: the form they were opened with, messages, progress and resources.
 */
public class BaseActivity extends Activity {
	/** The intent extra that carries the form a screen is opened with. */
	public static final String PARAM_FORM = "form";
	private ProgressDialog progressDialog;

	public ActivityForm getParam() {
		// Returns null when the intent has no such extra; a value of another type fails the cast.
		return (ActivityForm) getIntent().getSerializableExtra(PARAM_FORM);
	}

	public void showToast(String msg) {
		if (msg != null && msg.length() > 0) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void toastRes(int resId) {
		showToast(getString(resId));
	}

	public String getResString(int resId) {
		return getString(resId);
	}

	public void showProgress(String text) {
		showProgressDialog(text, true);
	}

	public void showProgressDialog(int textId, boolean cancelable) {
		showProgressDialog(getString(textId), cancelable);
	}

	public void showProgressDialog(String text, boolean cancelable) {
		// Created once and reused, so a second call updates the message and cancelable flag of the
		// same dialog instead of stacking a new one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public void hideProgress() {
		// Does nothing when no dialog was ever shown or it is already gone.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
