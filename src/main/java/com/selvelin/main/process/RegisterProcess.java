/*
 * Drives sign-up as a chain of screens, where each callback opens the next screen and finishes the
 * one in front. The order is question answers, mobile registration, avatar upload, a voice or
 * batch greeting, then the main screen on onGotPK. start notifies the controller before the first
 * screen, and onAnswered marks AppContext as registering.
 */
package com.selvelin.main.process;

import android.app.Activity;

import com.app.core.AppCore;
import com.app.core.AppNavigator;
import com.app.core.DataManager;
import com.app.model.AppContext;
import com.app.model.MaleGuide;
import com.app.model.form.ActivityForm;
import com.selvelin.main.activity.BatchGreetActivity;
import com.selvelin.main.activity.HelloVoiceActivity;
import com.selvelin.main.activity.MainActivity;
import com.selvelin.main.activity.MobileRegistActivity;
import com.selvelin.main.activity.RegAnswerActivity;
import com.selvelin.main.activity.UploadavatarActivity;

/**
 * 注册的引导流程
 */

public class RegisterProcess extends MaleGuide {	
	private AppNavigator navigator = null;
	private DataManager userState = null;
	
	public RegisterProcess() {
		navigator = AppCore.getNavigator();
		userState = AppCore.getDataManager();
	}
	
	@Override
	public void onAnswered(int nRetCode) {
		openActivity(MobileRegistActivity.class, null);
		AppContext.getInstance().registering = true;
	}
	
	@Override
	public void onMobileRegistered(int nRetCode) {
		openActivity(UploadavatarActivity.class, null);
	}

	@Override
	public boolean start() {
		navigator.getController().onProcessStart();	
		openActivity(RegAnswerActivity.class, null);
		
		// onAvatarUploaded reads it to choose between the voice greeting and batch greeting.
		AppContext.getInstance().showHelloVoice = true;
		
		return true;
	}

	@Override
	public void onGotPK(int nRetCode) {
		openActivity(MainActivity.class, null);
		
		// 在后台记录时间并保存
		Thread thread = new Thread(){
			@Override
			public void run() {
				super.run();
				userState.getUserConfig().setLastGotPKTime(System.currentTimeMillis());
				userState.saveUserConfig();
			}
		};
		thread.start();
	}

	/**
	 * The next screen after the avatar depends on the flag set in start().
	 */
	@Override
	public void onAvatarUploaded(int nRetCode) {
		if (AppContext.getInstance().showHelloVoice) {
			openActivity(HelloVoiceActivity.class, null);
		} else {
			openActivity(BatchGreetActivity.class, null);
		}
	}

	@Override
	public MaleGuide.ProcessType getType() {		
		return MaleGuide.ProcessType.EProcessRegister;
	}
	
	/**
	 * The current activity is captured before the new one opens, so finish closes the screen that
	 * was in front and not the new one.
	 */
	public void openActivity(Class<? extends Activity> activity,ActivityForm form) {
		Activity act = navigator.getCurrentActivity(); 
		navigator.openActivity(activity, form, false, -1);
		act.finish();
	}
	
	@Override
	public void onVoiceGreetFinished() {
		super.onVoiceGreetFinished();
		// Once this callback fires, the voice branch of onAvatarUploaded also ends at
		// BatchGreetActivity.
		openActivity(BatchGreetActivity.class, null);
	}
}
