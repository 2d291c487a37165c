/*
 * Lists the users who visited the profile. initView builds the layout and adapter, and row clicks
 * and loads go to a lazily created LookedPresenter. The presenter calls showVisitors back with the
 * reply, which fills the adapter and updates the count and empty labels.
 */
package com.app.lookedmewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.UsersP;
import com.app.ui.BaseWidget;
import com.app.ui.UserItemAdapter;
import com.selvelin.main.R;

/**
 * Who looked at the current user's profile, the latest first, with their count; a row opens
 * that user's profile.
 */
public class LookedWidget extends BaseWidget {
	private LookedPresenter presenter;
	private TextView countText;
	private TextView emptyText;
	private ListView listView;
	private UserItemAdapter adapter;

	public LookedWidget(Context context) {
		super(context);
	}

	public LookedWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BasePresenter getPresenter() {
		// Created on the first request and then reused, so the presenter keeps this widget as its
		// view across loads.
		if (presenter == null) {
			presenter = new LookedPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.widget_looked);
		countText = (TextView) findViewById(R.id.tv_user_list_count);
		emptyText = (TextView) findViewById(R.id.tv_user_list_empty);
		listView = (ListView) findViewById(R.id.lv_user_list);
		adapter = new UserItemAdapter(getContext(), R.layout.looked_list_item);
		listView.setAdapter(adapter);
	}

	@Override
	protected void addListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the uid of the clicked row's user is passed on; the presenter builds the
				// Form and opens the details screen.
				presenter.openUser(adapter.getUser(position).getUid());
			}
		});
	}

	@Override
	protected void loadData() {
		presenter.loadVisitors();
	}

	public void refresh() {
		presenter.loadVisitors();
	}

	public void showVisitors(UsersP visitors) {
		adapter.setUsers(visitors.getList());
		// The count comes from the adapter after setUsers, so 3 visitors put 3 into the text. With
		// none, the empty label on the next line becomes visible.
		countText.setText(getContext().getString(R.string.txt_looked_num, adapter.getCount()));
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
