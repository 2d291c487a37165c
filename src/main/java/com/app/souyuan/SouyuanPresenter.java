/*
 * Owns the search-result state for the list screen and talks to the data manager. Load results
 * arrive in usersCallback, which stores the latest UsersP, splices ad entries into its user list
 * and notifies the view. The adapter then reads that list through getUsers. A non-null search
 * condition sends loads through the filtered search, and a null one sends them through the
 * online-user request. Each greet's view is kept in a map under its uid until greetCallback
 * reports the outcome.
 */
package com.app.souyuan;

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

public class SouyuanPresenter extends BasePresenter {

    private DataManager dataManager = null;
    private UsersP users =null;
    
    private SouyuanView view = null;
    private ResultCallback<UsersP> usersCallback = null;
    private ResultCallback<GreetP> greetCallback = null;
    private SearchB searchCondition = null;
    /**
     * Greet views waiting for a server answer, keyed by uid. A second greet to the same uid
     * replaces the earlier view.
     */
    private HashMap<String, View> pendingViews = null;
    /**
     * Only the first three successful greets in this presenter's lifetime use showGreetTip. Later
     * successes use showTip.
     */
    private final int maxGreetTips = 3;
    private int greetTipCount = 0;
	private Handler handler;

    public SouyuanPresenter(SouyuanView view) {
        super();
        this.view = view;
        initUsersCallback();
        this.dataManager = AppCore.getDataManager();
        searchCondition = new SearchB();
        // Reports the end of the list asynchronously
        handler=new Handler(){
        	@Override
        	public void handleMessage(Message msg) {
        		if (msg.what==0) {
					view.showEnd();
				}
        	}
        };
    }

    @Override
    public void onDestroy(){
        clearPendingViews();
    }

    public UsersP getUsers() {
		return users;
	}

    private void initGreetCallback() {
        if (greetCallback == null) {
            greetCallback = new ResultCallback<GreetP>() {

                @Override
                public void onResult(final GreetP obj) {
                    // A null result means no parsed answer. hasNetwork() then chooses between
                    // showFailure and showRequestError.
                    if (obj == null) {
                        if(hasNetwork()){
                            view.showFailure("");
                        }else{
                            view.showRequestError();
                        }
                    }else{
                        // The pending view is removed for every answer, success or error, so the
                        // map does not grow. Only the error path passes the view on.
                        View v = removePendingView(obj.getUid());
                        if(obj.getError() == BaseProtocol.Error.ErrorNone.getValue()){
                            if(greetTipCount < maxGreetTips){
                                greetTipCount ++;
                                view.showGreetTip(obj.getError_reason());
                            }else{
                                view.showTip(obj.getError_reason());
                            }
                        }else{
                        	view.onGreetError(obj.getError_reason(), obj.getUid(), v);
                        }
                    }
                }
            };
        }
    }
    
    private void initUsersCallback() {
        usersCallback = new ResultCallback<UsersP>() {

            @Override
            public void onResult(final UsersP obj) {
                // With no result and no network, a screen that has never loaded gets showNetError.
                // A screen that already shows data gets showRequestError.
                if(obj == null){
                    if(hasNetwork()){
                        view.onLoadError("");
                    }else{
                        if(users == null){
                            view.showNetError();
                        }else{
                            view.showRequestError();
                        }
                    }
                }else{
                    if(obj.getError() == BaseProtocol.Error.ErrorNone.getValue()){
                        // The new response replaces the stored one entirely, so the adapter sees
                        // exactly this response plus its ads.
                        users = obj;
                        // Processing continues after showNoData. With an empty list, an ad at
                        // index 0 is still appended, because 0 + 0 equals the size 0.
                        if (users.getList() == null || users.getList().size() == 0) {
                            view.showNoData();
						}
                        // Insert ad entries into the user list at their position indexes
                        if (AppContext.getInstance().getLaunchConfig().advEnabled && obj.getMedia_list() != null && obj.getList() != null) {
                            int size = obj.getMedia_list().size();
                            List<AdvBaseInfo> listAds = obj.getMedia_list();
                            // The offset rule below needs ascending order, so only ads with
                            // smaller indexes can have shifted the list. The sort reorders the
                            // response's own media list.
                            Collections.sort(listAds, new Comparator<AdvBaseInfo>() {

                                @Override
                                public int compare(AdvBaseInfo a1, AdvBaseInfo a2) {
                                    return Integer.valueOf(a1.getPosition_index()).compareTo(Integer.valueOf(a2.getPosition_index()));
                                }
                            });
                            for(int index = 0; index < size; index++) {
                                AdvBaseInfo info = listAds.get(index);
                                UserSimpleB simpleB = new UserSimpleB();
                                simpleB.infoType = UserSimpleB.SearchInfoType.ADV;
                                simpleB.setImage_url(info.getImage_url());
                                simpleB.setAction_type(info.getAction_type());
                                simpleB.setUrl(info.getUrl());
                                // Each insert adds the loop index because earlier ads have already
                                // moved the list along, and so does the bound of the grown list;
                                // for indexes 2 and 5 the ads land at 2 and 6. An ad past the end
                                // of the list is dropped.
                                if(info.getPosition_index() + index < obj.getList().size()){
                                    users.getList().add(info.getPosition_index() + index, simpleB);
                                }else if(info.getPosition_index() + index == obj.getList().size()){
                                    users.getList().add(simpleB);
                                }
                            }
                        }
                        view.getDataSuccess();
                    }else{
                        view.onLoadError(obj.getError_reason());
                    }
                }
            }
        };
    }
    
    /**
     * Nothing happens if the action or the url is empty. Otherwise the action selects openBrowser,
     * openWebView or a download, and an unknown action is ignored.
     */
    public void onAdvClick(UserSimpleB simpleB) {
        String action = simpleB.getAction_type();
        String url = simpleB.getUrl();
        if (simpleB != null && !TextUtils.isEmpty(action) && !TextUtils.isEmpty(url)) {
            if (AdvBaseInfo.ADType.BROWSER.equeal(action)) {
                getAppController().getNavigator().openBrowser(simpleB.getUrl());
            } else if (AdvBaseInfo.ADType.EMBED.equeal(action)) {
                getAppController().getNavigator().openWebView(simpleB.getUrl());
            } else if (AdvBaseInfo.ADType.DOWN.equeal(action)) {
                AppCore.getInstance().download(simpleB.getUrl());
            }
        }
    }

    public boolean isGreeted(String uid) {
        return dataManager.hasGreeted(uid);
    }

    /**
     * The callback is built once and shared by all greets. The view is registered before the
     * request is sent, so the answer can find it.
     */
    public void greet(String uid, View v) {
        initGreetCallback();
        if (pendingViews == null) {
            pendingViews = new HashMap<String, View>();
        }
        pendingViews.put(uid, v);
        this.dataManager.greet(uid, "search", greetCallback);
    }

    /**
     * On the last page (current equals total), no request is made: showNoData goes out now and
     * showEnd follows through the handler. Otherwise the current UsersP, which is null before any
     * load, is passed to the request.
     */
    public void loadMore() {
		if (users != null && users.getCurrent_page()== users.getTotal_pages()) {
			view.showNoData();
			handler.sendEmptyMessage(0);
		}else{
			if(searchCondition != null){
				doSearch(users);
			}else{
				requestUsers(users);
			}
		}
    }

    /**
     * Passing null instead of the current UsersP starts the list over. The loading indicator
     * appears only while nothing has loaded yet.
     */
    public void refresh(){
        if(users == null){
            view.showLoading();
        }
        if(searchCondition != null){
            doSearch(null);
        }else{
            requestUsers(null);
        }
    }
    
    /**
     * Precondition: searchCondition is non-null; the widget calls ensureSearch before every filter
     * setter. Missing numbers become 0, so "" clears both bounds.
     */
    public void setAgeFilter(String strAge) {
        int [] arr = parseRange(strAge);
        searchCondition.setMinAge(arr[0]);
        searchCondition.setMaxAge(arr[1]);
    }
    
    public void setHeightFilter(String strHeight) {
        int [] arr = parseRange(strHeight);
        // The numbers keep their order only when the text starts with the first one; otherwise
        // they are swapped. For example, "160-170" stays min 160 and max 170, while "up to 170"
        // parses to {170, 0} and becomes min 0 and max 170.
        if (!strHeight.startsWith(Integer.toString(arr[0]))) {
            int t = arr[0];
            arr[0] = arr[1];
            arr[1] = t;
        }
        searchCondition.setMinHeight(arr[0]);
        searchCondition.setMaxHeight(arr[1]);
    }
    
    public void setIncomeFilter(int incomeCode) {
        searchCondition.setMinIncome(incomeCode);
    }
    
    public void setProvinceFilter(String province) {
        searchCondition.setProvince(province);
    }

    private void doSearch(UsersP users) {
        view.onSearchStart();
        dataManager.search(users, searchCondition, usersCallback);
    }
    
    // Extracts up to the first two numbers found in the text
    private int[] parseRange(String str) {
        // Slots that get no number stay 0. "abc" gives {0, 0}, "25" gives {25, 0} and "20-30
        // years" gives {20, 30}. A digit run beyond the int range makes parseInt throw
        // NumberFormatException.
        int [] digits = new int[2];
        Pattern p = Pattern.compile("(\\d+)");
        Matcher m = p.matcher(str);
        for (int i = 0; i < 2; i++) {
            if (m.find()) {
                digits[i] = Integer.parseInt(m.group());
            } else {
                break;
            }
        }
        
        return digits;
    }
    
    /**
     * Only reached from greetCallback, which runs after greet() has created the map.
     */
    private View removePendingView(String uid) {
        return pendingViews.remove(uid);
    }
    
    public void clearPendingViews() {
        if (pendingViews != null) {
            pendingViews.clear();
        }
    }


	/**
	 * A row click sends no request. It goes straight to the view as onGreetSent with the row's
	 * uid.
	 */
	public void onGreetClick(String uid) {
		view.onGreetSent(uid);
	}

	
	@Override
	public BaseView getView() {
		return this.view;
	}

	/**
	 * Uses the same callback as doSearch, so online results are handled exactly like search
	 * results.
	 */
	public void requestUsers(UsersP usersP) {
		dataManager.searchOnline(usersP,usersCallback);
    }

	/**
	 * Setting null switches later loads to requestUsers, and the filter setters then need a new
	 * condition, which the widget supplies through ensureSearch.
	 */
	public void setSearch(SearchB searchB) {
		this.searchCondition = searchB;
	}

	public SearchB getSearch() {
		return searchCondition;
	}

	/**
	 * Reads the current user's VIP flag. The widget checks it before switching to the online list.
	 */
	public boolean isVip2() {
		return dataManager.getCurrentUser().isVip();
	}
}
