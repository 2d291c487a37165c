/*
 * Lists users from OnlinePresenter in a FoundUserAdapter built with false as its flag.
 * BaseWidget.initWidget calls getPresenter before anything else, so the presenter field is set
 * before the click listener and loadData use it. The presenter answers through showUsers, and a
 * tapped row hands that row's uid back to the presenter to open.
 */
package com.app.online;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

import java.util.List;

/**
 * The users online now; a row opens the profile.
 */
public class OnlineWidget extends BaseWidget implements UserListView {
	private OnlinePresenter presenter;
	private FoundUserAdapter adapter;
	private ListView listView;
	private TextView emptyText;

	public OnlineWidget(Context context) {
		super(context);
	}

	public OnlineWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnlineWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter getPresenter() {
		// Made lazily and kept, so every call returns the same presenter.
		if (presenter == null) {
			presenter = new OnlinePresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.online_widget);
		listView = (ListView) findViewById(R.id.lv_online);
		emptyText = (TextView) findViewById(R.id.txt_online_empty);
		adapter = new FoundUserAdapter(getContext(), false);
		listView.setAdapter(adapter);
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
		presenter.loadUsers();
	}

	@Override
	public void showUsers(List<UserSimpleB> users, String emptyNotice) {
		adapter.setUsers(users);
		emptyText.setText(emptyNotice);
		// The notice stays visible only while the adapter holds no rows, so text passed along with
		// a non-empty list is set but hidden.
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
