/*
 * Hosts the pull-to-refresh list of a moment's likers and acts as the view side of the presenter.
 * Pulling down asks the adapter to refresh, and pulling up asks it to load more; the adapter
 * forwards both to the presenter. Results come back through showLikeUsers or onFailure, and each
 * of these stops the refresh indicator and hides the progress bar. The presenter is created lazily
 * in getPresenter and is handed to the adapter when initView builds it.
 */
package com.app.likeusers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.app.activity.base.BasePresenter;
import com.app.model.form.Form;
import com.app.model.protocol.MomentLikeUserP;
import com.app.momentwritewidget.R2;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MomentLikeUsersWidget extends BaseWidget implements MomentLikeUsersView {
	private PullToRefreshListView listView = null;
	private MomentLikeUsersAdapter adapter;
	private MomentLikeUsersPresenter presenter;
	private MomentLikeUsersBaseView view;
	private ProgressBar progressBar;

	public MomentLikeUsersWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MomentLikeUsersWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MomentLikeUsersWidget(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		setContentLayout(R2.LayoutRes.moment_like_users);
		listView = (PullToRefreshListView) findViewById(R2.IdRes.prl_likeusers_moment);
		// BOTH enables pull-down refresh and pull-up load-more on the same list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter receives the inner ListView, while setAdapter is called on the
		// pull-to-refresh wrapper.
		adapter = new MomentLikeUsersAdapter(listView.getRefreshableView(), presenter, getContext());
		listView.setAdapter(adapter);
		progressBar = (ProgressBar) findViewById(R2.IdRes.pgb_likes_wait);
	}

	@Override
	public void setWidgetView(BaseView view) {
		this.view = (MomentLikeUsersBaseView) view;
	}

	@Override
	protected void loadData() {
		// The feed id is read before the first request, because every page request sends it.
		presenter.loadFeedId();
		adapter.refresh();
	}

	@Override
	protected void addListeners() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				adapter.refresh();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				adapter.loadMore();
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new MomentLikeUsersPresenter(this);
		}
		return presenter;
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
		hideProgress();
	}
	private void hideProgress(){
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void hideLoadingMore() {
		hideProgress();
	}

	@Override
	public void onRefreshComplete() {
		listView.onRefreshComplete();
	}

	@Override
	public void onFailure(String error) {
		// The error text is not shown; only the loading indicators are stopped.
		listView.onRefreshComplete();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void showLikeUsers(MomentLikeUserP likeUserP) {
		// The argument is not used. The adapter reads the newest page from the presenter, which
		// stored it just before calling this method.
		adapter.refreshData();
		listView.onRefreshComplete();
		hideProgress();
	}

	@Override
	public void openLikerProfile(String uid) {
		// Opens the liker's detail screen through the app's function router, keyed by uid.
		Form formUI = new Form();
		formUI.setUid(uid);
		formUI.setOpenDetail(true);
		presenter.getAppController().getFunctionRouter().openDetails(formUI);
	}
}
