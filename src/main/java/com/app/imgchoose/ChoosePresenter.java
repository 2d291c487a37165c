/*
 * Presenter for the image chooser that only holds its view; onStart does nothing.
 */
package com.app.imgchoose;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;

public class ChoosePresenter extends BasePresenter {

	private ChooseView view;

	@Override
	public BaseView getView() {
		return view;
	}

	public ChoosePresenter(ChooseView view) {
		this.view = view;
	}
	
	@Override
	public void onStart() {
		
	}

}
