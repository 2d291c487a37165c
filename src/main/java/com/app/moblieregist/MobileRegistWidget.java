package com.app.moblieregist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.model.MaleGuide;
import com.app.model.protocol.BaseProtocol;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Binds a phone to the new account: the number, an SMS code the server sends (it may be asked
 * again after {@link #RESEND_SECONDS}), then the binding; the guide goes on from there.
 */
public class MobileRegistWidget extends BaseWidget implements View.OnClickListener {
	public static final int RESEND_SECONDS = 60;
	private MobileRegistView registView;
	private MobileRegistPresenter presenter;
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button codeButton;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int secondsLeft;

	public MobileRegistWidget(Context context) {
		super(context);
	}

	public MobileRegistWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MobileRegistWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setRegistView(MobileRegistView registView) {
		this.registView = registView;
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new MobileRegistPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.mobile_regist_test);
		phoneEdit = (EditText) findViewById(R.id.edittext_mobile_regist_phone);
		codeEdit = (EditText) findViewById(R.id.edittext_mobile_regist_code);
		codeButton = (Button) findViewById(R.id.btn_get_verificationNum);
	}

	@Override
	protected void addListeners() {
		codeButton.setOnClickListener(this);
		findViewById(R.id.btn_mobile_regist_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		if (!phone.matches("1\\d{10}")) {
			registView.onFailure(getString(R.string.wrong_phone_num));
			return;
		}
		if (v.getId() == R.id.btn_get_verificationNum) {
			presenter.sendCode(phone);
		} else {
			String code = codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				registView.onFailure(getString(R.string.mobile_regist_code_empty));
				return;
			}
			presenter.bindPhone(phone, code);
		}
	}

	void onCodeSent(BaseProtocol result) {
		if (!result.isErrorNone()) {
			registView.onFailure(result.getError_reason());
			return;
		}
		registView.onMessage(result.getError_reason());
		secondsLeft = RESEND_SECONDS;
		codeButton.setEnabled(false);
		countDown.run();
	}

	void onBound(BaseProtocol result) {
		if (!result.isErrorNone()) {
			registView.onFailure(result.getError_reason());
			return;
		}
		registView.onSuccess(result.getError_reason());
		MaleGuide process = AppCore.getNavigator().getProcess();
		if (process != null) {
			process.onMobileRegistered(0);
		}
	}

	private final Runnable countDown = new Runnable() {
		@Override
		public void run() {
			if (secondsLeft <= 0) {
				codeButton.setEnabled(true);
				codeButton.setText(R.string.mobile_regist_get_code);
				return;
			}
			codeButton.setText(getContext().getString(R.string.mobile_regist_resend, secondsLeft));
			secondsLeft--;
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onDestroy() {
		handler.removeCallbacks(countDown);
	}
}
