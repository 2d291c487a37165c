/*
 * Hosts the image-burn widget and shows a progress dialog while its requests run, hiding it again
 * on finish or failure. onInit only delegates to the base class, so no title or buttons are set
 * here.
 */
package com.selvelin.main.activity;

import android.os.Bundle;

import com.app.activity.YFBaseActivity;
import com.app.message.imageburn.ImageBurnWidget;
import com.app.message.imageburn.ImageBurnWidgetView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class ImgBurnActivity extends YFBaseActivity implements ImageBurnWidgetView {

	private ImageBurnWidget imageBurnWidget;

	@Override
	protected BaseWidget createWidget() {
		imageBurnWidget = (ImageBurnWidget) findViewById(R.id.widget_imgburn);
		imageBurnWidget.setWidgetView(this);
		imageBurnWidget.initWidget();
		return imageBurnWidget;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
	}

	@Override
	public void onRequestStart() {
		super.onRequestStart();
		showProgressDialog("数据加载中", true);
	}

	@Override
	public void onRequestFailed(String msg) {
		super.onRequestFailed(msg);
		// Both the failure and the finish callbacks hide the dialog, so either outcome of a
		// request closes it.
		hideProgress();
	}

	@Override
	public void onRequestFinished() {
		super.onRequestFinished();
		hideProgress();
	}

}
