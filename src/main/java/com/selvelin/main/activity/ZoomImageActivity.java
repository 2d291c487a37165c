package com.selvelin.main.activity;

import com.app.activity.YFBaseActivity;
import com.app.imagezoom.ZoomImageWidget;
import com.app.imagezoom.ZoomWidgetView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * The chosen photos full screen, from the one tapped in the writer; one can be deleted.
 */
public class ZoomImageActivity extends YFBaseActivity implements ZoomWidgetView {

	@Override
	protected BaseWidget createWidget() {
		// The widget is taken from the layout and told that this screen is its view.
		ZoomImageWidget zoomWidget = (ZoomImageWidget) findViewById(R.id.widget_zoomimage);
		zoomWidget.setWidgetView(this);
		return zoomWidget;
	}
}
