/*
 * Hosts the "concerned" list widget and acts as its view. The back arrow closes the screen and the
 * refresh icon asks the widget to reload. showLoading opens a progress dialog and onRefresh closes
 * it, so every load the widget starts should end in onRefresh to clear the dialog.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.concernedwidget.ConcernedView;
import com.app.concernedwidget.ConcernedWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class ConcernedActivity extends YFBaseActivity implements ConcernedView{

	/**
	 * This field is public, unlike the widget fields in the sibling activities. It is assigned in
	 * createWidget and used by the refresh click handler.
	 */
	public ConcernedWidget concernedWidget;
	@Override
	protected BaseWidget createWidget() {
		concernedWidget=(ConcernedWidget)findViewById(R.id.concerned_widget);
		concernedWidget.setWidgetView(this);
		concernedWidget.initWidget();
		return concernedWidget;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightButton(R.drawable.refresh, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Reloading goes through the widget; the progress shown during the reload comes
				// from the widget calling showLoading.
				concernedWidget.refresh();
			}
		});
		setTitle(R.string.concerned_title);
	}
	
	@Override
	public void showLoading() {
		super.showLoading();
		showProgressDialog(R.string.string_user_get_phone_check_num, true);
	}
	@Override
	public void onRefresh() {
		super.onRefresh();
		hideProgress();
	}
	@Override
	public void onError(String errorReason) {
		// Errors only reach the superclass here; no toast is shown, and no progress is hidden on
		// this path.
		super.onError(errorReason);
	}

}
