package com.app.core;

import android.app.Activity;
import android.content.Intent;

import com.app.core.router.RouterBase;
import com.app.model.AppLaunchConfig;
import com.app.model.MaleGuide;
import com.app.model.form.ActivityForm;
import com.app.model.form.Form;

/**
 * Moves between screens and keeps the guide and the login state that decide where to go.
 */
public interface AppNavigator {
	void setProcess(MaleGuide process);

	MaleGuide getProcess();

	/**
	 * RouterBase builds intents from the activity returned here, so it must not be null while a
	 * page opens by url.
	 */
	Activity getCurrentActivity();

	/**
	 * RouterBase opens all of its pages through this with finish false and requestCode -1.
	 */
	void openActivity(Class<? extends Activity> activity, ActivityForm form, boolean finish, int requestCode);

	void startActivity(Intent intent);

	void closeActivities(int keep);

	AppCore getController();

	RouterBase getFunctionRouter();

	String getMainAction();

	/** Reads the account state this device keeps. */
	void prepare();

	boolean isLoggedIn();

	boolean isSessionValid();

	AppLaunchConfig getLaunchConfig();

	void setTempData(String key, Object value);

	Object getTempData(String key);

	/** The temp data under key, taken out of the store when remove is set. */
	Object getTempData(String key, boolean remove);

	void openBrowser(String url);

	/** A page opened in the app's own web screen. */
	void openWebView(String url);

	/** The main screen starts: the unread count is read from the server. */
	void initSession();

	void refreshUserInfo();

	void exitApp();

	/** Messages received and not yet read, as the last answer from the server gave them. */
	int getUnreadCount();

	QuestionFilter getQuestionFilter();

	/** The page about the form's user. */
	void open(Form form);

	/** The purchase page (VIP). */
	void openPurchase();
}
