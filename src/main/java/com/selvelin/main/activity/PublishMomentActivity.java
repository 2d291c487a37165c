package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.CameraActivity;
import com.app.core.ResultCallback;
import com.app.momentwritewidget.PublishMomentControl;
import com.app.momentwritewidget.PublishMomentWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Writing a moment: text and up to nine photos from the camera or the album; the right title
 * button publishes it.
 */
public class PublishMomentActivity extends CameraActivity implements PublishMomentControl {
	/**
	 * Set in createWidget; the title buttons and key handling all go through it.
	 */
	private PublishMomentWidget publishWidget;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// CameraActivity's own set-up must run before the title buttons are added.
		super.onInit(savedInstanceState);
		setTitle(R.string.publish_moment_title);
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The widget decides how to leave, not the activity.
				publishWidget.finish();
			}
		});
		setRightText(getString(R.string.publish_moment_send), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Publishing runs in the widget; startRequestData and requestDataFinish bracket
				// the request.
				publishWidget.submit();
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		publishWidget = (PublishMomentWidget) findViewById(R.id.widget_publishmoment);
		publishWidget.setWidgetView(this);
		return publishWidget;
	}

	/** The writer's widget takes the keys first: BACK ends its request indicator and keeps the screen. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return publishWidget.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public void choosePhotos() {
		// Opens the album picker with no form.
		openActivity(ImageBuckerActivity.class, null);
	}

	/** A chosen photo was tapped: the viewer opens at it. */
	@Override
	public void showLoading() {
		openActivity(ZoomImageActivity.class, null);
	}

	@Override
	public void pickPhoto(ResultCallback<String> callback) {
		// Unlike the avatar screen, this passes no crop activity.
		capturePhoto(callback, null);
	}

	@Override
	public void startRequestData() {
		// Paired with requestDataFinish, which hides this progress.
		showProgress(getString(R.string.publish_moment_sending));
	}

	@Override
	public void requestDataFinish() {
		hideProgress();
	}
}
