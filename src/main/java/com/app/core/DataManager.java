package com.app.core;

import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.UserDetailP;

import java.util.List;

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

	/** What is new for the current user since the last poll; the unread count is kept. */
	void pollMessages(ResultCallback<NotifiesP> callback);

	void greet(String uid, String from, ResultCallback<GreetP> callback);

	void showQuestion(String qid, ResultCallback<BaseProtocol> callback);

	void answerQuestion(String qid, String answer, ResultCallback<BaseProtocol> callback);

	void setQuestionAttitude(String qid, String attitude, ResultCallback<BaseProtocol> callback);
}
