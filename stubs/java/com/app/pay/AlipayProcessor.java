package com.app.pay;

import com.app.ui.BaseActivity;
import com.selvelin.main.R;

/**
 * Stand-in for the Alipay billing SDK: billing is not rebuilt here, so every payment is answered unpaid;
 * the user is told it failed and nothing is granted.
 */
public class AlipayProcessor {
	private static AlipayProcessor instance;

	public static synchronized AlipayProcessor getInstance() {
		if (instance == null) {
			instance = new AlipayProcessor();
		}
		return instance;
	}

	public boolean pay(BaseActivity activity, String payType, String orderId) {
		activity.toastRes(R.string.alipay_fail);
		return false;
	}
}
