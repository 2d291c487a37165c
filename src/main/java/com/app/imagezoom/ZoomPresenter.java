/*
 * Supplies the zoom screen with the app-wide selected images and with the start index stored as
 * temporary data under IMAGE_POSITION.
 */
package com.app.imagezoom;

import com.app.activity.base.BasePresenter;
import com.app.model.AppContext;
import com.app.photo.ImageItem;
import com.app.ui.BaseView;
import com.app.util.Constants;

import java.util.List;

public class ZoomPresenter extends BasePresenter {

	private ZoomView view;

	public ZoomPresenter() {}

	public ZoomPresenter(ZoomView view) {
		this.view = view;
	}
	
	@Override
	public BaseView getView() {
		return view;
	}

	public void loadImages() {
		List<ImageItem> images = AppContext.getInstance().getSelectedImages();
		// The stored value must be an Integer; an absent value fails when it is unboxed to int.
		int position = (Integer) getAppController().getTempData(Constants.IMAGE_POSITION);
		view.showImages(images, position);
	}
	
	@Override
	public void onStart() {
		
	}

}
