package com.app.wxpay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.core.AppCore;
import com.app.core.AppNavigator;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.PaymentWX;
import com.app.ui.BaseActivity;
import com.app.util.Logger;
import com.d.a.b.g.b_2;
import com.selvelin.main.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Singleton that starts a WeChat payment: it asks the server for signed order fields, sends them
 * through the SDK, and receives the result callback through the b_2 interface.
 */
public class WXPayManager implements b_2{

    private AppNavigator appSession = null;
    private com.d.a.b.g.a_2 wxApi;
	private static WXPayManager instance = null;
	
	private BaseActivity currentActivity = null;
	
	/**
	 * Lazy creation without synchronization, so it must be called from a single thread.
	 */
	public static WXPayManager getInstance() {
		if (null == instance) {
			instance = new WXPayManager();
		}

		return instance;
	}
	
	/**
	 * Always returns true; the real outcome arrives asynchronously through a toast and the
	 * response callback. The activity is kept so progress and toasts can be shown later.
	 */
	public boolean pay(final BaseActivity activity ,String payType ,  String url){
		currentActivity = activity;
		Logger.log("WXpayManager", "start");
		showProgress();
		AppCore.getDataManager().requestWXPay(url, payType, new ResultCallback<PaymentWX>() {

			@Override
			public void onResult(PaymentWX wxpay) {
				if(null == wxpay){
				    showToast(R.string.wxpay_fail);
					return;
				}
				// Every field of the request comes from the server reply. register runs first so
				// that wxApi exists before the request is sent.
				if(wxpay.getError() == BaseProtocol.Error.ErrorNone.getValue()){
					com.d.a.b.f.a_2 req = new com.d.a.b.f.a_2();
					req.c = wxpay.getAppid();
					req.f = wxpay.getNoncestr();
					req.h = wxpay.getPackage_value();
					req.i = wxpay.getSign();
					req.d = wxpay.getPartnerid();
					req.e = wxpay.getPrepayid();
					req.g = wxpay.getTimestamp();
					register(AppCore.getNavigator().getCurrentActivity() , wxpay.getAppid());
					req.b();
					boolean result = wxApi.a(req);
					MobclickAgent.onEvent(activity, "wx_02");
					if(result){
						Logger.log("mx", "send");
					}
				}
			}
		});
		
		return true ;
	}

	public void register(Activity mBaseActivity , String appid){
		if (appSession == null) {
			appSession = AppCore.getNavigator();
		}
		// wxApi is created again on each call and bound to the app id returned by the server.
		wxApi = com.d.a.b.g.c_2.a(mBaseActivity, null);
		wxApi.a(appid);
		wxApi.a(AppCore.getNavigator().getCurrentActivity().getIntent(), this);
		if(wxApi.a()){
			// "wxpay" is added to payTypes only when the installed SDK reports at least this
			// level. An existing entry is detected only in the form ",wxpay".
			if(wxApi.b() >= 570425345){
				// add wxpay to the available payment types
				if (TextUtils.isEmpty(appSession.getLaunchConfig().payTypes)){
					appSession.getLaunchConfig().payTypes = "wxpay";
				} else if (appSession.getLaunchConfig().payTypes.indexOf(",wxpay") == -1){
					appSession.getLaunchConfig().payTypes += ",wxpay";
				}
			}
		}
	}
	
	@Override
	public void a(com.d.a.b.d.a_2 req) {
		
	}

	@Override
	public void a(com.d.a.b.d.b_2 resp) {
		Logger.log("wxpay" , "onResp");
		dismissProgress();
		// The "success" result is stored only when the response type is 5 and the code is 0; every
		// other case shows the failure toast.
		if (resp.a() == 5) {
		    if (resp.a == 0) {
		    	showToast(R.string.wxpay_success);
		    	appSession.setTempData("sdk_result",
		                "success");
		    } else {
		    	showToast(R.string.wxpay_fail);
		    }
		    
	    } else { 
	    	 showToast(R.string.wxpay_fail);
	    }
	}
	
	private void showProgress(){
		if(currentActivity != null)
			currentActivity.showProgressDialog(currentActivity.getString(R.string.wxpay_process), true);
	}
	
	private void dismissProgress(){
		if(currentActivity != null)
			currentActivity.hideProgress();
	}
	
	/**
	 * Also hides the progress indicator, so each toast ends the loading state.
	 */
	private void showToast(int Ids){
		dismissProgress();
		Toast.makeText(currentActivity, Ids, Toast.LENGTH_LONG).show();
	}

}
