package com.app.pay;

import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.protocol.PayOrderP;
import com.app.ui.BaseActivity;
import com.selvelin.main.R;
import com.selvelin.main.activity.DialogActivity;

/**
 * Pays an order: the signed order comes from the server and goes to the billing SDK. When it is
 * not paid, the server's pay-failed notice is shown (DialogActivity) and nothing is granted.
 */
public class PayProcessor {
	private static PayProcessor instance;

	public static synchronized PayProcessor getInstance() {
		if (instance == null) {
			instance = new PayProcessor();
		}
		return instance;
	}

	/**
	 * Returns true at once. The outcome comes later, on the callback, as a toast or the pay-failed
	 * dialog.
	 */
	public boolean pay(final BaseActivity activity, String payType, String orderId) {
		activity.showProgressDialog(R.string.alipay_process, true);
		AppCore.getInstance().requestPayOrder(payType, orderId, new ResultCallback<PayOrderP>() {
			@Override
			public void onResult(PayOrderP order) {
				activity.hideProgress();
				// A null order means no answer came, so a generic failure shows. Otherwise the
				// server's reason shows.
				if (order == null || !order.isErrorNone()) {
					activity.showToast(order == null ? activity.getString(R.string.error_request_fail) : order.getError_reason());
				} else if (BillingSdk.pay(activity, order.getOrder())) {
					activity.toastRes(R.string.alipay_success);
				} else {
					// The notice is stored before the dialog opens, so it is there when the dialog
					// shows.
					AppCore.getInstance().setTempData("payfaild", order.getPayfaild());
					AppCore.getInstance().openActivity(DialogActivity.class, null, false, -1);
				}
			}
		});
		return true;
	}
}
