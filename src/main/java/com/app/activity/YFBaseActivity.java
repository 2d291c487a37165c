/*
 * Builds every screen's content as a vertical column: a shared title bar, hidden until a title or
 * button is set, above a layout chosen by the class name. It then runs the subclass hooks and
 * passes life-cycle events to the optional widget. Title-bar setters work only once onCreate has
 * found the bar's views, so onInit is the earliest hook that can use them. The BaseView callbacks
 * all come down to showing or hiding the progress and toasting messages.
 */
package com.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.core.AppCore;
import com.app.model.form.ActivityForm;
import com.app.ui.BaseActivity;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * A screen of the app: its layout is activity_<name> (the class name less "Activity", in lower
 * case) under the title bar; the hooks run in the order onInit, createWidget, addListeners,
 * initData, and the widget follows the screen's life cycle.
 */
public abstract class YFBaseActivity extends BaseActivity implements BaseView {
	private BaseWidget widget;
	private View titleBar;
	private Button leftButton;
	private Button rightButton;
	private TextView centerTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without attaching and then added by hand, so the bar is always the column's
		// first child and the screen's layout follows it.
		titleBar = inflater.inflate(R.layout.title_top, root, false);
		titleBar.setVisibility(View.GONE);
		root.addView(titleBar);
		// replace drops every "Activity" in the name: CropActivity gives "crop" and so
		// activity_crop, and BatchGreetActivity gives "batchgreet".
		String name = getClass().getSimpleName().replace("Activity", "").toLowerCase();
		int layout = getResources().getIdentifier("activity_" + name, "layout", getPackageName());
		// getIdentifier returns 0 when no such layout exists; the screen then holds only the title
		// bar.
		if (layout != 0) {
			inflater.inflate(layout, root, true);
		}
		setContentView(root);
		// Looked up after setContentView so that the search covers the title bar added above.
		leftButton = (Button) findViewById(R.id.btn_top_left);
		rightButton = (Button) findViewById(R.id.btn_top_right);
		centerTitle = (TextView) findViewById(R.id.txt_top_center);
		// onInit runs before createWidget, so a subclass can prepare what the widget needs.
		// initWidget runs before addListeners and initData, so both see a ready widget.
		onInit(savedInstanceState);
		widget = createWidget();
		if (widget != null) {
			widget.initWidget();
		}
		addListeners();
		initData();
	}

	protected BaseWidget createWidget() {
		return null;
	}

	protected void onInit(Bundle savedInstanceState) {
	}

	protected void addListeners() {
	}

	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (widget != null) widget.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (widget != null) widget.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (widget != null) widget.onStop();
	}

	@Override
	protected void onDestroy() {
		// The progress is hidden first, before the widget and the base class tear down.
		hideProgress();
		if (widget != null) widget.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent; the widget receives it as
		// well.
		setIntent(intent);
		if (widget != null) widget.onNewIntent(intent);
	}

	/** A tab's activity is offered keys first by its host; BACK goes to handleBackKey. */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return handleBackKey(keyCode, event);
		}
		return false;
	}

	public boolean handleBackKey(int keyCode, KeyEvent event) {
		// The default consumes nothing; a subclass overrides it to keep BACK for itself.
		return false;
	}

	/** Leaving the app: every other screen closes too. */
	protected void markExit(boolean exit) {
		if (exit) {
			AppCore.getInstance().closeActivities(0);
		}
	}

	public void openActivity(Class<? extends Activity> activity, ActivityForm form) {
		AppCore.getInstance().openActivity(activity, form, false, -1);
	}

	// ---- title bar ----

	@Override
	public void setTitle(int titleId) {
		setTitleText(getString(titleId));
	}

	public void setTitleText(String title) {
		titleBar.setVisibility(View.VISIBLE);
		centerTitle.setText(title);
	}

	public void setLeftButton(int resId, View.OnClickListener listener) {
		setTitleButton(leftButton, resId, listener);
	}

	public void setLeftClick(View.OnClickListener listener) {
		titleBar.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(listener);
	}

	public void hideLeftButton() {
		// INVISIBLE, unlike GONE, keeps the button's space in the bar.
		leftButton.setVisibility(View.INVISIBLE);
	}

	public Button getLeftButton() {
		return leftButton;
	}

	public void setRightButton(int resId, View.OnClickListener listener) {
		setTitleButton(rightButton, resId, listener);
	}

	public void setRightClick(View.OnClickListener listener) {
		titleBar.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(listener);
	}

	public void setRightText(int textId) {
		setRightText(getString(textId), null);
	}

	public void setRightText(String text, View.OnClickListener listener) {
		titleBar.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		// Clearing the background leaves a text-only button. A null listener keeps whatever
		// listener the button had, which is how setRightText(int) changes only the text.
		rightButton.setBackgroundResource(0);
		rightButton.setText(text);
		if (listener != null) {
			rightButton.setOnClickListener(listener);
		}
	}

	/** A string id becomes the button's text, any other id its picture. */
	private void setTitleButton(Button button, int resId, View.OnClickListener listener) {
		titleBar.setVisibility(View.VISIBLE);
		button.setVisibility(View.VISIBLE);
		// getResourceTypeName gives the id's type: "string" for R.string.crop_submit shows text,
		// while a drawable id becomes the background with the text emptied.
		if ("string".equals(getResources().getResourceTypeName(resId))) {
			button.setBackgroundResource(0);
			button.setText(resId);
		} else {
			button.setText("");
			button.setBackgroundResource(resId);
		}
		button.setOnClickListener(listener);
	}

	// ---- view callbacks ----

	@Override
	public void showLoading() {
		// showLoading, onStartLoad and onRequestStart all show the same untitled progress. Every
		// finishing or failing callback hides it, and the failing ones also toast their message.
		showProgress(null);
	}

	@Override
	public void hideLoading() {
		hideProgress();
	}

	@Override
	public void onRefreshComplete() {
		hideProgress();
	}

	@Override
	public void onStartLoad() {
		showProgress(null);
	}

	@Override
	public void onRequestStart() {
		showProgress(null);
	}

	@Override
	public void onRequestFinished() {
		hideProgress();
	}

	@Override
	public void onFailure(String msg) {
		hideProgress();
		showToast(msg);
	}

	@Override
	public void onError(String msg) {
		hideProgress();
		showToast(msg);
	}

	@Override
	public void onRequestFailed(String msg) {
		hideProgress();
		showToast(msg);
	}

	@Override
	public void showNetError() {
		hideProgress();
		// Shows the fixed request-failed string, since no message comes with this callback.
		toastRes(R.string.error_request_fail);
	}

	/** A tab's title bar; the app has no side menu, so only the bar shows. */
	public void showMenuButton() {
		titleBar.setVisibility(View.VISIBLE);
	}
}
