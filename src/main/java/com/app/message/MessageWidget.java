/*
 * Shows conversations or, in show-only mode, followed users, through a MessageListPresenter whose
 * mode setShowOnlyMode switches. Pull-down, loadData, resume and showLastMessages all ask for the
 * first page. Replies come back through showUsers, which fills the adapter, toggles the empty text
 * and picks the action view's button from the unread counts. Loading may start before initView
 * builds the views, so several calls check for null first.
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
import com.app.message.view.MessageActionView;
import com.app.message.view.MessageListView;
import com.app.model.protocol.bean.MessageUserB;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvelin.main.R;

import java.util.List;

/**
 * My conversations, each partner with the last message and the unread count; a row opens the
 * chat. In show-only mode it lists the users I follow instead, and offers no ignoring.
 */
public class MessageWidget extends BaseWidget implements MessageListView {
	private MessageListPresenter presenter;
	private MessageActionView actionView;
	private PullToRefreshListView listView;
	private MessageUserAdapter adapter;
	private TextView emptyText;
	private boolean showOnlyMode = false;

	public MessageWidget(Context context) {
		super(context);
	}

	public MessageWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			// Starts with CONVERSATIONS; setShowOnlyMode may switch it to FOLLOWS.
			presenter = new MessageListPresenter(this, MessageListPresenter.CONVERSATIONS);
		}
		return presenter;
	}

	public void setActionView(MessageActionView view) {
		actionView = view;
		setWidgetView(view);
	}

	public void setShowOnlyMode(boolean showOnly) {
		// The presenter is reached through getPresenter, so the mode can be set before anything
		// else created it. The flag also picks the empty text and suppresses the ignore button.
		showOnlyMode = showOnly;
		((MessageListPresenter) getPresenter()).setMode(showOnly ? MessageListPresenter.FOLLOWS : MessageListPresenter.CONVERSATIONS);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.message_widget);
		listView = (PullToRefreshListView) findViewById(R.id.lv_widget_message);
		listView.setMode(Mode.PULL_FROM_START);
		adapter = new MessageUserAdapter(listView.getRefreshableView(), R.layout.message_user_item, presenter);
		listView.setAdapter(adapter);
		emptyText = (TextView) findViewById(R.id.txt_widget_message_empty);
		// Read only when the view is built, so setShowOnlyMode must come before initView to change
		// this text.
		emptyText.setText(showOnlyMode ? R.string.message_no_follow : R.string.message_no_message);
	}

	@Override
	protected void addListeners() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				adapter.refresh();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int row = position - listView.getRefreshableView().getHeaderViewsCount();
				if (row >= 0 && row < adapter.getCount()) {
					presenter.open(adapter.getItemAt(row));
				}
			}
		});
	}

	/** Loads the list; may be called before the widget is built, the rows come later. */
	@Override
	public void loadData() {
		// Creates the presenter if needed, since loadData may run before anything else asked for
		// it.
		getPresenter();
		presenter.loadFirstPage();
	}

	@Override
	public void onResume() {
		// adapter is set only in initView, so a resume before the widget is built skips loading.
		if (adapter != null) {
			loadData();
		}
	}

	public void refreshData() {
		loadData();
	}

	/** The latest conversations, from the top. */
	public void showLastMessages() {
		loadData();
		if (listView != null) {
			listView.getRefreshableView().setSelection(0);
		}
	}

	/** Every message I received counts as read. */
	public void ignoreAll() {
		presenter.ignoreAll();
	}

	@Override
	public void showUsers(List<MessageUserB> users, boolean firstPage) {
		adapter.showPage(users, firstPage);
		emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		boolean unread = false;
		// Any row with unread above 0 sets the flag; for example, counts 0, 2, 0 give true.
		for (int i = 0; i < adapter.getCount(); i++) {
			unread |= adapter.getItemAt(i).getUnread() > 0;
		}
		if (actionView != null) {
			// The ignore button appears only when something is unread outside show-only mode;
			// otherwise the last-message button is shown.
			if (unread && !showOnlyMode) {
				actionView.showIgnoreButton();
			} else {
				actionView.showLastButton();
			}
		}
	}

	@Override
	public void showNoMore() {
	}

	@Override
	public void onRefreshComplete() {
		// Null until initView, while the presenter may already answer a load started earlier.
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}
}
