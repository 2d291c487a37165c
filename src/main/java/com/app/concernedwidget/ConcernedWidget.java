/*
 * Lists the current user's followers. loadData and refresh both ask the presenter to load them,
 * and showFollowers fills the adapter, then sets the count and the empty message from it. A row
 * tap sends that row's uid to the presenter.
 */
package com.app.concernedwidget;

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
 * The users who follow the current user, the latest first, with their count; a row opens that
 * user's profile.
 */
public class ConcernedWidget extends BaseWidget {
	private ConcernedPresenter presenter;
	private TextView countText;
	private TextView emptyText;
	private ListView listView;
	private UserItemAdapter adapter;

	public ConcernedWidget(Context context) {
		super(context);
	}

	public ConcernedWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BasePresenter getPresenter() {
		// The presenter is created lazily. addListeners and loadData use the field, so
		// getPresenter must run first.
		if (presenter == null) {
			presenter = new ConcernedPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.widget_concerned);
		countText = (TextView) findViewById(R.id.tv_user_list_count);
		emptyText = (TextView) findViewById(R.id.tv_user_list_empty);
		listView = (ListView) findViewById(R.id.lv_user_list);
		adapter = new UserItemAdapter(getContext(), R.layout.follower_item);
		listView.setAdapter(adapter);
	}

	@Override
	protected void addListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				presenter.openUser(adapter.getUser(position).getUid());
			}
		});
	}

	@Override
	protected void loadData() {
		presenter.loadFollowers();
	}

	/**
	 * Sends the same request as loadData, for callers outside the widget's own load.
	 */
	public void refresh() {
		presenter.loadFollowers();
	}

	public void showFollowers(UsersP followers) {
		adapter.setUsers(followers.getList());
		// The count and the empty message are read from the adapter after setUsers, so both match
		// the rows shown: 0 users gives a count of 0 and shows the empty text.
		countText.setText(getContext().getString(R.string.txt_concerned_num, adapter.getCount()));
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
