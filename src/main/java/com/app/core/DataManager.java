package com.app.core;

import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.protocol.UserDetailP;

import java.util.List;
import com.app.model.bean.SearchB;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UsersP;

/**
 * The app's data: the account kept on this device and the calls to the server.
 */
public interface DataManager {
	UserConfig getUserConfig();

	void saveUserConfig();

	UserDetailP getCurrentUser();

	List<UserDetailP> getLoginHistory();

	boolean hasAccount();

	boolean isAvatarSkipped();

	boolean hasBatchGreeted();

	void markLoggedIn();

	void saveLoginUser(UserDetailP user, LoginB login);

	void addUser(UserDetailP user);

	void login(LoginB login, ResultCallback<UserDetailP> callback);

	void loadUserInfo(ResultCallback<Boolean> callback);

	/** Users of the other sex who meet the conditions; users null asks for the first page. */
	void search(UsersP users, SearchB search, ResultCallback<UsersP> callback);

	/** Users of the other sex who are online now, for a user who may view them. */
	void searchOnline(UsersP users, ResultCallback<UsersP> callback);

	void greet(String uid, String from, ResultCallback<GreetP> callback);

	/** Whether the current user greeted uid from this device. */
	boolean hasGreeted(String uid);

	void follow(String uid, ResultCallback<GeneralResultP> callback);
}
