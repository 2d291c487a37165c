package com.app.core;

import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.PayOrderP;
import com.app.model.protocol.PaymentWX;
import com.app.model.bean.RegAnswerB;
import com.app.model.bean.RegisterB;
import com.app.model.protocol.BatchGreetP;
import com.app.model.protocol.RegQuestionsP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.MomentDetailsP;
import com.app.model.protocol.MomentInfoP;
import com.app.model.protocol.MomentLikeUserP;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.GiftSendP;
import com.app.model.protocol.ReceiverGiftP;
import com.app.model.protocol.ChatP;
import com.app.model.protocol.MessageUsersP;
import com.app.model.protocol.SendMessageP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.BottleP;
import com.app.model.protocol.ShakeP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.Yf_QuestionB;
import com.app.model.protocol.bean.MoMentDetalsB;

import java.util.List;
import java.util.Map;
import com.app.model.bean.SearchB;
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

	/**
	 * Keeps the profile and the login it came from together, so both are saved in one step.
	 */
	void saveLoginUser(UserDetailP user, LoginB login);

	void addUser(UserDetailP user);

	/**
	 * The callback gets the profile of the user who logged in.
	 */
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

	/**
	 * The callback gets the profile of the account just made.
	 */
	void register(RegisterB form, ResultCallback<UserDetailP> callback);

	void getRegisterQuestions(ResultCallback<RegQuestionsP> callback);

	/**
	 * The answers are for the questions that getRegisterQuestions returned.
	 */
	void answerRegisterQuestions(List<RegAnswerB> answers, ResultCallback<BaseProtocol> callback);

	void sendSmsCode(String phone, ResultCallback<BaseProtocol> callback);

	void bindPhone(String phone, String code, ResultCallback<BaseProtocol> callback);

	/** Uploads the picture at path as the avatar; the current user then has it. */
	void uploadAvatar(String path, ResultCallback<UserDetailP> callback);

	void skipAvatar();

	/**
	 * seconds is the length of the recording at path.
	 */
	void uploadVoiceGreet(String path, int seconds, ResultCallback<BaseProtocol> callback);

	void getBatchGreetUsers(ResultCallback<BatchGreetP> callback);

	/** Greets the users in one call; the account is then marked batch-greeted. */
	void batchGreet(List<String> uids, ResultCallback<BaseProtocol> callback);

	/** Adds a picture to my photos; the reply is my profile with them. */
	void uploadPhoto(String path, ResultCallback<UserDetailP> callback);

	void deletePhoto(String url, ResultCallback<UserDetailP> callback);

	/** Users of the other sex who meet the conditions; users null asks for the first page. */
	void search(UsersP users, SearchB search, ResultCallback<UsersP> callback);

	/** Users of the other sex who are online now, for a user who may view them. */
	void searchOnline(UsersP users, ResultCallback<UsersP> callback);

	void greet(String uid, String from, ResultCallback<GreetP> callback);

	/** Whether the current user greeted uid from this device. */
	boolean hasGreeted(String uid);

	void follow(String uid, ResultCallback<GeneralResultP> callback);

	void throwBottle(String content, ResultCallback<BaseProtocol> callback);

	void pickBottle(ResultCallback<BottleP> callback);

	void getCharmRank(ResultCallback<UsersP> callback);

	void getWealthRank(ResultCallback<UsersP> callback);

	void shake(ResultCallback<ShakeP> callback);

	void getOnlineUsers(ResultCallback<UsersP> callback);

	void getRadarUsers(ResultCallback<UsersP> callback);

	void requestSetQuestions(ResultCallback<Yf_InvateQuetionP> callback);

	void setQuestion(List<Yf_QuestionB> questions, ResultCallback<BaseProtocol> callback);

	/**
	 * Each call in this group answers with a Yf_YuanFensP for the user uid; qid names the question
	 * within it.
	 */
	void requestAnswerQuestion(String uid, String qid, ResultCallback<Yf_YuanFensP> callback);

	/**
	 * This is not the popup's answerQuestion(qid, answer, ...). It takes a list of Integer answers
	 * and replies with a Yf_YuanFensP.
	 */
	void answerQuestion(String uid, String qid, List<Integer> answers, ResultCallback<Yf_YuanFensP> callback);

	void requestMatchScores(String uid, ResultCallback<Yf_YuanFensP> callback);

	void requestInviteQuestion(String uid, ResultCallback<Yf_InvateQuetionP> callback);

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

	/** What is new for the current user since the last poll; the unread count is kept. */
	void pollMessages(ResultCallback<NotifiesP> callback);

	/**
	 * QuestionFilter calls this with a null callback, so a null callback has to be accepted here.
	 */
	void showQuestion(String qid, ResultCallback<BaseProtocol> callback);

	/**
	 * This is the popup question's answer, sent from QuestionFilter with a null callback.
	 */
	void answerQuestion(String qid, String answer, ResultCallback<BaseProtocol> callback);

	/**
	 * QuestionFilter calls this with a null callback and at most once per question shown.
	 */
	void setQuestionAttitude(String qid, String attitude, ResultCallback<BaseProtocol> callback);

	/** The signed order for a payment through the billing SDKs, with the notice for a failure. */
	void requestPayOrder(String payType, String orderId, ResultCallback<PayOrderP> callback);

	// ---- profiles, gifts, visitors and follows ----

	/** A user's profile; seeing it counts as a visit. */
	void loadUserDetail(String uid, ResultCallback<UserDetailP> callback);

	/** The profile of the user after uid. */
	void loadNextUser(String uid, ResultCallback<UserDetailP> callback);

	void addBlacklist(String uid, ResultCallback<GeneralResultP> callback);

	void reportUser(String uid, String reason, ResultCallback<GeneralResultP> callback);

	/** The gift shop with the current user's red-bean balance. */
	void getGifts(ResultCallback<GiftListP> callback);

	void sendGift(String uid, int giftId, int quantity, ResultCallback<GeneralResultP> callback);

	/** The page after last, or the first page when last is null. */
	void getReceivedGifts(ReceiverGiftP last, ResultCallback<ReceiverGiftP> callback);

	/**
	 * This is paged by the last page it got, like getReceivedGifts.
	 */
	void getSentGifts(GiftSendP last, ResultCallback<GiftSendP> callback);

	/** Who looked at the current user's profile, the latest first. */
	void getVisitors(ResultCallback<UsersP> callback);

	/** Who follows the current user, the latest first. */
	void getFollowers(ResultCallback<UsersP> callback);

	void getConversations(ResultCallback<MessageUsersP> callback);

	/**
	 * beforeId marks where the history goes on from, so a chat can be read page after page.
	 */
	void getChatHistory(String uid, String beforeId, ResultCallback<ChatP> callback);

	void sendMessage(String uid, String contentType, String content, ResultCallback<SendMessageP> callback);

	/**
	 * duration goes with the file at path and the given contentType.
	 */
	void sendMedia(String uid, String contentType, String path, int duration, ResultCallback<SendMessageP> callback);

	void deleteMessage(String chatId, ResultCallback<BaseProtocol> callback);

	void readAllMessages(ResultCallback<BaseProtocol> callback);

	void unpackGift(String chatId, ResultCallback<BaseProtocol> callback);

	/**
	 * Unlike the other lists, this one is paged by a page number.
	 */
	void getGreetMessages(int page, ResultCallback<MessageUsersP> callback);

	void getFollowUsers(ResultCallback<MessageUsersP> callback);
}
