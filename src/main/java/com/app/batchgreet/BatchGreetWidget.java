/*
 * Builds a grid of offered users and loads them through its presenter. Taps toggle users, and
 * submit sends the chosen uids in one greeting. After a success it hands off to the navigator's
 * guide process when there is one; otherwise it closes.
 */
package com.app.batchgreet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.app.activity.base.BasePresenter;
import com.app.core.AppCore;
import com.app.model.MaleGuide;
import com.app.model.protocol.UserDetailP;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

import java.util.List;

/**
 * Offers users from the server to greet at once: the chosen ones are greeted in one call, the
 * account is then marked batch-greeted and the guide goes on.
 */
public class BatchGreetWidget extends BaseWidget {
	/**
	 * Null until getPresenter creates it. addListeners and loadData use this field directly, so
	 * they rely on getPresenter having run first.
	 */
	private BatchGreetPresenter presenter;
	private BatchGreetAdapter adapter;
	private GridView gridView;
	private View emptyView;

	public BatchGreetWidget(Context context) {
		super(context);
	}

	public BatchGreetWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BatchGreetWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGreetView(BatchGreetView greetView) {
		setWidgetView(greetView);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new BatchGreetPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.batch_greet_widget);
		gridView = (GridView) findViewById(R.id.grid_batch_greet);
		emptyView = findViewById(R.id.txt_batch_greet_empty);
		adapter = new BatchGreetAdapter(getContext());
		gridView.setAdapter(adapter);
	}

	@Override
	protected void addListeners() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.toggle(position);
			}
		});
		findViewById(R.id.btn_widget_batch_greet_submit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends a fresh copy of the adapter's current choice.
				presenter.greet(adapter.getChosen());
			}
		});
	}

	@Override
	protected void loadData() {
		presenter.loadUsers();
	}

	void showUsers(List<UserDetailP> users) {
		adapter.setUsers(users);
		// The empty note shows only when the reply held no users, which includes a null list.
		emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	void onGreeted(String message) {
		showToast(message);
		// With a guide process running, it is told to go on and the screen stays; with no process
		// the screen finishes.
		MaleGuide process = AppCore.getNavigator().getProcess();
		if (process != null) {
			process.onGotPK(0);
		} else {
			finish();
		}
	}
}
