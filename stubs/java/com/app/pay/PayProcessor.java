package com.app.pay;

import com.app.ui.BaseActivity;
import com.selvelin.main.R;

/**
 * Stand-in for the order-payment billing SDK: billing is not rebuilt here, so every payment is answered unpaid;
 * the user is told it failed and nothing is granted.
 */
public class PayProcessor {
	private static PayProcessor instance;

	public static synchronized PayProcessor getInstance() {
		if (instance == null) {
			instance = new PayProcessor();
		}
		return instance;
	}

	public boolean pay(BaseActivity activity, String payType, String orderId) {
		activity.toastRes(R.string.alipay_fail);
		return false;
	}
}
