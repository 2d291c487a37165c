/*
 * Declares the callbacks a presenter makes on its widget, beyond those of BaseView. They cover
 * load progress, search and action outcomes, messages at several levels, and opening the condition
 * popup. It has no behaviour of its own.
 */
package com.app.yuanfen;

import android.view.View;

import com.app.ui.BaseView;

/**
 * What the search presenter reports to its widget.
 */
public interface YuanfenWidgetView extends BaseView {
	void onLoadFinished();

	void onLoadStopped();

	void onLoadStarted();

	void onSearchFailed(String message);

	void getDataSuccess();

	void onWarning(String message);

	void onNotice(String message);

	void onTargetSelected(String uid);

	void showProgress();

	/**
	 * A failed action carries a uid and a view along with its message.
	 */
	void onActionFailed(String message, String uid, View view);

	void onRequestError();

	void onNoData();

	void onInfo(String message);

	void onRetry(String message);

	void showConditionPopup();
}
