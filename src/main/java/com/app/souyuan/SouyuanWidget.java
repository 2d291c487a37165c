/*
 * Hosts the search screen: four filter spinners above a pull-to-refresh list, wired to a lazily
 * created presenter and to the list adapter. Choosing a spinner entry other than the first writes
 * that filter into the presenter's condition and reloads. The presenter reports back through the
 * SouyuanView methods here, which stop the refresh animation and the progress bar, update the
 * adapter and forward each event to the outer view set by setWidgetView. getOnline swaps the
 * filtered search for the online list when the user is VIP.
 */
package com.app.souyuan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.app.activity.base.BasePresenter;
import com.app.model.bean.SearchB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.ToastHelper;
import com.selvelin.main.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SouyuanWidget extends BaseWidget implements SouyuanView {
    private Spinner provinceSpinner = null;
    private Spinner ageSpinner = null;
    private Spinner heightSpinner = null;
    private Spinner incomeSpinner = null;
    private PullToRefreshListView pullRefreshList = null;
    private ProgressBar progressBar = null;

    /**
     * The outer screen that receives every forwarded callback. It must be set through
     * setWidgetView before the presenter reports anything, because the handlers call it directly.
     */
    private SouyuanBaseView view = null;
    private SouyuanPresenter presenter = null;
    private SouyuanAdapter adapter = null;
	private View conditionLayout;
	private View totalLayout;
	/**
	 * The y of the last touch-down, and the swipe state derived from it in onInterceptTouchEvent.
	 */
	private float touchStartY;
	private boolean isCollapsed;
    private boolean hasSearched = false;

    
    public SouyuanWidget(Context context) {
		super(context);
	}

    public SouyuanWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
	public SouyuanWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
        setContentLayout(R.layout.souyuan_widget);
        provinceSpinner = (Spinner) findViewById(R.id.spn_souyuan_province);
        String[] arry = getContext().getResources().getStringArray(R.array.souyuan_search_province);
        SpinnerItemAdapter sAdapter = new SpinnerItemAdapter(getContext(), android.R.layout.simple_spinner_item, arry);
        provinceSpinner.setAdapter(sAdapter);

        ageSpinner = (Spinner) findViewById(R.id.spn_souyuan_age);
        arry = getContext().getResources().getStringArray(R.array.souyuan_search_age);
        sAdapter = new SpinnerItemAdapter(getContext(), android.R.layout.simple_spinner_item, arry);
        ageSpinner.setAdapter(sAdapter);
        
        heightSpinner = (Spinner) findViewById(R.id.spn_souyuan_height);
        arry = getContext().getResources().getStringArray(R.array.souyuan_search_height);
        sAdapter = new SpinnerItemAdapter(getContext(), android.R.layout.simple_spinner_item, arry);
        heightSpinner.setAdapter(sAdapter);
        
        incomeSpinner = (Spinner) findViewById(R.id.spn_souyuan_income);
        arry = getContext().getResources().getStringArray(R.array.souyuan_search_income);
        sAdapter = new SpinnerItemAdapter(getContext(), android.R.layout.simple_spinner_item, arry);
        incomeSpinner.setAdapter(sAdapter);
        
        progressBar = (ProgressBar) findViewById(R.id.pgb_wait);
        
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.prl_souyuan);
        // BOTH enables pulling down and pulling up, which addListeners maps to refresh and load
        // more.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setShowIndicator(false);
        
        // The adapter keeps the presenter passed here, so getPresenter must already have created
        // it when initView runs.
        adapter = new SouyuanAdapter(getContext(), presenter, pullRefreshList.getRefreshableView());
        pullRefreshList.setAdapter(adapter);
        conditionLayout= findViewById(R.id.layout_condition);
        totalLayout=findViewById(R.id.layout_total);
	}

	@Override
    public void setWidgetView(BaseView view){
    	// The cast requires the outer view to implement SouyuanBaseView.
    	this.view = (SouyuanBaseView) view;
    }

	@SuppressLint("NewApi")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Tracks vertical swipe direction to toggle the collapsed state; never consumes the event
		if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
			if (ev.getAction()==MotionEvent.ACTION_DOWN) {
				touchStartY=ev.getY();
			}
			if (ev.getAction()==MotionEvent.ACTION_MOVE) {
				if (touchStartY-ev.getY()>=8&&!isCollapsed) {
					isCollapsed=true;
				}else if (ev.getY()-touchStartY>=8&&isCollapsed) {
					isCollapsed=false;
				}
			}
		}
		// Returning false lets the events reach the list and the spinners.
		return false;
	}
	
	@Override
    public void onResume(){
		adapter.refresh();
    }
    
    @Override
    protected void addListeners(){
        // Each spinner listener first makes sure a search condition exists, so the filter setters
        // never see null, even after getOnline has cleared it. Position 0 only clears that filter
        // and does not reload. Android also reports a spinner's initial selection, which at
        // position 0 therefore causes no load.
        ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ensureSearch();
				if (ageSpinner.getSelectedItemPosition() == 0) {
					presenter.setAgeFilter("");
				} else {
				    hasSearched = true;
				    
					presenter.setAgeFilter(
							ageSpinner.getSelectedItem().toString());
					refreshList();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
        });
        
        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ensureSearch();
				if (heightSpinner.getSelectedItemPosition() == 0) {
					presenter.setHeightFilter("");
				} else {
				    hasSearched = true;
				    
					presenter.setHeightFilter(
							heightSpinner.getSelectedItem().toString());
					refreshList();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
        
        incomeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ensureSearch();	
				// The position itself is sent as the filter code; position 0 clears it.
				if (incomeSpinner.getSelectedItemPosition() == 0) {
					presenter.setIncomeFilter(0);
				} else {
					presenter.setIncomeFilter(
							incomeSpinner.getSelectedItemPosition());
					refreshList();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
        
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ensureSearch();
				if (provinceSpinner.getSelectedItemPosition() == 0) {
					presenter.setProvinceFilter("");
				} else {
				    hasSearched = true;
				    
					// The province is sent as its position in string form, not as the spinner
					// text. Position 3 sends "3".
					presenter.setProvinceFilter(
							Integer.toString(provinceSpinner.getSelectedItemPosition()));
					refreshList();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
        
        // Pull-up asks for the next page and pull-down for a fresh first page, both through the
        // adapter.
        this.pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
				adapter.loadMore();
			}
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
				adapter.refresh();
			}
		});
    }
    
    private void refreshList() {
		adapter.refresh();
    }
	/**
	 * A fresh SearchB has no filters. After getOnline, earlier spinner choices are not carried
	 * into the new condition until they are chosen again.
	 */
	private void ensureSearch() {
		if (presenter.getSearch() == null) {
			SearchB searchB = new SearchB();
			presenter.setSearch(searchB);
		}
	}
    @Override
    public BasePresenter getPresenter() {
        if(this.presenter == null){
            this.presenter = new SouyuanPresenter(this);
        }
        return this.presenter;
    }

    /**
     * These error paths stop the pull animation and hide the progress bar before forwarding, so
     * the list does not stay in its refreshing state.
     */
    @Override
    public void showNetError() {
        hideLoading();
        pullRefreshList.onRefreshComplete();
        view.showNetError();
    }

    @Override
    public void showRequestError() {
        hideLoading();
        pullRefreshList.onRefreshComplete();
        view.showRequestError();
    }

	@Override
	public void onSearchStart() {
		view.onSearchStart();
	}
	
	@Override
    public void onLoadError(String errorMsg) {
        pullRefreshList.onRefreshComplete();
        view.onLoadError(errorMsg);
        hideLoading();
    }

    /**
     * The order matters: updateData reads the presenter's new UsersP, and the outer view is told
     * only after the rows are updated.
     */
    @Override
    public void getDataSuccess() {
    	pullRefreshList.onRefreshComplete();
    	adapter.updateData();
        view.getDataSuccess();
        hideLoading();
    }

	@Override
	public void showTip(String error) {
		view.showTip(error);
	}

	@Override
	public void showFailure(String error) {
		view.showFailure(error);
	}

	@Override
	public void showGreetTip(String error) {
		view.showGreetTip(error);
	}

	@Override
	public void onGreetSent(String uid) {
		view.onGreetSent(uid);
	}

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

	@Override
	public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGreetError(String error, String uid, View greetView) {
		this.view.showFailure(error);
	}

    @Override
    public void showError(String error) {
        pullRefreshList.onRefreshComplete();
        view.showError(error);
    }

	/**
	 * Reached through the presenter's handler after a load was requested on the last page.
	 */
	@Override
	public void showEnd() {
		pullRefreshList.onRefreshComplete();
		view.showEnd();
	}

	public void startRefresh() {
		pullRefreshList.setRefreshing();
	}

	/**
	 * An empty result is reported as a load error carrying the no-data text, so the outer view
	 * shows it like any other load message.
	 */
	@Override
	public void showNoData() {
		view.onLoadError(getContext().getString(R.string.souyuan_no_data));
	}

	/**
	 * For a VIP user, clearing the condition makes the reload go through requestUsers. Any other
	 * user sees only a toast and keeps the current list.
	 */
	public void getOnline() {
        if (presenter.isVip2()) {
			presenter.setSearch(null);
			adapter.refresh();
		} else {
			showVipDialog();
		}
	}

	public void showVipDialog() {
		ToastHelper.getInstance().show(this.getContext(), R.string.nearby_pay_online);
	}
}
