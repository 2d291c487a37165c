/*
 * An Android widget that lists the user's moments in a pull-to-refresh list and serves as the
 * presenter's FMUserView. Pulling down refreshes through the adapter and pulling up loads more.
 * Form, message, error, feed-id and end-of-data calls are forwarded to the host FMUserBaseView
 * given by setWidgetView. A matching String event on EventBus also triggers a refresh while the
 * widget is registered, from initView until onDestroy. Presenter callbacks hide the progress bar,
 * show or hide the empty text and stop the refresh indicator.
 */
package com.app.friendmomentuserwidget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.form.UserForm;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.selvelin.main.R;

import de.greenrobot.event.EventBus;

public class FMUserWidget extends BaseWidget implements FMUserView{
    /**
     * Must be set through setWidgetView before any forwarding method runs, or those calls
     * dereference null.
     */
    private FMUserBaseView view;
    private FriendMomentAdapter adapter;
    private TextView emptyView;
    /**
     * Created lazily in getPresenter; initView hands this field to the adapter, so getPresenter
     * must have run first for the adapter to get a non-null presenter.
     */
    private  FMUserPresenter presenter;
    private PullToRefreshListView listView;
    private Dialog deleteDialog ;
    private ProgressBar progressBar;
    public FMUserWidget(Context context) {
        super(context);
    }

    public FMUserWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMUserWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.widget_fmuser);
        listView = (PullToRefreshListView) findViewById(R.id.prl_fmuser);
        adapter = new FriendMomentAdapter(getContext(),presenter,listView.getRefreshableView());
        listView.setAdapter(adapter);
        // BOTH enables pulling in both directions, so both refresh listener methods can fire.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyView = (TextView) findViewById(R.id.txt_nobody);

        progressBar = (ProgressBar) findViewById(R.id.pgb_userfm_wait);

      // Paired with unregister in onDestroy; the registered instance receives String events
      // through onEventMainThread.
      EventBus.getDefault().register(this);
    }

    /**
     * Under EventBus's naming convention this runs on the main thread for each posted String; only
     * this exact text refreshes, and any other text is ignored.
     */
    public void onEventMainThread(String msg) {
        if (msg.equals("publish moment refresh my moment")) {
           adapter.refresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setWidgetView(BaseView iview) {
        // The cast throws ClassCastException if the host does not implement FMUserBaseView.
        this.view = (FMUserBaseView) iview;
    }

    @Override
    protected void loadData() {
       adapter.refresh();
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
    }


    @Override
    public BasePresenter getPresenter() {
        // Built on first call and returned unchanged afterwards, so the widget and adapter share
        // one presenter.
        if (presenter==null) {
            presenter = new FMUserPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showLoadComplete() {
       hideProgress();
    }

    /***
     * hide progress update ui
     *
     * **/
    private void hideProgress(){
        progressBar.setVisibility(GONE);
    }

    @Override
    public void showLoadFailed() {
        hideProgress();
    }

    @Override
    public void onPrepared() {

    }


    @Override
    public void finishRefresh() {
       listView.onRefreshComplete();
    }

    @Override
    public void showMessage(String msg) {
       view.showMessage(msg);
    }

    @Override
    public void setCurrentFeedId(String feed_id) {
       view.setCurrentFeedId(feed_id);
    }

    @Override
    public void showNoMoreData() {
       view.showNoMoreData();
        // loadMore sends no request at the end, so no result callback will arrive; the indicator
        // has to be stopped here.
        listView.onRefreshComplete();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
        // Redraws the list so the removed row disappears right away.
        adapter.notifyDataSetChanged();
    }

    /**
     * A new Dialog replaces the field on every call; the listeners read the field when clicked, so
     * they dismiss whichever dialog is current.
     */
    @Override
    public void showDeleteDialog(final String id,final int position) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View vv = inflater.inflate(R.layout.delete_dialog, null);
        Button btn_sure = (Button) vv.findViewById(R.id.btn_dialog_sure);
        Button btn_cancle = (Button) vv.findViewById(R.id.btn_dialog_quxiao);
        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view){
               deleteDialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id and position captured when the dialog was built; the row is
                // removed only after the server result arrives.
                presenter.deleteFeed(id,position);
                deleteDialog.dismiss();
            }


        });
         deleteDialog = new Dialog(getContext(), R.style.Dialog_delete_Style);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.setContentView(vv);
        // Tapping outside closes the dialog without deleting anything.
        deleteDialog.setCanceledOnTouchOutside(true);

        deleteDialog.show();
    }

    @Override
    public void showError(String error_reason) {
      view.showError(error_reason);
    }

    @Override
    public void showForm(UserForm form) {
        view.showForm(form);
    }

    @Override
    public void getDataSuccess() {
        // The adapter adds the new page before the progress bar and empty text are hidden and the
        // pull indicator stops.
        adapter.addPage();
        hideProgress();
        emptyView.setVisibility(GONE);
        listView.onRefreshComplete();
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
        hideProgress();
        listView.onRefreshComplete();
        adapter.notifyDataSetChanged();
    }


}
