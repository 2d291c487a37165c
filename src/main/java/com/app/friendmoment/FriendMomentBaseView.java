package com.app.friendmoment;

import com.app.model.form.AlbumForm;
import com.app.ui.BaseView;

/**
 * Callbacks shared by moment screens. Each String argument is the server's error_reason, even on
 * success.
 */
public interface FriendMomentBaseView extends BaseView{

	public void showPhotos(AlbumForm DetailsState);
	
	public void reloadMoments();
	public void greetFail(String message);
	
	public void greetLimitReached(String error);
	public void greetSuccess(String sa);
	public void likeSuccess(String message);
	public void showMessage(String message);
	public void collectSuccess(String message);
	public void deleteSuccess(String message);
}
