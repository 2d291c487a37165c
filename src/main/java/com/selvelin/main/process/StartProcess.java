/*
 * Runs after a successful login. start sends a user without an avatar to UploadavatarActivity, or
 * else calls onAvatarUploaded directly. That callback goes to BatchGreetActivity, or through
 * onGotPK to MainActivity if the batch greeting was already done. The code -2 marks these internal
 * calls, and only real callbacks record their time on a background thread.
 */
package com.selvelin.main.process;

import android.app.Activity;

import com.app.core.AppCore;
import com.app.core.AppNavigator;
import com.app.core.DataManager;
import com.app.model.MaleGuide;
import com.app.model.form.ActivityForm;
import com.selvelin.main.activity.BatchGreetActivity;
import com.selvelin.main.activity.MainActivity;
import com.selvelin.main.activity.UploadavatarActivity;

/**
 * 登录成功后，开启的流程
 */

public class StartProcess extends MaleGuide {	
	private AppNavigator navigator = null;
	private DataManager userState = null;
	
	public StartProcess() {
		navigator = AppCore.getNavigator();
		userState = AppCore.getDataManager();
	}
	
	
	@Override
	public boolean start() {
		navigator.getController().onProcessStart();
		// For sex 1 the upload page is also skipped when isAvatarSkipped is true; for sex 0 it
		// shows whenever there is no avatar. For example, sex 1, skipped, no avatar gives
		// onAvatarUploaded(-2), and any other sex value falls through to that call too.
		if ((userState.getUserConfig().getSex() == 1) && !userState.isAvatarSkipped() && !userState.getUserConfig().isHasAvatar()) {
			openActivity(UploadavatarActivity.class, null);
		} else if (userState.getUserConfig().getSex() == 0 && 
				!userState.getUserConfig().isHasAvatar()) {
			openActivity(UploadavatarActivity.class, null);
		} else {
			onAvatarUploaded(-2);
		}
		
		return true;
	}

	@Override
	public MaleGuide.ProcessType getType() {
		return MaleGuide.ProcessType.EProcessStart;
	}
	
	public void openActivity(Class<? extends Activity> activity,ActivityForm form) {
		Activity act = navigator.getCurrentActivity(); 
		navigator.openActivity(activity, form, false, -1);
		act.finish();
	}
	
	@Override
	public void onAvatarUploaded(int nRetCode) {
		if (userState.hasBatchGreeted()) {
			// Passing -2 keeps onGotPK from stamping the PK time for this internal hop.
			onGotPK(-2);
		} else {
			openActivity(BatchGreetActivity.class, null);
		}
		// -2 表示流程内部调用，不记录时间
		if (nRetCode != -2) {
			Thread thread = new Thread(){
				@Override
				public void run() {
					super.run();
					userState.getUserConfig().setLastUploadAvatarTime(System.currentTimeMillis());
					userState.saveUserConfig();
				}
			};
			thread.start();
		}
	}
	
	@Override
	public void onGotPK(int nRetCode) {
		openActivity(MainActivity.class, null);
		if (nRetCode != -2) {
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
	}
}
