package com.app.core;

import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.GiftSendP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.ReceiverGiftP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserListP;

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

	// ---- profiles, gifts, visitors and follows ----

	/** A user's profile; seeing it counts as a visit. */
	void loadUserDetail(String uid, ResultCallback<UserDetailP> callback);

	/** The profile of the user after uid. */
	void loadNextUser(String uid, ResultCallback<UserDetailP> callback);

	void greet(String uid, String from, ResultCallback<GreetP> callback);

	boolean hasGreeted(String uid);

	void follow(String uid, ResultCallback<GeneralResultP> callback);

	void addBlacklist(String uid, ResultCallback<GeneralResultP> callback);

	void reportUser(String uid, String reason, ResultCallback<GeneralResultP> callback);

	/** The gift shop with the current user's red-bean balance. */
	void getGifts(ResultCallback<GiftListP> callback);

	void sendGift(String uid, int giftId, int quantity, ResultCallback<GeneralResultP> callback);

	/** The page after last, or the first page when last is null. */
	void getReceivedGifts(ReceiverGiftP last, ResultCallback<ReceiverGiftP> callback);

	void getSentGifts(GiftSendP last, ResultCallback<GiftSendP> callback);

	/** Who looked at the current user's profile, the latest first. */
	void getVisitors(ResultCallback<UserListP> callback);

	/** Who follows the current user, the latest first. */
	void getFollowers(ResultCallback<UserListP> callback);
}
