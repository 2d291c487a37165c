/*
 * Loads the likers of one moment page by page through the data manager and passes each result to
 * the view. loadFeedId must run before any load, because every request sends the stored feed id.
 * The last page received is kept in likeUserPage, which both the next-page request and the adapter
 * read. Once the last page is loaded, a pull-up is answered locally through the handler instead of
 * a new request.
 */
package com.app.likeusers;

import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.MomentLikeUserP;
import com.app.ui.BaseView;

public class MomentLikeUsersPresenter extends BasePresenter {

	private MomentLikeUsersView view;
	private DataManager dataManager;
	private MomentLikeUserP likeUserPage;
	private ResultCallback<MomentLikeUserP> callback;
	private Handler handler;
	private String feedId;


	public MomentLikeUsersPresenter(MomentLikeUsersView view) {
		this.view = view;
		dataManager = AppCore.getInstance();
		// The handler is created on the constructing thread, so the refresh-complete call runs on
		// that thread's looper. Message 0 is the only one handled.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0)
					view.onRefreshComplete();
			}
		};
	}

	public void initCallback() {
		// The callback is built once and reused by every request.
		if (callback == null) {
			callback = new ResultCallback<MomentLikeUserP>() {

				@Override
				public void onResult(MomentLikeUserP result) {
					if (checkResult(result, false)) {
						if (result.getError() == BaseProtocol.Error.ErrorNone
								.getValue()) {
							// Each successful result replaces the stored page, so the next request
							// and the adapter both work from the newest one.
							likeUserPage = result;
							view.showLikeUsers(likeUserPage);
						} else {
							view.onFailure(result.getError_reason());
						}
					}
				}
			};
		}
	}

	public void loadLikeUsers(MomentLikeUserP page) {
		initCallback();
		dataManager.getLikeUsers(feedId, page, callback);
	}
	
	public String loadFeedId(){
		feedId = (String) getAppController().getTempData("cureent user feed id");
		return feedId;
	}

	public void loadFirstPage() {
		loadLikeUsers(null);
	}

	public void loadNextPage() {
		// If current_page is 3 of total_pages 3, message 0 is sent and the pull-up spinner stops.
		// With no page yet, null is passed, which is the same request as the first page.
		if (likeUserPage != null
				&& likeUserPage.getCurrent_page() == likeUserPage
						.getTotal_pages()) {
			handler.sendEmptyMessage(0);
		} else {
			loadLikeUsers(likeUserPage);
		}
	}

	@Override
	public void onStart() {

	}

	@Override
	public BaseView getView() {
		return view;
	}

	public MomentLikeUserP getLikeUserPage() {
		return likeUserPage;
	}
	
	public void openLikerProfile(String uid){
		view.openLikerProfile(uid);
	}

}
