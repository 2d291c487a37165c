/*
 * Drives the search screen. It holds the search criteria, sends paged searches through
 * DataManager, and reports the outcome to a YuanfenWidgetView. The search callback stores the
 * latest result, can splice advertisement entries into its user list, and then signals
 * getDataSuccess, after which the adapter reads getSearchResult. A greet records the clicked view
 * under its uid so the shared greet callback can hand it back with the reply. A follow uses a
 * callback made for that call, which marks the user as followed. When the last page is reached, a
 * Handler message reports that loading stopped.
 */
package com.app.yuanfen;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.AppContext;
import com.app.model.bean.SearchB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UsersP;
import com.app.model.protocol.bean.AdvBaseInfo;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索页面控制类
 * 
 */
public class YuanfenPresenter extends BasePresenter {
    private DataManager userService = null;
    private UsersP searchResult = null;// 搜索列表数据
    private YuanfenWidgetView view = null;
    private ResultCallback<UsersP> searchCallback = null;
    private ResultCallback<GreetP> greetCallback = null;
    private SearchB searchParams = null;
    private boolean loading = false;
    /**
     * Chooses between the criteria search and the online-only search in requestSearch.
     */
    private boolean whetherOnline = false;// 是否只看在线用户
    /**
     * Created lazily by greet; it maps a uid to the view clicked for it, until the greet reply
     * arrives.
     */
    private HashMap<String, View> pendingViews = null;
    private Handler handler;
    /**
     * Updated from each successful search response.
     */
    boolean canSearchOnline = false;
    /**
     * The first three successful greets are reported as notices and later ones as warnings; the
     * count never resets for the life of this presenter.
     */
    private final int maxGreetNotices = 3;
    private int greetNoticeCount = 0;

    /**
     * The requested fields add the extra attributes that the adapter shows. A no-argument Handler
     * binds to the constructing thread's Looper, and message 0 reports that loading stopped.
     */
    public YuanfenPresenter(YuanfenWidgetView iview) {
        super();
        view = iview;
        initSearchCallback();
        userService = AppCore.getDataManager();
        searchParams = new SearchB();
        searchParams
                .setFields("interests,followed,total_entries,monologue,mobile_auth_status,idcard_auth_status,constellation");

        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 0:
                    iview.onLoadStopped();
                    break;
                }

            }
        };
    }

    /**
     * Drops the stored button views so no replies are still holding views after destruction.
     */
    @Override
    public void onDestroy() {
        clearPendingViews();
    }

    public UsersP getSearchResult() {
        return this.searchResult;
    }

    /**
     * Sex code 1 counts as male.
     */
    public boolean isMale() {
        return userService.getCurrentUser().getSex() == 1;
    }

    /**
     * 初始化打招呼回调函数
     */
    private void initGreetCallback() {
        if (greetCallback == null) {
            greetCallback = new ResultCallback<GreetP>() {

                @Override
                public void onResult(GreetP obj) {
                    if (obj == null) {
                        if (hasNetwork()) {
                            view.onRequestFailed("");
                        } else {
                            view.onRequestError();
                        }
                    } else {
                        View v = takePendingView(obj.getUid());
                        if (obj.getError() == BaseProtocol.Error.ErrorNone
                                .getValue()) {

                            // Example: greets one to three call onNotice, and the fourth and later
                            // call onWarning.
                            if (greetNoticeCount < maxGreetNotices) {
                                greetNoticeCount++;
                                view.onNotice(obj.getError_reason());
                            } else {
                                view.onWarning(obj.getError_reason());
                            }
                        } else {
                            view.onActionFailed(obj.getError_reason(), obj.getUid(), v);
                        }
                    }
                }
            };
        }
    }

    /**
     * 初始化搜索回调函数
     */
    private void initSearchCallback() {
        // A success replaces searchResult with the whole response and still calls getDataSuccess
        // when the list is empty, after onNoData. Ads are only inserted when the launch config
        // enables them and both the media and user lists are present.
        searchCallback = new ResultCallback<UsersP>() {

            @Override
            public void onResult(UsersP objs) {
                if (objs == null) {
                    if (hasNetwork()) {
                        view.onSearchFailed("");
                    } else {
                        if (searchResult == null) {
                            view.onRequestError();
                        } else {
                            view.onRequestError();
                        }
                    }
                } else {
                    if (objs.getError() == BaseProtocol.Error.ErrorNone
                            .getValue()) {
                        searchResult = objs;
                        canSearchOnline = searchResult.isCan_search_online();
                        if (searchResult.getList() == null
                                || searchResult.getList().size() == 0) {
                            view.onNoData();
                        }
                        if(AppContext.getInstance().getLaunchConfig().advEnabled){
                            // 处理广告
                            if ((objs.getMedia_list() != null)
                                    && (objs.getList() != null)) {
                                int size = objs.getMedia_list().size();
                                List<AdvBaseInfo> listAds = objs.getMedia_list();
                                // Sorts the response's media list in place by ascending
                                // position_index, so the insertion loop below can shift each index
                                // by the number of ads already inserted.
                                Collections.sort(listAds,
                                        new Comparator() {
    
                                            @Override
                                            public int compare(Object o1,
                                                    Object o2) {
                                                return compareByPosition(
                                                        (AdvBaseInfo) o1,
                                                        (AdvBaseInfo) o2);
                                            }
    
                                            public int compareByPosition(
                                                    AdvBaseInfo arg0,
                                                    AdvBaseInfo arg1) {
    
                                                return Integer.valueOf(
                                                        arg0.getPosition_index())
                                                        .compareTo(
                                                                arg1.getPosition_index());
                                            }
                                        });
                                // position_index counts user rows only, so each ad goes in at
                                // position_index + i. Example: ads at 2 and 5 go to index 2, then
                                // to 6 in the grown list. A shifted index equal to the current list
                                // size appends; a larger one drops the ad.
                                for (int i = 0; i < size; i++) {
                                    AdvBaseInfo info = listAds.get(i);
                                    UserSimpleB simpleB = new UserSimpleB();
                                    simpleB.infoType = UserSimpleB.SearchInfoType.ADV;
                                    simpleB.setImage_url(info.getImage_url());
                                    simpleB.setAction_type(info.getAction_type());
                                    simpleB.setUrl(info.getUrl());
                                    // The bound is checked against the list as it grows, because
                                    // objs.getList() and searchResult.getList() are the same list,
                                    // so the index is shifted by i there too.
                                    if (info.getPosition_index() + i < objs.getList()
                                            .size()) {
                                        searchResult.getList().add(
                                                info.getPosition_index() + i,
                                                simpleB);
                                    } else if (info.getPosition_index() + i == objs
                                            .getList().size()) {
                                        searchResult.getList().add(simpleB);
                                    }
                                }
                            }
                        }
                        
                        view.getDataSuccess();
                    } else {
                        // A response with an error code passes its server reason to the view.
                        view.onSearchFailed(objs.getError_reason());
                    }
                }
            }
        };
    }

    /**
     * 是否已经打过招呼
     * 
     * @param uid
     * @return
     */
    public boolean isGreeted(String uid) {
        // Delegates to DataManager's record of greeted uids.
        return userService.hasGreeted(uid);
    }

    /**
     * Requires a completed search; before the first success searchResult is null.
     */
    public int getTotalEntries() {
        return searchResult.getTotal_entries();
    }

    /**
     * 关注
     * 
     * @param uid
     */
    public void follow(String uid, final UserSimpleB user) {
        // On success the user object is marked followed, so a later rebind keeps showing the
        // followed state that the adapter already set.
        userService.follow(uid, new ResultCallback<GeneralResultP>() {

            @Override
            public void onResult(GeneralResultP arg0) {
                if (arg0 == null) {
                    if (hasNetwork()) {
                        view.onRequestFailed("");
                    } else {
                        view.onRequestError();
                    }
                } else {
                    if (arg0.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        user.setFollowed(true);
                        view.onInfo(arg0.getError_reason());
                    } else {
                        view.onFailure(arg0.getError_reason());
                    }

                }
            }
        });
    }

    /**
     * 打招呼
     * 
     * @param uid
     */
    public void greet(String uid, View v) {
        // A second greet to the same uid before the reply replaces the stored view for that uid.
        // "search" is passed to DataManager together with the uid.
        initGreetCallback();
        if (pendingViews == null) {
            pendingViews = new HashMap<String, View>();
        }
        pendingViews.put(uid, v);
        userService.greet(uid, "search", greetCallback);
    }

    /**
     * 加载更多数据
     */
    public void loadMore() {
        // When the current page equals the total pages, for example page 3 of 3, the view is told
        // there is no more data, and onLoadStopped arrives later through the handler. Otherwise
        // the current result is passed on, which is null if no search has succeeded yet.
        if (searchResult != null
                && searchResult.getCurrent_page() == searchResult
                        .getTotal_pages()) {
            view.onNoData();
            handler.sendEmptyMessage(0);
        } else {
            requestSearch(searchResult);

        }
    }

    /**
     * 刷新搜索数据
     */
    public void refresh() {
        // The progress indicator only shows before the first result exists. A refresh always
        // requests with a null result.
        if (searchResult == null) {
            view.showProgress();
        }
        requestSearch(null);
    }

    /**
     * 设置年龄段
     * 
     * @param strAge
     */
    public void setAgeRange(String strAge) {
        // Example: "20-30" sets min 20 and max 30. A string with a single number sets that number
        // as min and 0 as max.
        int[] arr = parseRange(strAge);
        searchParams.setMinAge(arr[0]);
        searchParams.setMaxAge(arr[1]);
    }

    /**
     * 设置身高范围
     * 
     * @param strHeight
     */
    public void setHeightRange(String strHeight) {
        // The values are swapped when the text does not start with the first number. Example: for
        // "below 160", parseRange gives {160, 0}, and the swap makes min 0 and max 160. "160-170"
        // keeps min 160 and max 170.
        int[] arr = parseRange(strHeight);
        if (!strHeight.startsWith(Integer.toString(arr[0]))) {
            int t = arr[0];
            arr[0] = arr[1];
            arr[1] = t;
        }
        searchParams.setMinHeight(arr[0]);
        searchParams.setMaxHeight(arr[1]);
    }

    /**
     * 设置收入条件
     * 
     * @param incomeCode
     */
    public void setMinIncome(int incomeCode) {
        searchParams.setMinIncome(incomeCode);
    }

    /**
     * 设置所在区域
     * 
     * @param province
     */
    public void setProvince(String province) {
        searchParams.setProvince(province);
    }

    /**
     * 按搜索条件请求数据
     * 
     * @param users
     */
    private void requestSearch(UsersP users) {
        // The view is told the request started before it is sent. Online mode ignores
        // searchParams.
        view.onRequestStart();
        if (whetherOnline == false) {
            userService.search(users, searchParams, searchCallback);
        } else {// 搜索在线用户
            userService.searchOnline(users, searchCallback);
        }
    }

    /**
     * 设置搜索类型True :只看在线的 false:看所有
     * 
     * @param whetherOnline
     */
    public void setWhetherOnline(boolean whetherOnline) {
        this.whetherOnline = whetherOnline;
    }

    /**
     * Takes the first two digit runs in order, and any missing one stays 0; with no digits the
     * result is {0, 0}. A digit run too large for int throws NumberFormatException.
     */
    private int[] parseRange(String str) {
        int[] digits = new int[2];

        Pattern p = Pattern.compile("(\\d+)");
        Matcher m = p.matcher(str);
        for (int i = 0; i < 2; i++) {
            if (m.find() == false) {
                break;
            }
            digits[i] = Integer.parseInt(m.group());

        }
        return digits;
    }

    /**
     * Removes and returns the view stored for the uid, or returns null when there is none.
     */
    private View takePendingView(String uid) {
        return pendingViews.remove(uid);
    }

    public void clearPendingViews() {
        if (pendingViews != null) {
            pendingViews.clear();
        }
    }

    /**
     * 打开用户详细资料页面
     */
    public void openProfile(String uid) {
        // Forwards the uid to the view, which opens the profile.
        view.onTargetSelected(uid);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Does nothing when the action type or URL is empty. A BROWSER action opens an external
     * browser, EMBED opens an in-app web view, DOWN starts a download through AppCore, and any
     * other action is ignored.
     */
    public void onAdClick(UserSimpleB simpleB) {
        String action  = simpleB.getAction_type();
        String url = simpleB.getUrl();
        if(simpleB == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(url)){
            return;
        }
        if(AdvBaseInfo.ADType.BROWSER.equeal(action)){
            getAppController().getNavigator().openBrowser(simpleB
                    .getUrl());
        }else if(AdvBaseInfo.ADType.EMBED.equeal(action)){
            getAppController().getNavigator().openWebView(simpleB
                    .getUrl());
        }else if(AdvBaseInfo.ADType.DOWN.equeal(action)){
            AppCore.getInstance().download(simpleB.getUrl());
        }
    }

}
