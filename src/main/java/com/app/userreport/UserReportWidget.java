/*
 * The form for reporting a user. It creates its presenter lazily and shows the reasons as radio
 * buttons. When submit is pressed, it sends the uid from the screen's parameter form along with
 * the chosen reason. The presenter calls onReported when the server accepts the report.
 */
package com.app.userreport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Reports the form's user: a reason is picked and sent; the screen closes once the server has
 * taken the report.
 */
public class UserReportWidget extends BaseWidget {
	/**
	 * Filled only by getPresenter. The submit click reads this field directly, so it relies on
	 * getPresenter having run first.
	 */
	private UserReportPresenter presenter;
	private RadioGroup reasonGroup;

	public UserReportWidget(Context context) {
		super(context);
	}

	public UserReportWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new UserReportPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.user_report_widget);
		reasonGroup = (RadioGroup) findViewById(R.id.rg_report_reason);
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_wdiget_report_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int checked = reasonGroup.getCheckedRadioButtonId();
				// With no reason checked, only the tip shows and no request is made.
				if (checked == View.NO_ID) {
					showToast(getString(R.string.user_report_type_tip));
					return;
				}
				// The reason sent is the checked button's visible text, not its id or position.
				String reason = ((RadioButton) findViewById(checked)).getText().toString();
				presenter.report(getParamForm().getUid(), reason);
			}
		});
	}

	/** The server took the report. */
	public void onReported(String msg) {
		showToast(msg);
		// The screen closes only after a report the server accepted. A refusal leaves the form
		// open.
		finish();
	}
}
