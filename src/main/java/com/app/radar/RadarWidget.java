/*
 * Shows a scanning state while RadarPresenter fetches nearby users, then fills a FoundUserAdapter
 * built with true as its flag and swaps the scan view for the list. The current user's avatar is
 * loaded into its own image when the views are built. A tapped row sends that row's uid to the
 * presenter. initWidget calls getPresenter first, so that field is set before the listeners and
 * loadData use it.
 */
package com.app.radar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader;
import com.app.core.AppCore;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.online.FoundUserAdapter;
import com.app.online.UserListView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

import java.util.List;

/**
 * The radar: while it scans, the users near the current user are looked up; they are listed
 * nearest first with their distance, and a row opens the profile.
 */
public class RadarWidget extends BaseWidget implements UserListView {
	private RadarPresenter presenter;
	private FoundUserAdapter adapter;
	private ListView listView;
	private TextView emptyText;
	private View scanView;

	public RadarWidget(Context context) {
		super(context);
	}

	public RadarWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadarWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new RadarPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.radar_widget);
		listView = (ListView) findViewById(R.id.lv_radar);
		emptyText = (TextView) findViewById(R.id.txt_radar_empty);
		scanView = findViewById(R.id.view_radar_scan);
		adapter = new FoundUserAdapter(getContext(), true);
		listView.setAdapter(adapter);
		// Reads the current user from AppCore, with the default avatar as the loader's
		// placeholder.
		new ImageLoader(R.drawable.avatar_default).displayImage(AppCore.getInstance().getCurrentUser().getAvatar(),
				(ImageView) findViewById(R.id.cimg_nearby_avatar_mine));
	}

	@Override
	protected void addListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				presenter.openUser(adapter.getItem(position).getUid());
			}
		});
	}

	@Override
	protected void loadData() {
		// Each load resets the scanning state; showUsers is the only place that hides the scan
		// view again.
		scanView.setVisibility(View.VISIBLE);
		emptyText.setText("正在扫描附近的人…");
		emptyText.setVisibility(View.VISIBLE);
		presenter.loadUsers();
	}

	@Override
	public void showUsers(List<UserSimpleB> users, String emptyNotice) {
		scanView.setVisibility(View.GONE);
		adapter.setUsers(users);
		emptyText.setText(emptyNotice);
		// The presenter's notice is shown only when the adapter ends up with no rows.
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
