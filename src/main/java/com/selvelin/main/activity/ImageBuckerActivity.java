package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.imgbuker.BucketWidgetView;
import com.app.imgbuker.ImageBucketWidget;
import com.app.model.form.ImageBucketForm;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class ImageBuckerActivity extends YFBaseActivity implements BucketWidgetView {

	private ImageBucketWidget imageBucketWidget;

	@Override
	protected BaseWidget createWidget() {
		imageBucketWidget = (ImageBucketWidget) findViewById(R.id.widget_imgbucker);
		imageBucketWidget.setWidgetView(this);
		imageBucketWidget.startLoad();
		return imageBucketWidget;
	}

	@Override
	public void navigateTo(ImageBucketForm form) {
		goTo(ImageChooseActivity.class, form);
		finish();
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setCenterTitle("相册");
		setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
