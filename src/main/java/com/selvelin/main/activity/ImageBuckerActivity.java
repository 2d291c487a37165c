/*
 * Shows the album widget; when the user picks an album the widget calls navigateTo, which opens
 * ImageChooseActivity with the chosen form and closes this screen. The left button also simply
 * closes it.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.imgbuker.BucketWidgetView;
import com.app.imgbuker.ImageBucketWidget;
import com.app.model.form.ImageChooseForm;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class ImageBuckerActivity extends YFBaseActivity implements BucketWidgetView {

	private ImageBucketWidget imageBucketWidget;

	@Override
	protected BaseWidget createWidget() {
		imageBucketWidget = (ImageBucketWidget) findViewById(R.id.widget_imgbucker);
		imageBucketWidget.setWidgetView(this);
		imageBucketWidget.initWidget();
		return imageBucketWidget;
	}

	@Override
	public void navigateTo(ImageChooseForm form) {
		openActivity(ImageChooseActivity.class, form);
		// Finishing right after opening the chooser drops this screen from the back stack, so
		// leaving the chooser does not return to the album list.
		finish();
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitleText("相册");
		setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
