/*
 * Hosts the password-reset widget and acts as its view. The title and back arrow are set while the
 * widget is being created. Send-code and reset results appear as toasts only when the message is
 * non-empty, while errors are always shown.
 */
package com.selvelin.main.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.findpassword.ForgotPassWordView;
import com.app.findpassword.ForgotPassWordWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class ForgotPassWordActivity extends YFBaseActivity implements ForgotPassWordView {

	private ForgotPassWordWidget forgotWidget=null;
	@Override
	protected BaseWidget createWidget() {
		// The title bar is set up here, not in onInit as in the sibling activities, so it is ready
		// when createWidget runs.
		setTitleText(getResString(R.string.forgot_title));
		forgotWidget=(ForgotPassWordWidget)findViewById(R.id.widget_forgot_password);
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		forgotWidget.setWidgetView(this);
		forgotWidget.initWidget();
		return forgotWidget;
	}

	@Override
	public void showSendCodeResult(String msg) {
		// An empty result message shows nothing, so the widget can report success silently.
		if(!TextUtils.isEmpty(msg)){
			showToast(msg);
		}
	}

	@Override
	public void showResetResult(String msg) {
		if(!TextUtils.isEmpty(msg)){
			showToast(msg);
		}
	}
	@Override
	public void showError(String errReason) {
		showToast(errReason);
	}
}
