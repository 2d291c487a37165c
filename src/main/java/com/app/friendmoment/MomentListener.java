package com.app.friendmoment;

import com.app.model.form.AlbumForm;
import com.app.model.form.Form;

/**
 * The feed widget as its presenter sees it: the widget's own names for the feed's events, each
 * FriendMomentView call taken by the widget method that handles it.
 */
public interface MomentListener extends FriendMomentView {
	void refreshData();

	void onLoadComplete();

	void finishRefresh();

	void showMoreDialog(String uid);

	/** The last page is loaded: nothing more to show. */
	void onLastPage();

	void reportUser(String uid);

	void onGreetLimit(String reason);

	void onGreetFailed(String message);

	void showForm(Form form);

	void onGreeted(String reason);

	void onStart();

	void onCollected(String reason);

	void onDeleted(String message);

	/**
	 * Each default maps a FriendMomentView call to the widget's own name, so an implementer only
	 * writes the methods declared above.
	 */
	@Override
	default void showPhotos(AlbumForm form) {
		showForm(form);
	}

	@Override
	default void showMoreMenu(String uid) {
		showMoreDialog(uid);
	}

	@Override
	default void showNoMoreMoments() {
		onLastPage();
	}

	@Override
	default void greetSuccess(String reason) {
		onGreeted(reason);
	}

	@Override
	default void greetLimitReached(String reason) {
		onGreetLimit(reason);
	}

	@Override
	default void greetFail(String reason) {
		onGreetFailed(reason);
	}

	/**
	 * A like and a failed load both only show the reason as a toast.
	 */
	@Override
	default void likeSuccess(String reason) {
		showToast(reason);
	}

	@Override
	default void collectSuccess(String reason) {
		onCollected(reason);
	}

	@Override
	default void deleteSuccess(String reason) {
		onDeleted(reason);
	}

	@Override
	default void requestDataFail(String reason) {
		showToast(reason);
	}

	/**
	 * A finished load ends both the loading state and the pull-to-refresh.
	 */
	@Override
	default void requestDataFinish() {
		onLoadComplete();
		finishRefresh();
	}
}
