/*
 * Callbacks that the search list sends to its host screen: search start, errors and tips, greet
 * results, successful loads and the end of paging.
 */
package com.app.souyuan;

import com.app.ui.BaseView;

public interface SouyuanBaseView extends BaseView {
	
	public void onLoadError(String error);

	public void showTip(String error);

	public void showFailure(String error);

	public void showGreetTip(String error);

	public void onGreetSent(String uid);
	
    abstract public void getDataSuccess();

	public void showRequestError();

	public void onSearchStart();

	public void showError(String error);

	public void showEnd();
}
