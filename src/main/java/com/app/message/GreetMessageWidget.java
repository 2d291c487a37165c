/*
 * Shows received greetings in a list that pulls at both ends. Pulling down, loadData and the
 * title's right button ask the adapter to refresh, and pulling up asks it for more. The adapter
 * forwards these to a MessageListPresenter in greets mode. The presenter answers through
 * showUsers, showNoMore and onRefreshComplete, which fill the adapter, tell the greet view the
 * last page was reached and stop the indicator.
 */
package com.app.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.message.adapter.MessageUserAdapter;
import com.app.message.view.GreetMessageView;
import com.app.message.view.MessageListView;
import com.app.model.protocol.bean.MessageUserB;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvelin.main.R;

import java.util.List;

/**
 * The greetings I received, newest first, page by page; a row opens its sender's profile.
 */
public class GreetMessageWidget extends BaseWidget implements MessageListView {
	private MessageListPresenter presenter;
	private GreetMessageView greetView;
	private PullToRefreshListView listView;
	private MessageUserAdapter adapter;
	private TextView emptyText;

	public GreetMessageWidget(Context context) {
		super(context);
	}

	public GreetMessageWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			// GREETS selects the paged greetings request and makes open go to the sender's profile
			// rather than a chat.
			presenter = new MessageListPresenter(this, MessageListPresenter.GREETS);
		}
		return presenter;
	}

	public void setGreetView(GreetMessageView view) {
		greetView = view;
		// Kept here so showNoMore can reach it, and also handed to setWidgetView.
		setWidgetView(view);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.greet_message_widget);
		listView = (PullToRefreshListView) findViewById(R.id.lv_widget_greet_message);
		// BOTH enables pull-down refresh and pull-up loading, matching the OnRefreshListener2
		// below, which has one callback for each end.
		listView.setMode(Mode.BOTH);
		adapter = new MessageUserAdapter(listView.getRefreshableView(), R.layout.greet_message_user_item, presenter);
		listView.setAdapter(adapter);
		emptyText = (TextView) findViewById(R.id.txt_widget_message_empty);
		emptyText.setText(R.string.greet_message_empty);
	}

	@Override
	protected void addListeners() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				adapter.refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				adapter.loadMore();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions count header rows, so these are subtracted. With one header,
				// position 3 is row 2, and a click on the header gives -1, which the range check
				// ignores.
				int row = position - listView.getRefreshableView().getHeaderViewsCount();
				if (row >= 0 && row < adapter.getCount()) {
					presenter.open(adapter.getItemAt(row));
				}
			}
		});
	}

	@Override
	protected void loadData() {
		adapter.refresh();
	}

	/** The title's right button: the greetings again from the newest. */
	public void onRightClick() {
		adapter.refresh();
		// Scrolls to the top at once; the rows are replaced when the first page arrives through
		// showUsers.
		listView.getRefreshableView().setSelection(0);
	}

	@Override
	public void showUsers(List<MessageUserB> users, boolean firstPage) {
		adapter.showPage(users, firstPage);
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showNoMore() {
		greetView.onLastMessage();
	}

	@Override
	public void onRefreshComplete() {
		listView.onRefreshComplete();
	}
}
