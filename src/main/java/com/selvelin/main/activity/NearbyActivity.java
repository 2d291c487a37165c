/*
 * Offers four entry points: shake, nearby radar, online search and love stories. Clicks on them
 * are routed in onClick. createWidget looks up the views and widens their container, and
 * addListeners then makes this activity their click listener.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.DataManager;
import com.app.model.AccountManager;
import com.app.ui.BaseWidget;
import com.app.util.SharedPrefs;
import com.app.widget.ToastHelper;
import com.selvelin.main.AppRouter;
import com.selvelin.main.R;

public class NearbyActivity extends YFBaseActivity implements View.OnClickListener {

	private View yaoyiyaoView;
	private View loveShowView;
	private View nearbyView;
	private View searchOnlineView;
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.nearby_title);
		AccountManager.getInstance().addActivity(this);
	}
	
	@Override
	protected void addListeners() {
		super.addListeners();
		// The views are looked up in createWidget, which must have run before this step or these
		// calls would throw a NullPointerException.
		yaoyiyaoView.setOnClickListener(this);
		loveShowView.setOnClickListener(this);
		nearbyView.setOnClickListener(this);
		searchOnlineView.setOnClickListener(this);
	}

	@Override
	protected BaseWidget createWidget() {
		LinearLayout layout_nearby_2 = (LinearLayout) findViewById(R.id.layout_nearby_2);
		yaoyiyaoView = findViewById(R.id.view_yaoyiyao);
		loveShowView = findViewById(R.id.view_love_show);
		nearbyView = findViewById(R.id.view_nearby);
		searchOnlineView = findViewById(R.id.view_search_online);
		DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Integer division runs first, so the width is rounded down before doubling. For example,
        // a 1080-pixel screen gives 1080 / 3 * 2 = 720, and 1081 pixels also gives 360 * 2 = 720.
        ViewGroup.LayoutParams params = layout_nearby_2.getLayoutParams();
        //这里主要是为了将"看约会"和"搜在线"布局占屏幕宽度的2/3（修改父布局大小，子布局会相对于父布局缩放）
        params.width = metric.widthPixels / 3 * 2;
        layout_nearby_2.setLayoutParams(params);
		return null;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.view_yaoyiyao:
				openActivity(ShakeActivity.class, null);
				// Opening the shake screen also stores true under shake_status in the shared
				// preferences.
				SharedPrefs.getInstance().putBoolean("shake_status", true);
			break;
			case R.id.view_nearby:
				openActivity(RadarActivity.class, null);
			break;
			case R.id.view_search_online:
				DataManager dm = AppCore.getDataManager();
				// Online search opens only when the current user's isCan_view_online flag is true;
				// otherwise a toast shows the nearby_pay_online string.
				if (dm.getCurrentUser().isCan_view_online()) {
					openActivity(OnlineActivity.class, null);
				} else {
					ToastHelper.getInstance().show(NearbyActivity.this, R.string.nearby_pay_online);
				}
			break;
			case R.id.view_love_show:
				AppRouter router = new AppRouter();
				// Love stories open as a route path through a new AppRouter rather than as an
				// activity.
				router.openUrl("/m/love_stories");
			break;
		}
	}
}
