/*
 * Shows a fixed menu layout and turns a tap on any of its seven entries into one FoundView call on
 * the host. It has no presenter and loads no data. addListeners registers the widget itself as the
 * click listener of each entry view, and onClick chooses the host method by the tapped view's id.
 */
package com.app.foundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

/**
 * The found tab: a list of entries, each opening its screen through the host.
 */
public class FoundWidget extends BaseWidget implements View.OnClickListener {
	private FoundView foundView;

	public FoundWidget(Context context) {
		super(context);
	}

	public FoundWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FoundWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter getPresenter() {
		// Returns no presenter, because every entry only asks the host to open another screen.
		return null;
	}

	@Override
	public void setWidgetView(BaseView view) {
		super.setWidgetView(view);
		// The host must implement FoundView, and it must be set before any tap, since onClick
		// calls it without a null check.
		foundView = (FoundView) view;
	}

	@Override
	protected void initView() {
		setContentLayout(ResourceIds.LayoutIds.found_widget);
	}

	@Override
	protected void addListeners() {
		// Each entry view found here must also appear in onClick's chain, or its taps do nothing.
		findViewById(ResourceIds.ViewIds.layout_shake).setOnClickListener(this);
		findViewById(ResourceIds.ViewIds.layout_follbottle).setOnClickListener(this);
		findViewById(ResourceIds.ViewIds.layout_searchonline).setOnClickListener(this);
		findViewById(ResourceIds.ViewIds.layout_yfzs).setOnClickListener(this);
		findViewById(ResourceIds.ViewIds.layout_gift).setOnClickListener(this);
		findViewById(ResourceIds.ViewIds.layout_charm).setOnClickListener(this);
		findViewById(ResourceIds.ViewIds.layout_wealth).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The id is compared along an if chain, and an id that is not listed is ignored.
		int id = v.getId();
		if (id == ResourceIds.ViewIds.layout_shake) {
			foundView.openShake();
		} else if (id == ResourceIds.ViewIds.layout_follbottle) {
			foundView.openBottle();
		} else if (id == ResourceIds.ViewIds.layout_searchonline) {
			foundView.openOnline();
		} else if (id == ResourceIds.ViewIds.layout_yfzs) {
			foundView.openSplash();
		} else if (id == ResourceIds.ViewIds.layout_gift) {
			foundView.openGiftReceive();
		} else if (id == ResourceIds.ViewIds.layout_charm) {
			foundView.openCharm();
		} else if (id == ResourceIds.ViewIds.layout_wealth) {
			foundView.openWealth();
		}
	}
}
