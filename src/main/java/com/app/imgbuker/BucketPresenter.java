/*
 * Presenter for the bucket list. Its only action, loadData, asks the view to show the buckets, and
 * onStart does nothing.
 */
package com.app.imgbuker;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;

public class BucketPresenter extends BasePresenter {

	private BucketView view;
	
	@Override
	public BaseView getView() {
		return view;
	}

	public BucketPresenter(BucketView view) {
		this.view = view;
	}
	
	public void loadData() {
		view.showBuckets();
	}
	
	@Override
	public void onStart() {
		
	}

}
