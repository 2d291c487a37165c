/*
 * Login view plus the account-history operations that the presenter and the account list adapter
 * call: show the saved accounts, fill in one, delete one and close the popup.
 */
package com.app.login;

import com.app.model.protocol.UserDetailP;

import java.util.List;

public interface LoginAccountView extends LoginView {

	public void showAccountList(List<UserDetailP> userList);

	public void setAccount(UserDetailP loginData);
	
	public void deleteAccount(UserDetailP user);

	public void dismissAccountPopup();
	

}
