/*
 * Maps each navigation request of the shared RouterBase to a screen of this app, mostly by calling
 * openActivity with a target class and an optional Form. The three tab methods do not name a
 * class: they reopen the navigator's main action with an int "tabIndex" extra of 0, 1 or 2.
 * Payment requests go to per-channel processor singletons. Each processor is handed the
 * navigator's current activity cast to BaseActivity and returns its boolean result. Logout
 * replaces the back stack with the login screen and clears the stored account.
 */
package com.selvelin.main;

import android.content.Intent;

import com.app.core.router.RouterBase;
import com.app.model.AccountManager;
import com.app.model.form.Form;
import com.app.model.protocol.bean.PushB;
import com.app.pay.AlipayProcessor;
import com.app.pay.PayProcessor;
import com.app.ui.BaseActivity;
import com.app.util.Logger;
import com.app.wxpay.WXPayManager;
import com.selvelin.main.activity.ChatActivity;
import com.selvelin.main.activity.ConcernedActivity;
import com.selvelin.main.activity.DetailsActivity;
import com.selvelin.main.activity.FMUserActivity;
import com.selvelin.main.activity.FriendMomentActivity;
import com.selvelin.main.activity.GreetMessageActivity;
import com.selvelin.main.activity.LoginActivity;
import com.selvelin.main.activity.LookedMeActivity;
import com.selvelin.main.activity.MainActivity;
import com.selvelin.main.activity.MyConcernedActivity;
import com.selvelin.main.activity.RadarActivity;
import com.selvelin.main.activity.UploadavatarActivity;
import com.selvelin.main.activity.UserBindPhoneActivity;
import com.selvelin.main.activity.UserChangeNicknameActivity;
import com.selvelin.main.activity.UserCheckIdActivity;
import com.selvelin.main.activity.UserConditionActivity;
import com.selvelin.main.activity.UserCreditActivity;
import com.selvelin.main.activity.UserInfoActivity;
import com.selvelin.main.activity.UserMonologueActivity;
import com.selvelin.main.activity.UserPhotoActivity;
import com.selvelin.main.activity.UserSettingActivity;
import com.selvelin.main.activity.WebActivity;

public class AppRouter extends RouterBase {
	

    @Override
    public void openHome() {
    }
    @Override
    public void openNearby() {
    }
    @Override
    public void openSearch() {
    }
    @Override
    public void openUserPhoto() {
        openActivity(UserPhotoActivity.class, null);
    }
    @Override
    public void openUploadAvatar() {
        openActivity(UploadavatarActivity.class, null);
    }
    @Override
    public void openUserInfo() {
        openActivity(UserInfoActivity.class, null);
    }

    @Override
    public void openChangeNickname() {
        openActivity(UserChangeNicknameActivity.class, null);
    }
    @Override
    public void openMonologue() {
        openActivity(UserMonologueActivity.class, null);
    }
    @Override
    public void openCondition() {
        openActivity(UserConditionActivity.class, null);
    }
    @Override
    public void openVip() {
    }
    @Override
    public void openRecharge() {
    }
    @Override
    public void openGift() {
    }
    @Override
    public void openFeedback() {
    }
    @Override
    public void openHelp() {
    }
    @Override
    public void openUserSpace(String uid) {
    }

    @Override
    public void openDetails(Form detailsForm) {
        openActivity(DetailsActivity.class, detailsForm);
    }

	@Override
	public void openChat(Form form) {
		this.openActivity(ChatActivity.class, form);
	}



    @Override
    public void openCheckId() {
        openActivity(UserCheckIdActivity.class, null);
    }
    @Override
    public void openAgencyReview() {
    
    }
    @Override
    public void openMyConcerned() {
        openActivity(MyConcernedActivity.class, null);
    }

  
    @Override
    public void openContactUsers() {
    }
    @Override
    public void showThirdTab() {
        // The intent is built from the navigator's main action rather than a class, so whatever
        // activity answers that action receives tabIndex 2; showFirstTab and showSecondTab follow
        // the same pattern with 0 and 1.
        Intent intent = new Intent(getNavigator().getMainAction());
        intent.putExtra("tabIndex", 2);
        getNavigator().startActivity(intent);
    }
    @Override
    public void openRadar() {
        openActivity(RadarActivity.class, null);
    }
    @Override
    public void openCertification(){
    }
    
    @Override
    public void openLookedMe() {
        openActivity(LookedMeActivity.class, null);
    }
    @Override
    public void showFirstTab() {
        // Same main-action intent as showThirdTab, with index 0 for the first tab.
        Intent intent = new Intent(getNavigator().getMainAction());
        intent.putExtra("tabIndex", 0);
        getNavigator().startActivity(intent);
    }
    
    
    @Override
    public void showSecondTab() {
        Intent intent = new Intent(getNavigator().getMainAction());
        intent.putExtra("tabIndex", 1);
        getNavigator().startActivity(intent);
    }
    
    @Override
    public void openBindPhone() {
        openActivity(UserBindPhoneActivity.class, null);
    }
    
    @Override
    public void openRebindPhone(){
    	// Opens the same screen without a form as openBindPhone does, so binding and rebinding
    	// share UserBindPhoneActivity.
    	this.openActivity(UserBindPhoneActivity.class, null);
    	
    }
    
    @Override
    public void openAbout() {
    	
    }




   

    @Override
    public void openWeb(String url) {
        openWithUrl(WebActivity.class, url);
    }
    @Override
    public void openSetting() {
        openActivity(UserSettingActivity.class, null);
    }

	    @Override
	    public void openCredit() {
	        openActivity(UserCreditActivity.class, null);
	    }

	    @Override
	    public void openConcerned() {
	        openActivity(ConcernedActivity.class, null);
	    }
	
	    @Override
	    public void openGreetMessage() {
	        openActivity(GreetMessageActivity.class, null);
	    }
	

    @Override
    public void closePage() {
    }
    @Override
    public void openMobileFare() {
        // The path and query are joined here with a literal '?' and sent through openWeb to
        // WebActivity; for example, params "a=1" give "/m/advertisements/mobile_fare?a=1".
        openWeb("/m/advertisements/mobile_fare?" + getUrlParams());
    }
			/*退出登录*/
    @Override
    public void logout() {
        // LoginActivity is started first, with the same true flag the process classes pass as
        // bFinish. Only after that does closeActivities(0) run and the stored account get cleared.
        getNavigator().openActivity(LoginActivity.class, null, true, -1);
        getNavigator().closeActivities(0);
        AccountManager.getInstance().clear();
        // Logs only the epoch-millisecond time under the "Router" tag, as a trace that logout ran.
        Logger.log("Router", System.currentTimeMillis() + "");

    }

    @Override
    public void openInvite() {
    }
    @Override
    public void openRules() {
    }
    @Override
    public void openMain() {
        // Goes to the navigator directly instead of through openActivity, so MainActivity opens
        // with the true flag used for finishing.
        getNavigator().openActivity(MainActivity.class, null, true, -1);
    }
    @Override
    public void handlePush(PushB pushBean) {
    }

    @Override
    public void openMyConcernedList() {
        openActivity(MyConcernedActivity.class, null);
    }
    @Override
    public boolean payWithAlipay(String payType, String orderId) {
        // Requires the current activity to be a BaseActivity, or the cast throws
        // ClassCastException. The processor's boolean is returned as is.
        return AlipayProcessor.getInstance().pay((BaseActivity) getNavigator().getCurrentActivity(), payType, orderId);
    }

    @Override
    protected boolean payOrder(String payType, String orderId) {
        // Same cast and pass-through as payWithAlipay, but routed to the general PayProcessor.
        return PayProcessor.getInstance().pay((BaseActivity) getNavigator().getCurrentActivity(), payType, orderId);
    }

    @Override
    public boolean payDirectly(String payType, String orderId) {
        return false;
    }

    @Override
    protected boolean payWithUrl(String payType, String url) {
        return false;
    }


    @Override
    protected boolean payWithWeixin(String payType, String orderId) {
        // Same pattern again, handing the current BaseActivity, pay type and order id to
        // WXPayManager.
        return WXPayManager.getInstance().pay((BaseActivity) getNavigator().getCurrentActivity(), payType, orderId);
    }

    @Override
    public void openFMUser() {
        // The RouterBase behaviour runs first and FMUserActivity is opened after it. This is the
        // only override in the class that calls super.
        super.openFMUser();
        openActivity(FMUserActivity.class, null);
    }

    @Override
    public void openFriendMoment() {
        openActivity(FriendMomentActivity.class, null);
    }
    
 
    
}
