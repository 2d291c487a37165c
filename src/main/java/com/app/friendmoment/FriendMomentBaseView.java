/*
 * Declares the screen callbacks that the moment presenters report results to. Every method except
 * showNoMoreMoments has an empty default body, so an implementer overrides only the results it
 * shows and the others are dropped.
 */
package com.app.friendmoment;

import com.app.model.form.AlbumForm;
import com.app.model.form.PhotoForm;
import com.app.ui.BaseView;

public interface FriendMomentBaseView extends BaseView{

	default void showPhotos(AlbumForm form) {}
	
	/**
	 * The only abstract method here; it receives the last-page signal that loadNextPage posts.
	 */
	public void showNoMoreMoments();
	default void greetFail(String message) {}
	
	default void greetLimitReached(String error) {}
	default void greetSuccess(String message) {}
	default void likeSuccess(String message) {}
	default void showMessage(String message) {}
	default void collectSuccess(String message) {}
	default void deleteSuccess(String message) {}

	/** Reports the user with this uid. */
	default void openUserReport(String uid) {}
	default void showGreetLimit(String msg) {}
	default void showError(String msg) {}
	default void showGreetError(String msg) {}
	default void showPhotoForm(PhotoForm form) {}
	default void showGreetSuccess(String msg) {}
	default void showCollectResult(String msg) {}
	default void showDeleteResult(String msg) {}
	default void refreshData() {}
	default void onLoadComplete() {}
}
