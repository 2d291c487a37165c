package com.app.core;

import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.BottleP;
import com.app.model.protocol.FoundUsersP;
import com.app.model.protocol.RankP;
import com.app.model.protocol.ShakeP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.Yf_QuestionB;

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

	void throwBottle(String content, ResultCallback<BaseProtocol> callback);

	void pickBottle(ResultCallback<BottleP> callback);

	void getCharmRank(ResultCallback<RankP> callback);

	void getWealthRank(ResultCallback<RankP> callback);

	void shake(ResultCallback<ShakeP> callback);

	void getOnlineUsers(ResultCallback<FoundUsersP> callback);

	void getRadarUsers(ResultCallback<FoundUsersP> callback);

	void requestSetQuestions(ResultCallback<Yf_InvateQuetionP> callback);

	void setQuestion(List<Yf_QuestionB> questions, ResultCallback<BaseProtocol> callback);

	void requestAnswerQuestion(String uid, String qid, ResultCallback<Yf_YuanFensP> callback);

	void answerQuestion(String uid, String qid, List<Integer> answers, ResultCallback<Yf_YuanFensP> callback);

	void requestMatchScores(String uid, ResultCallback<Yf_YuanFensP> callback);

	void requestInviteQuestion(String uid, ResultCallback<Yf_InvateQuetionP> callback);
}
