/*
 * Guide step that works through callbacks: start does nothing and returns false. After a nickname
 * edit, the user is sent to avatar upload only if they have no avatar and no upload time has ever
 * been stored; otherwise the current screen is finished. In both cases the nickname edit time is
 * saved on a background thread.
 */
package com.selvelin.main.process;

import android.app.Activity;

import com.app.core.AppCore;
import com.app.core.AppNavigator;
import com.app.core.DataManager;
import com.app.model.MaleGuide;
import com.app.model.form.ActivityForm;
import com.selvelin.main.activity.UploadavatarActivity;

/**
 * 男士聊天的引导流程
 */

public class MaleChatProcess extends MaleGuide {
	private DataManager userState = null;
	private AppNavigator navigator = null;
	
	public MaleChatProcess() {
		userState = AppCore.getDataManager();
		navigator = AppCore.getNavigator();
	}
	
	@Override
	public boolean start() {
		return false;
	}

	@Override
	public MaleGuide.ProcessType getType() {
		return MaleGuide.ProcessType.EProcessMaleChat;
	}

	@Override
	public void onAnswered(int nRetCode) {
		
	}

	@Override
	public void onMobileRegistered(int nRetCode) {
		
	}

	@Override
	public void onGotPK(int nRetCode) {
		
	}

	@Override
	public void onNicknameEdited(int nRetCode) {		
		if (!userState.getUserConfig().isHasAvatar() && userState.getUserConfig().getLastUploadAvatarTime() == 0) {
			openActivity(UploadavatarActivity.class, null, true);
			// The process is removed from the navigator, and the upload time is stamped at once.
			// The zero check above then fails on later edits, so this redirect happens at most
			// once.
			navigator.setProcess(null);
			userState.getUserConfig().setLastUploadAvatarTime(System.currentTimeMillis());
		} else {
			navigator.getCurrentActivity().finish();
		}

		
		// 在后台记录时间并保存
		Thread thread = new Thread(){
			@Override
			public void run() {
				super.run();
				userState.getUserConfig().setLastEditNickNameTime(System.currentTimeMillis());
				userState.saveUserConfig();
			}
		};
		thread.start();
	}

	@Override
	public void onAvatarUploaded(int nRetCode) {		
		navigator.getCurrentActivity().finish();
	}

	public void openActivity(Class<? extends Activity> activity,
			ActivityForm form, boolean bFinish) {
		navigator.openActivity(activity, form, bFinish, -1);
	}
}
