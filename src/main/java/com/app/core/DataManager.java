package com.app.core;

import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.PaymentWX;
import com.app.model.protocol.UserDetailP;

import java.util.List;
import java.util.Map;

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

	/** The signed WeChat order for a purchase page's url. */
	void requestWXPay(String url, String payType, ResultCallback<PaymentWX> callback);

	/** Saves the given profile fields of the current user; the reply is the whole profile. */
	void updateUserInfo(Map<String, String> fields, ResultCallback<UserDetailP> callback);

	/** Sends a name and an id card number for checking. */
	void checkId(String name, String number, ResultCallback<BaseProtocol> callback);

	/** Takes the user out of this device's login history. */
	void removeUser(UserDetailP user);

	/** Asks the server to send a code to the phone bound to the account. */
	void sendFindPasswordCode(String uid, ResultCallback<BaseProtocol> callback);

	/** Sets the account's new password with the code sent to its phone. */
	void resetPassword(String uid, String code, String password, ResultCallback<BaseProtocol> callback);
}
