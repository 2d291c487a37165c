/*
 * Host-side contract the login widget forwards to: error and toast display, register and
 * forgot-password navigation, and the guide process to start after login.
 */
package com.app.login;

import com.app.model.MaleGuide;
import com.app.ui.BaseView;

public interface LoginView extends BaseView {

	public void showError(String error);

	public void showToast(String error);
	
	public void openRegister();
	
	public void openForgotPassword();
	
	public MaleGuide getStartProcess();

}
