/*
 * Loads a profile for the details widget and acts on it. loadUserDetail, loadNextUser and refresh
 * all show the host's loading and share one callback, which on success keeps the profile in
 * userDetail and shows it. greet, follow, chat, blacklist and report then use that kept profile
 * and do nothing while it is null. Results go to the host, which is the DetailsView that serves as
 * the widget's context.
 */
package com.app.details;

import android.view.View;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.core.ResultCallback;
import com.app.model.form.Form;
import com.app.model.form.PhotoForm;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseView;

/**
 * Loads the profile the screen is about, or the next one, and carries out what the profile
 * offers: greet, follow, chat, blacklist, report and the album photos. The results go to the
 * screen that shows the widget.
 */
public class DetailsPresenter extends BasePresenter {
	private final DetailsWidgetView view;
	private final DataManager dataManager;
	private UserDetailP userDetail;

	/**
	 * A rejected reply reports no network, and a reply with an error passes on its reason. Only a
	 * success replaces userDetail.
	 */
	private final ResultCallback<UserDetailP> userCallback = new ResultCallback<UserDetailP>() {
		@Override
		public void onResult(UserDetailP result) {
			if (!checkResult(result, false)) {
				view.netUnable();
			} else if (result.isErrorNone()) {
				userDetail = result;
				view.showUserDetail(result);
				view.requestDataFinish();
			} else {
				view.requestDataFail(result.getError_reason());
			}
		}
	};

	public DetailsPresenter(DetailsWidgetView view) {
		this.view = view;
		dataManager = AppCore.getDataManager();
	}

	@Override
	public BaseView getView() {
		return view;
	}

	private DetailsView getHost() {
		// The widget must be an Android View whose context implements DetailsView, or this cast
		// throws.
		return (DetailsView) ((View) view).getContext();
	}

	public UserDetailP getUserDetail() {
		return userDetail;
	}

	public void loadUserDetail() {
		getHost().showLoading();
		dataManager.loadUserDetail(view.getParamForm().getUid(), userCallback);
	}

	public void loadNextUser() {
		getHost().showLoading();
		// Before any profile has loaded, this asks for the user after the uid the screen was
		// opened with.
		dataManager.loadNextUser(userDetail == null ? view.getParamForm().getUid() : userDetail.getUid(), userCallback);
	}

	/** Loads the profile shown anew. */
	public void refresh() {
		if (userDetail == null) {
			loadUserDetail();
		} else {
			getHost().showLoading();
			dataManager.loadUserDetail(userDetail.getUid(), userCallback);
		}
	}

	/** Chat needs the monthly letter plan or VIP; without it the profile offers a greeting. */
	public boolean canChat() {
		UserDetailP me = dataManager.getCurrentUser();
		// getCurrentUser must not be null here. Either VIP or the monthly plan is enough to chat.
		return me.isVip() || me.getMonthly();
	}

	public boolean hasGreeted(String uid) {
		return dataManager.hasGreeted(uid);
	}

	public boolean canSeeOnlineState() {
		return dataManager.getCurrentUser().isVip();
	}

	public boolean canViewContact() {
		return dataManager.getCurrentUser().isVip();
	}

	public void greet() {
		if (userDetail == null) {
			return;
		}
		dataManager.greet(userDetail.getUid(), "details", new ResultCallback<GreetP>() {
			@Override
			public void onResult(GreetP result) {
				if (checkResult(result, false) && result.isErrorNone()) {
					getHost().showGreetSuccess(result.getError_reason());
				} else {
					// The null check covers a missing reply, in which case the host gets a null
					// reason.
					getHost().showGreetFail(result == null ? null : result.getError_reason());
				}
			}
		});
	}

	public void follow() {
		if (userDetail == null) {
			return;
		}
		// The profile is kept in a local so the followed flag lands on the profile that was
		// followed, even if a later load replaces userDetail before the reply arrives.
		final UserDetailP user = userDetail;
		dataManager.follow(user.getUid(), new ResultCallback<GeneralResultP>() {
			@Override
			public void onResult(GeneralResultP result) {
				if (checkResult(result, false) && result.isErrorNone()) {
					user.setFollowed(true);
					getHost().showFollowSuccess(result.getError_reason());
				} else {
					getHost().showFollowFail(result == null ? null : result.getError_reason());
				}
			}
		});
	}

	public void chat() {
		if (userDetail == null) {
			return;
		}
		Form form = new Form();
		form.setUid(userDetail.getUid());
		getAppController().getFunctionRouter().openChat(form);
	}

	public void addToBlacklist() {
		if (userDetail == null) {
			return;
		}
		dataManager.addBlacklist(userDetail.getUid(), new ResultCallback<GeneralResultP>() {
			@Override
			public void onResult(GeneralResultP result) {
				if (checkResult(result, false) && result.isErrorNone()) {
					getHost().showBlackSuccess(result.getError_reason());
				} else {
					getHost().showBlackFail(result == null ? null : result.getError_reason());
				}
			}
		});
	}

	public void report() {
		if (userDetail != null) {
			// Only passes the uid to the host's reportUser; nothing is sent from here.
			getHost().reportUser(userDetail.getUid());
		}
	}

	/** Opens the album at the photo tapped. */
	public void showPhoto(int position) {
		// There is no null check here, so call this only once a profile has loaded. The album is
		// stored under the same uid the form carries, before the photo screen opens at the given
		// position.
		getAppController().putPhotos(userDetail.getUid(), userDetail.getAlbums());
		PhotoForm form = new PhotoForm();
		form.setUid(userDetail.getUid());
		form.setIndex(position);
		getHost().openPhoto(form);
	}
}
