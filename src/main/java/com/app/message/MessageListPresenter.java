package com.app.message;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.message.adapter.MessageUserAdapter;
import com.app.message.view.MessageListView;
import com.app.model.form.Form;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.MessageUsersP;
import com.app.model.protocol.bean.MessageUserB;
import com.app.ui.BaseView;

/**
 * Loads a list of users with their last message from the server, page by page: my
 * conversations, the users I follow, or the greetings I received; and opens one.
 */
public class MessageListPresenter extends BasePresenter implements MessageUserAdapter.Pager {
	/**
	 * Modes choose both the request and what a row opens.
	 */
	public static final int CONVERSATIONS = 0;
	public static final int FOLLOWS = 1;
	public static final int GREETS = 2;
	private final MessageListView view;
	private int mode;
	/**
	 * Both start at 0 until a page arrives, so loadNextPage reports no more rather than loading.
	 */
	private int page = 0;
	private int totalPages = 0;

	public MessageListPresenter(MessageListView view, int mode) {
		this.view = view;
		this.mode = mode;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void loadFirstPage() {
		load(1);
	}

	@Override
	public void loadNextPage() {
		// When nothing is left, the spinner is stopped here, since no request will stop it.
		if (page >= totalPages) {
			view.onRefreshComplete();
			view.showNoMore();
		} else {
			load(page + 1);
		}
	}

	/**
	 * page and totalPages change only on a good reply, so a failed load repeats the same request
	 * next time. Only greetings ask by page; follows and conversations ignore wanted.
	 */
	private void load(final int wanted) {
		ResultCallback<MessageUsersP> callback = new ResultCallback<MessageUsersP>() {
			@Override
			public void onResult(MessageUsersP result) {
				// The spinner stops on every reply, including failing ones.
				view.onRefreshComplete();
				if (!checkResult(result, true)) {
					return;
				}
				if (!result.isErrorNone()) {
					view.showToast(result.getError_reason());
					return;
				}
				page = wanted;
				totalPages = result.getTotal_pages();
				// wanted == 1 tells the view to replace the rows rather than add to them.
				view.showUsers(result.getList(), wanted == 1);
			}
		};
		if (mode == GREETS) {
			getAppController().getGreetMessages(wanted, callback);
		} else if (mode == FOLLOWS) {
			getAppController().getFollowUsers(callback);
		} else {
			getAppController().getConversations(callback);
		}
	}

	/** Marks every message I received read, then shows the list again. */
	public void ignoreAll() {
		getAppController().readAllMessages(new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				// A reply failing checkResult leaves the list as it was.
				if (checkResult(result, true)) {
					loadFirstPage();
				}
			}
		});
	}

	/** A greeting opens its sender's profile, any other row the chat with that user. */
	public void open(MessageUserB user) {
		Form form = new Form();
		form.setUid(user.getUid());
		if (mode == GREETS) {
			getAppController().getFunctionRouter().openDetails(form);
		} else {
			getAppController().getFunctionRouter().openChat(form);
		}
	}
}
