package com.app.ui;

/**
 * What a presenter or a widget reports to the screen that shows it. Every callback is optional: a
 * view takes the ones it shows.
 */
public interface BaseView {
	/**
	 * Every callback does nothing unless a view overrides it, so one a view does not take is
	 * silently dropped.
	 */
	default void showLoading() {
	}

	default void hideLoading() {
	}

	default void hideLoadingMore() {
	}

	default void onRefreshComplete() {
	}

	default void onFailure(String msg) {
	}

	default void onRefresh() {
	}

	default void onError(String msg) {
	}

	default void onStartLoad() {
	}

	default void showNetError() {
	}

	default void onRequestStart() {
	}

	default void onRequestFinished() {
	}

	default void onRequestFailed(String msg) {
	}

	/**
	 * Shows nothing by default, so presenters' failure toasts appear only where a view overrides
	 * this.
	 */
	default void showToast(String msg) {
	}

	default void startRequestData() {
	}

	default void requestDataFinish() {
	}

	default void requestDataFail(String msg) {
	}

	default void showProgress() {
	}

	default void onNetworkUnavailable() {
	}

	default void showNetworkUnavailable() {
	}

	default void onRequestFailed() {
	}
}
