/*
 * Hosts the charm ranking widget and acts as its view, turning the widget's requests into
 * navigation. One request opens the charm explanation screen. Another opens a ranked user's
 * profile: the uid is wrapped in a Form, and DetailsActivity reads it back through getParamForm.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.YFBaseActivity;
import com.app.charmrankwidget.CharmRankView;
import com.app.charmrankwidget.CharmRankWidget;
import com.app.model.form.Form;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

public class CharmActivity extends YFBaseActivity implements CharmRankView {

	private CharmRankWidget charmRankWidget;

	@Override
	protected BaseWidget createWidget() {
		charmRankWidget = (CharmRankWidget) findViewById(R.id.widget_charm);
		charmRankWidget.setWidgetView(this);
		charmRankWidget.initWidget();
		return charmRankWidget;
	}

	@Override
	public void openAbout() {
		openActivity(CharmAboutActivity.class,null);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitleText("魅力榜");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	@Override
	public void openUserDetails(String uid) {
		// DetailsActivity casts its parameter to Form, so the uid has to travel inside a Form and
		// not as a bare string.
		Form form = new Form();
		form.setUid(uid);
		openActivity(DetailsActivity.class, form);

	}

}
