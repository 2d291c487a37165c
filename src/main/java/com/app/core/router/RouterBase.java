package com.app.core.router;

import android.app.Activity;
import android.content.Intent;

import com.app.core.AppCore;
import com.app.core.AppNavigator;
import com.app.model.form.ActivityForm;
import com.app.model.form.Form;
import com.app.model.protocol.bean.PushB;

/**
 * The app's pages by purpose: each app says which screen serves each request, and the base opens
 * it through the navigator.
 */
public abstract class RouterBase {
	/** The intent extra that carries the address a web page opens. */
	public static final String PARAM_URL = "url";

	public abstract void openHome();

	public abstract void openNearby();

	public abstract void openSearch();

	public abstract void openUserPhoto();

	public abstract void openUploadAvatar();

	public abstract void openUserInfo();

	public abstract void openChangeNickname();

	public abstract void openMonologue();

	public abstract void openCondition();

	public abstract void openVip();

	public abstract void openRecharge();

	public abstract void openGift();

	public abstract void openFeedback();

	public abstract void openHelp();

	public abstract void openUserSpace(String uid);

	public abstract void openDetails(Form detailsForm);

	public abstract void openChat(Form form);

	public abstract void openCheckId();

	public abstract void openAgencyReview();

	public abstract void openMyConcerned();

	public abstract void openContactUsers();

	public abstract void showThirdTab();

	public abstract void openRadar();

	public abstract void openCertification();

	public abstract void openLookedMe();

	public abstract void showFirstTab();

	public abstract void showSecondTab();

	public abstract void openBindPhone();

	public abstract void openRebindPhone();

	public abstract void openAbout();

	public abstract void openWeb(String url);

	public abstract void openSetting();

	public abstract void openCredit();

	public abstract void openConcerned();

	public abstract void openGreetMessage();

	public abstract void closePage();

	public abstract void openMobileFare();

	public abstract void logout();

	public abstract void openInvite();

	public abstract void openRules();

	public abstract void openMain();

	public abstract void handlePush(PushB pushBean);

	public abstract void openMyConcernedList();

	public abstract boolean payWithAlipay(String payType, String orderId);

	protected abstract boolean payOrder(String payType, String orderId);

	public abstract boolean payDirectly(String payType, String orderId);

	protected abstract boolean payWithUrl(String payType, String url);

	protected abstract boolean payWithWeixin(String payType, String orderId);

	public abstract void openFriendMoment();

	/** Nothing is shared before the user's moments open; the app adds the screen. */
	public void openFMUser() {
	}

	/** A page by address: the app's web page opens it. */
	public void openUrl(String url) {
		// An override of openWeb changes where every openUrl goes too.
		openWeb(url);
	}

	protected AppNavigator getNavigator() {
		// The navigator is looked up on every call, not kept, so the router always uses the one
		// AppCore has now.
		return AppCore.getNavigator();
	}

	protected void openActivity(Class<? extends Activity> activity, ActivityForm form) {
		// These pages never finish the current screen and always pass requestCode -1.
		getNavigator().openActivity(activity, form, false, -1);
	}

	protected void openWithUrl(Class<? extends Activity> activity, String url) {
		// There must be a current activity here, because the Intent constructor takes its package
		// from this context.
		Activity current = getNavigator().getCurrentActivity();
		Intent intent = new Intent(current, activity);
		intent.putExtra(PARAM_URL, url);
		getNavigator().startActivity(intent);
	}

	/** The current account as a query string, for pages that need to know who asks. */
	protected String getUrlParams() {
		// With no current user the uid is empty and the result is "uid=". A user with uid 123
		// gives "uid=123".
		String uid = AppCore.getInstance().getCurrentUser() == null ? "" : AppCore.getInstance().getCurrentUser().getUid();
		return "uid=" + uid;
	}

	/** Where a feature that costs sends the user: the VIP page. */
	public void openFeeGuide() {
		// This goes through openVip, so an app that overrides openVip changes this too.
		openVip();
	}
}
