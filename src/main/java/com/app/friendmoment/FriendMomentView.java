/*
 * Narrows the base view by making the photo, greet, collect and delete callbacks mandatory, and
 * adds the data-loaded and more-menu callbacks.
 */
package com.app.friendmoment;

import com.app.model.form.AlbumForm;

public interface FriendMomentView extends FriendMomentBaseView{
	
	@Override
	public void showPhotos(AlbumForm form);
	
	//获取到数据成功
	public void getDataSuccess();
	public void showMoreMenu(String uid);

	@Override
	public void greetFail(String message);

	@Override
	public void greetSuccess(String message);

	@Override
	public void collectSuccess(String message);

	@Override
	public void deleteSuccess(String message);
}
