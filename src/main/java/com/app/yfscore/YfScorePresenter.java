/*
 * Takes the matching-score entries for one target user from app-wide temp data and hands them to
 * the view. It also sends answer and invite requests on the view's behalf. loadScores must run
 * before anything reads the target user, because getTargetUser reads the response that loadScores
 * stores. Request results come back through callbacks that either store new temp data and ask the
 * view to reload or navigate, or pass the error reason to the view.
 */
package com.app.yfscore;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.form.Form;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.Yf_UserB;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class YfScorePresenter extends BasePresenter {
    private DataManager dataManager;
    private YfScoreView view;
    /**
     * Set by loadScores and read by getTargetUser; null until loadScores runs.
     */
    Yf_YuanFensP response;
    private UserDetailP userDetail;
    /**
     * Reused across loads: it is cleared and refilled, so the view receives the same list object
     * each time.
     */
    private List<Yf_YuanFensB> yuanfens = new ArrayList<Yf_YuanFensB>();

    public YfScorePresenter(YfScoreView iview) {
        this.view = iview;
        this.dataManager = AppCore.getInstance();
        userDetail = dataManager.getCurrentUser();
    }

    @Override
    public void onStart() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadScores() {
        response = (Yf_YuanFensP) getAppController().getTempData("yf_yuanfens", true);
        yuanfens.clear();
        List<Yf_YuanFensB> list = response.getYuanfens();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Entries without a result are dropped, so the adapter can call getResult on every
                // entry it shows.
                if (list.get(i).getResult() != null) {
                    yuanfens.add(list.get(i));
                }
            }
        }
        view.showScores(yuanfens);
    }

    public void sendAnswer(String targetUid, String qid) {
        dataManager.requestAnswerQuestion(getTargetUser().getUid(), qid, new ResultCallback<Yf_YuanFensP>() {
            @Override
            public void onResult(Yf_YuanFensP obj) {
                // A false check ends handling without any view call.
                if (!checkResult(obj, false)) {
                    return;
                }
                if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                    List<Yf_YuanFensB> lst = obj.getYuanfens();
                    for (Yf_YuanFensB yf_YuanFensB : lst) {
                        // Only entries answered by the current user are acted on. One with a
                        // result replaces the stored response and triggers a reload; one without a
                        // result is stored as the next question to show.
                        if (yf_YuanFensB.getAnswer_uid().equals(dataManager.getCurrentUser().getUid())) {
                            if (yf_YuanFensB.getResult() != null) {
                                getAppController().setTempData("yf_yuanfens", obj);
                                view.reloadScores();
                            } else {
                                getAppController().setTempData("yf_question", yf_YuanFensB);
                                view.showQuestion();
                            }
                        }
                    }

                } else {
                    view.onRequestFailed(obj.getError_reason());
                }
            }
        });
    }

    public void inviteQuestion(String uid) {
        dataManager.requestInviteQuestion(getTargetUser().getUid(), new ResultCallback<Yf_InvateQuetionP>() {
            @Override
            public void onResult(Yf_InvateQuetionP obj) {
                if (!checkResult(obj, false)) {
                    return;
                }
                if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {//set question
                    if (obj.getResults() != null) {
                        getAppController().setTempData("yf_setquestions", obj);
                        view.showSetQuestions();
                    }
                } else if (obj.getError() == BaseProtocol.Error.ErrorForbidden.getValue()) {
                    view.onInviteRefused();
                } else {
                    view.onRequestFailed(obj.getError_reason());
                }
            }
        });
        // Called right after the request is issued, not from the callback, so the view hears of
        // the request before its outcome.
        view.onInviteRequested();
    }

    public void showLoading() {
        view.showLoading();
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public UserDetailP getUserDetail() {
        return userDetail;
    }

    public Yf_UserB getTargetUser() {
        return response.getUser();
    }

    /** The "mail" button: a chat with the other user. */
    public void openChat(String uid) {
        Form form = new Form();
        form.setUid(uid);
        getAppController().getFunctionRouter().openChat(form);
    }
}
