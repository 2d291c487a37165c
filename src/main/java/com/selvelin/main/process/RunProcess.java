/*
 * Chooses the first screen after the splash. checkLoginState runs from start and only posts one of
 * three message codes. The Handler then opens LoginActivity, installs and starts a StartProcess,
 * or routes to login or registration. start itself returns false.
 */
package com.selvelin.main.process;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.app.core.AppCore;
import com.app.core.AppNavigator;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.AppContext;
import com.app.model.MaleGuide;
import com.app.model.form.ActivityForm;
import com.selvelin.main.activity.LoginActivity;
import com.selvelin.main.activity.RegisterActivity;

/**
 * 程序运行的引导流程
 */

public class RunProcess extends MaleGuide {	
	private AppNavigator navigator = null;
	private DataManager userState = null;
	/**
	 * Built with the no-argument Handler constructor, so it binds to the constructing thread's
	 * Looper. Messages are handled there, including the one sent from the loadUserInfo callback.
	 */
	private Handler handler = null;
	
	private final int MSG_LOGIN 			= 0;
	private final int MSG_START 			= 1;
	private final int MSG_CHOOSE_ENTRY 		= 2;
	
	public RunProcess() {
		navigator = AppCore.getNavigator();
		userState = AppCore.getDataManager();	
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_LOGIN:
					openActivity(LoginActivity.class, null);
					break;
				case MSG_START:
					MaleGuide process = new StartProcess();
					navigator.setProcess(process);
					process.start();
					break;
				case MSG_CHOOSE_ENTRY:
					routeToEntry();
					break;
				default:
					break;
				}
			}
		};
	}
	
	@Override
	public boolean start() {
		checkLoginState();
		return false;
	}

	@Override
	public MaleGuide.ProcessType getType() {
		return MaleGuide.ProcessType.EProcessRun;
	}
	
	public void openActivity(Class<? extends Activity> activity,ActivityForm form) {
		Activity act = navigator.getCurrentActivity(); 
		navigator.openActivity(activity, form, false, -1);
		act.finish();
	}
	
	//跳转到登录或者注册界面
	private void routeToEntry(){
		// Any saved login history leads to LoginActivity; an empty history leads to
		// RegisterActivity.
		if (userState.getLoginHistory().size() > 0) {
			openActivity(LoginActivity.class, null);
		} else {
			openActivity(RegisterActivity.class, null);
		}
	}
	
	private void checkLoginState(){
		// Logged in, with an account and a valid session, leads to MSG_START. A session that is
		// not valid leads to MSG_LOGIN. No account, or not logged in, leads to MSG_CHOOSE_ENTRY.
		navigator.prepare();
		if (navigator.isLoggedIn()) {
			if (userState.hasAccount()) {
				if (navigator.isSessionValid()) {
					// 年龄为空时先加载用户信息
					if (AppContext.getInstance().getCurrentUser().getAge() == null) {
						userState.loadUserInfo(new ResultCallback<Boolean>() {
							@Override
							public void onResult(Boolean loaded) {
								// MSG_START is sent whatever the loaded flag says, so a failed
								// load still goes on to StartProcess.
								handler.sendEmptyMessage(MSG_START);
							}
						});
					} else {
						handler.sendEmptyMessage(MSG_START);
					}
				} else {
					handler.sendEmptyMessage(MSG_LOGIN);
				}
			} else {
				handler.sendEmptyMessage(MSG_CHOOSE_ENTRY);
			}
		} else {
			handler.sendEmptyMessage(MSG_CHOOSE_ENTRY);
		}
	}
}
