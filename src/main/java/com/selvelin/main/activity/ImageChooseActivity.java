/*
 * Shows the image-choose widget for the ImageChooseForm passed in as the activity parameter, as
 * ImageBuckerActivity does. The widget fetches that form through getform and sets the screen title
 * through setTitletxt, and the back arrow closes the screen.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.imgchoose.ChooseWidgetView;
import com.app.imgchoose.ImageChooseWidget;
import com.app.model.form.ImageChooseForm;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class ImageChooseActivity extends YFBaseActivity implements ChooseWidgetView {
	private ImageChooseWidget imageChooseWidget;

	@Override
	protected BaseWidget createWidget() {
		imageChooseWidget = (ImageChooseWidget) findViewById(R.id.widget_imgchoose);
		imageChooseWidget.setWidgetView(this);
		imageChooseWidget.initWidget();
		return imageChooseWidget;
	}

	@Override
	public ImageChooseForm getform() {
		// The parameter must be an ImageChooseForm or null; null is passed through unchanged,
		// while any other type throws ClassCastException.
		return (ImageChooseForm) getParam();
	}

	@Override
	public void setTitletxt(String title) {
		setTitleText(title);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
