/*
 * initWidget runs once per instance. It gets the presenter first, then builds the views, binds
 * listeners, starts the presenter and loads data, so a subclass can use the presenter field it
 * fills in getPresenter from initView onward. The view callbacks overridden here forward to the
 * BaseView set through setWidgetView and are dropped while none is set. The lifecycle hooks are
 * empty for subclasses to override.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.app.activity.base.BasePresenter;
import com.app.model.form.Form;

/**
 * A screen's content: placed in the activity's layout, it inflates its own layout in initView,
 * gets its presenter, binds its listeners and loads its data. View callbacks it does not take go
 * on to the view its host set.
 */
public abstract class BaseWidget extends FrameLayout implements BaseView {
	/**
	 * Null until the host calls setWidgetView; every forwarding method checks it.
	 */
	private BaseView widgetView;
	private boolean initialized = false;

	public BaseWidget(Context context) {
		super(context);
	}

	public BaseWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract BasePresenter getPresenter();

	protected abstract void initView();

	protected void addListeners() {
	}

	protected void loadData() {
	}

	/** Builds the widget once: presenter, views, listeners, then data. */
	public void initWidget() {
		if (initialized) {
			return;
		}
		// Set before any step runs, so a second call, even one made from inside a step, returns at
		// once.
		initialized = true;
		BasePresenter presenter = getPresenter();
		initView();
		addListeners();
		// A null presenter skips onStart, and loadData still runs.
		if (presenter != null) {
			presenter.onStart();
		}
		loadData();
	}

	public void setWidgetView(BaseView view) {
		this.widgetView = view;
	}

	protected void setContentLayout(int layoutId) {
		// Clearing first means a second call replaces the content instead of stacking layouts.
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, this, true);
	}

	public String getString(int resId) {
		return getContext().getString(resId);
	}

	/** The form the host screen was opened with. */
	public Form getParamForm() {
		// Needs the widget's context to be an Activity; returns null when the intent carries no
		// form.
		return (Form) ((Activity) getContext()).getIntent().getSerializableExtra(BaseActivity.PARAM_FORM);
	}

	public void finish() {
		((Activity) getContext()).finish();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	@Override
	public void showLoading() {
		if (widgetView != null) widgetView.showLoading();
	}

	@Override
	public void hideLoading() {
		if (widgetView != null) widgetView.hideLoading();
	}

	@Override
	public void hideLoadingMore() {
		if (widgetView != null) widgetView.hideLoadingMore();
	}

	@Override
	public void onRefreshComplete() {
		if (widgetView != null) widgetView.onRefreshComplete();
	}

	@Override
	public void onFailure(String msg) {
		if (widgetView != null) widgetView.onFailure(msg);
	}

	@Override
	public void onRefresh() {
		if (widgetView != null) widgetView.onRefresh();
	}

	@Override
	public void onError(String msg) {
		if (widgetView != null) widgetView.onError(msg);
	}

	@Override
	public void onStartLoad() {
		if (widgetView != null) widgetView.onStartLoad();
	}

	@Override
	public void showNetError() {
		if (widgetView != null) widgetView.showNetError();
	}

	@Override
	public void onRequestStart() {
		if (widgetView != null) widgetView.onRequestStart();
	}

	@Override
	public void onRequestFinished() {
		if (widgetView != null) widgetView.onRequestFinished();
	}

	@Override
	public void onRequestFailed(String msg) {
		if (widgetView != null) widgetView.onRequestFailed(msg);
	}

	@Override
	public void showToast(String msg) {
		// With no host view set, a toast asked for by a presenter shows nothing.
		if (widgetView != null) widgetView.showToast(msg);
	}
}
