package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.charmrankwidget.CharmRankView;
import com.app.charmrankwidget.CharmRankWidget;
import com.app.core.AppCore;
import com.app.model.form.Form;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * Wealth ranking: users by the value of the gifts they sent, shaped like the charm rank; the
 * explanation of wealth points opens over the list and BACK closes it.
 */
public class WealthActivity extends YFBaseActivity implements CharmRankView {
	/**
	 * Set in createWidget and read by openAbout and onBackPressed.
	 */
	private View aboutView;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("财富榜");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through onBackPressed, so the left button closes an open explanation first,
				// as BACK does.
				onBackPressed();
			}
		});
	}

	@Override
	protected BaseWidget createWidget() {
		aboutView = findViewById(R.id.widget_wealthabout);
		CharmRankWidget rankWidget = (CharmRankWidget) findViewById(R.id.widget_wealth);
		// The charm rank widget, switched to ranking by wealth.
		rankWidget.setWealth(true);
		rankWidget.setWidgetView(this);
		return rankWidget;
	}

	@Override
	public void openAbout() {
		setTitleText("关于财富值");
		aboutView.setVisibility(View.VISIBLE);
	}

	@Override
	public void openUserDetails(String uid) {
		Form form = new Form();
		form.setUid(uid);
		AppCore.getInstance().getFunctionRouter().openDetails(form);
	}

	@Override
	public void onBackPressed() {
		// The first BACK hides the explanation and restores the list's title. Only the next BACK
		// leaves the screen.
		if (aboutView.getVisibility() == View.VISIBLE) {
			aboutView.setVisibility(View.GONE);
			setTitleText("财富榜");
		} else {
			super.onBackPressed();
		}
	}
}
