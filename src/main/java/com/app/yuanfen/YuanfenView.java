/*
 * Callbacks through which the search-list widget reports loading progress, data arrival, empty
 * results and several kinds of messages to its hosting screen.
 */
package com.app.yuanfen;

import com.app.ui.BaseView;

public interface YuanfenView extends BaseView{

	void showInfo(String message);
	void showError(String message);	
	void showWarning(String message);
	void showFailure(String message);
	void showNotice(String message);
	void showEmpty();
	void showTarget(String message);
	void showRetry(String message);
	void getDataSuccess();
	void onLoadFinished();
	void onLoadStopped();
	void onLoadStarted();
	void onRequestError();
}
