package com.app.core;

import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.ChatP;
import com.app.model.protocol.MessageUsersP;
import com.app.model.protocol.SendMessageP;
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

	void getConversations(ResultCallback<MessageUsersP> callback);

	void getChatHistory(String uid, String beforeId, ResultCallback<ChatP> callback);

	void sendMessage(String uid, String contentType, String content, ResultCallback<SendMessageP> callback);

	void sendMedia(String uid, String contentType, String path, int duration, ResultCallback<SendMessageP> callback);

	void deleteMessage(String chatId, ResultCallback<BaseProtocol> callback);

	void readAllMessages(ResultCallback<BaseProtocol> callback);

	void unpackGift(String chatId, ResultCallback<BaseProtocol> callback);

	void inviteAnswer(String uid, ResultCallback<SendMessageP> callback);

	void getGreetMessages(int page, ResultCallback<MessageUsersP> callback);

	void getFollowUsers(ResultCallback<MessageUsersP> callback);
}
