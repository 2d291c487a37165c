/*
 * Shows a fixed explanation of charm from a single layout. It loads nothing and has no presenter.
 */
package com.app.charmrankwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * What charm points are and how they are earned.
 */
public class WhatIsCharmWidget extends BaseWidget {
	public WhatIsCharmWidget(Context context) {
		super(context);
	}

	public WhatIsCharmWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WhatIsCharmWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter getPresenter() {
		// Returns no presenter, because the widget only inflates its layout in initView.
		return null;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.layout_what_is_charmrank);
	}
}
