package com.app.activity;

import com.app.photopager.PhotoPagerWidget;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * The photo viewer: the photos of a PhotoForm, one a page, from its index on.
 */
public class PhotoActivity extends YFBaseActivity {

	@Override
	protected BaseWidget createWidget() {
		// The widget comes from activity_photo, which onCreate inflates before createWidget runs.
		PhotoPagerWidget widget = (PhotoPagerWidget) findViewById(R.id.widget_photo_pager);
		widget.setWidgetView(this);
		return widget;
	}
}
