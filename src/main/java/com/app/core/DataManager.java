package com.app.core;

import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.MomentDetailsP;
import com.app.model.protocol.MomentInfoP;
import com.app.model.protocol.MomentLikeUserP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.MoMentDetalsB;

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

	/** The moments feed: the first page for a null page, else the page after it. */
	void getFriendMoments(MomentDetailsP page, ResultCallback<MomentDetailsP> callback);

	/** The current user's moments, paged as the feed. */
	void getUserMoments(MomentDetailsP page, ResultCallback<MomentDetailsP> callback);

	/** Likes a moment, or unlikes it when the current user likes it already. */
	void likeMoment(String momentId, ResultCallback<GeneralResultP> callback);

	/** The feed's "more" menu: the user goes on the current user's blacklist. */
	void collectMoment(String uid, ResultCallback<GeneralResultP> callback);

	/** Deletes one of the current user's moments. */
	void deleteMoment(String momentId, ResultCallback<GeneralResultP> callback);

	/** Publishes a moment: its text and the photo files it names (tag is not used). */
	void publishMoment(MoMentDetalsB moment, Object tag, ResultCallback<MomentInfoP> callback);

	/** The users who liked a moment: the first page for a null page, else the page after it. */
	void getLikeUsers(String momentId, MomentLikeUserP page, ResultCallback<MomentLikeUserP> callback);

	/** Greets a user; from names the screen the greeting was sent from. */
	void greet(String uid, String from, ResultCallback<GreetP> callback);
}
