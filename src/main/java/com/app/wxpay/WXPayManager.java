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
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvelin.main.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Singleton that starts a WeChat payment: it asks the server for signed order fields, sends them
 * through the SDK, and receives the result callback through IWXAPIEventHandler.
 */
public class WXPayManager implements IWXAPIEventHandler{

    private AppNavigator appSession = null;
    private IWXAPI wxApi;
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
					PayReq req = new PayReq();
					req.appId = wxpay.getAppid();
					req.nonceStr = wxpay.getNoncestr();
					req.packageValue = wxpay.getPackage_value();
					req.sign = wxpay.getSign();
					req.partnerId = wxpay.getPartnerid();
					req.prepayId = wxpay.getPrepayid();
					req.timeStamp = wxpay.getTimestamp();
					register(AppCore.getNavigator().getCurrentActivity() , wxpay.getAppid());
					req.checkArgs();
					boolean result = wxApi.sendReq(req);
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
		wxApi = WXAPIFactory.createWXAPI(mBaseActivity, null);
		wxApi.registerApp(appid);
		wxApi.handleIntent(AppCore.getNavigator().getCurrentActivity().getIntent(), this);
		if(wxApi.isWXAppInstalled()){
			// "wxpay" is added to payTypes only when the installed WeChat supports payment.
			// An existing entry is detected only in the form ",wxpay".
			if(wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT){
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
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.log("wxpay" , "onResp");
		dismissProgress();
		// The "success" result is stored only when the response is a payment's and its code is ERR_OK; every
		// other case shows the failure toast.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
		    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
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
