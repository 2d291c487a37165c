/*
 * Shows a pull-to-refresh list of moments and sits between FriendMomentPresenter and a
 * FriendMomentBaseView. The presenter reports results through the MomentListener methods, and each
 * method here hides the wait spinner, ends the pull gesture or hands the message on to the view.
 * getPresenter creates the presenter lazily, and initView passes that same field to MomentAdapter,
 * so the presenter must exist before initView runs or the adapter holds null. The view arrives
 * through setWidgetView and must be set before any callback reaches it. showMoreDialog opens a
 * bottom dialog whose buttons act on the uid it stored.
 */
package com.app.friendmoment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.app.activity.base.BasePresenter;
import com.app.model.form.Form;
import com.app.model.form.PhotoForm;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvelin.main.R;

public class FriendMomentWidget extends BaseWidget implements View.OnClickListener,MomentListener{
	/**
	 * Created on the first getPresenter call and reused afterwards; onClick also reads the field
	 * directly.
	 */
	private FriendMomentPresenter presenter = null;
	private FriendMomentBaseView view ;
	private PullToRefreshListView pullList = null;
	private MomentAdapter adapter ;
	private ProgressBar progressBar;
	/**
	 * Replaced by each showMoreDialog call and dismissed from onClick.
	 */
	private Dialog moreDialog;
	/**
	 * uid from the latest showMoreDialog call, read by onClick; a second call before any click
	 * replaces it.
	 */
	private String targetUid;
	public FriendMomentWidget(Context context) {
		super(context);
	}
	public FriendMomentWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public FriendMomentWidget(Context context,
                              AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void refreshData() {
		hideProgress();
		view.refreshData();
	}
	
	@Override
	public void onLoadComplete() {
		hideProgress();
		view.onLoadComplete();
	}
	
	@Override
	public void onPause() {
		
	}
	
	/**
	 * Ends the pull spinner for either direction; getDataSuccess calls it after the adapter has
	 * been updated.
	 */
	@Override
	public void finishRefresh() {
		pullList.onRefreshComplete();
	}

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    /**
     * getRefreshableView gives the inner ListView that MomentAdapter's base class needs. Mode.BOTH
     * enables both pull-down and pull-up, the two gestures that addListeners handles.
     */
    @Override
	protected void initView() {
		setContentLayout(R.layout.friendmoment_widget);
		pullList = (PullToRefreshListView) findViewById(R.id.prl_friendmoment);
		adapter = new MomentAdapter(getContext(),presenter,pullList.getRefreshableView());
		pullList.setAdapter(adapter);
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		progressBar = (ProgressBar) findViewById(R.id.pgb_fm_wait);
	}
	
	@Override
	public void setWidgetView(BaseView v) {
		this.view = (FriendMomentBaseView) v;
	}
	
	/**
	 * MomentAdapter's onRefresh hook calls presenter.refreshMomentDetails.
	 */
	@Override
	protected void loadData() {
		// The first page loads when the widget opens.
		adapter.refresh();
	}
	
	
	/**
	 * 注册刷新监听器
	 */
	@Override
	protected void addListeners() {
		// Pull-down calls adapter.refresh and pull-up calls adapter.loadMore. MomentAdapter's
		// onRefresh and onLoadMore hooks turn these into the presenter's refreshMomentDetails and
		// loadNextPage.
		pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉刷新回调
			@Override
			public void onPullDownToRefresh (PullToRefreshBase<ListView> refreshView) {
				adapter.refresh();
			}

			// 上拉加载回调
			@Override
			public void onPullUpToRefresh (PullToRefreshBase<ListView> refreshView) {
				adapter.loadMore();			
			}			
		});
	}
	
	
	@Override
	public BasePresenter getPresenter() {
		if (presenter == null){
			presenter = new FriendMomentPresenter(this);	
		}
		return presenter;
	}
	@Override
	public void showMoreDialog(String uid) {
		targetUid = uid ;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View v = inflater.inflate(R.layout.pop_view_more, null);
		Button btn_black = (Button) v.findViewById(R.id.btn_fm_black);
		Button btn_report = (Button) v.findViewById(R.id.btn_fm_report);
		Button btn_cancle = (Button) v.findViewById(R.id.button_cancel);
		moreDialog = new Dialog(getContext(), R.style.DialogStyle);
		// The context must be an Activity to reach its WindowManager; any other Context makes this
		// cast throw.
		WindowManager windowManager = ((Activity)getContext()).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		Window window = moreDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params .height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = display.getWidth();
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		moreDialog.setContentView(v);
		moreDialog.setCanceledOnTouchOutside(true);
		moreDialog.show();
		btn_black.setOnClickListener(this);
		btn_report.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every branch closes the dialog. The black button passes targetUid to
		// presenter.collectMoment, the report button passes it to the view, and cancel only
		// dismisses.
		int n = v.getId();
		if(n== R.id.btn_fm_black){
			//添加黑名单
			presenter.collectMoment(targetUid);
			moreDialog.dismiss();
		}else if(n== R.id.btn_fm_report){
			view.openUserReport(targetUid);
			moreDialog.dismiss();
		}else if(n== R.id.button_cancel){
			moreDialog.dismiss();
		}
		
	}
	@Override
	public void onLastPage() {
		view.showNoMoreMoments();
		// Ends the pull gesture, so the list is not left stuck refreshing.
		pullList.onRefreshComplete();
	}
	/**
	 * Rebuilds the rows from the presenter's current list, then clears the spinner and the pull
	 * state.
	 */
	@Override
	public void getDataSuccess() {
		adapter.refreshItems(); 
		hideProgress();
		finishRefresh();
	}
	@Override
	public void showToast(String msg) {
		view.showError(msg);
	}
	@Override
	public void reportUser(String uid) {
		view.showError(uid);
	}
	@Override
	public void onGreetLimit(String reason) {
		view.showGreetLimit(reason);
		pullList.onRefreshComplete();
	}
	@Override
	public void onGreetFailed(String message) {
		view.showGreetError(message);
	}
	@Override
	public void showForm(Form form) {
		view.showPhotoForm((PhotoForm) form);
	}
	@Override
	public void onGreeted(String error_reason) {
		view.showGreetSuccess(error_reason);
	}
	@Override
	public void onStart() {
		
	}
	@Override
	public void onCollected(String error_reason) {
		view.showCollectResult(error_reason);
		
	}
	@Override
	public void onDeleted(String message) {
		view.showDeleteResult(message);
	}
	/**
	 * GONE also removes the bar from the layout, not just from sight.
	 */
	private void hideProgress(){
		progressBar.setVisibility(View.GONE);
	}

}
