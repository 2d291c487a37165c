package com.app.giftwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseWidget;

/**
 * Minimal stand-in so that GiftShopActivity builds ([profile] writes the gift shop).
 */
public class GiftShopWidget extends BaseWidget {
	public GiftShopWidget(Context context) {
		super(context);
	}

	public GiftShopWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void initView() {
	}
}
