/*
 * Shows a pull-to-refresh list of search results with a full-screen popup of four filter spinners,
 * and relays the presenter's outcomes to a hosting YuanfenView. Spinner choices are pushed into
 * the presenter and trigger a list refresh through the adapter. Results come back as presenter
 * callbacks that end the refresh animation, hide the progress bar and forward to the host view.
 * getPresenter must have created the presenter before initView builds the adapter, and
 * setWidgetView must supply the host view before any callback forwards to it.
 */
package com.app.yuanfen;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.resource2.AppResources;
import com.app.souyuan.SpinnerItemAdapter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.widget.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YuanfenWidget extends BaseWidget implements YuanfenWidgetView, View.OnClickListener {
	private PopupWindow popupWindow;
	private Spinner provinceSpinner=null;
	private Spinner ageSpinner=null;
	private Spinner heightSpinner=null;
	private Spinner incomeSpinner=null;
	private PullToRefreshListView listView=null;	
	private ProgressBar progressBar=null;	
	private View layoutCondition;
	private View layoutTotal;
	private YuanfenView view=null;
	private YuanfenPresenter presenter=null;
	private YuanfenAdapter adapter=null;
	private TextView conditionText;
	private Button confirmButton;
	/**
	 * Display text for each filter, indexed 0 province, 1 age, 2 height and 3 income; an empty
	 * string means no filter.
	 */
	private String[] searchConditions;
	/**
	 * Set when any spinner picks an item other than the first, and never reset in this class; the
	 * income listener depends on it.
	 */
	private boolean conditionChanged=false;
	/**
	 * Starts true and is set back to true after every failure, so while it stays true each request
	 * failure is passed to the host view.
	 */
	private boolean ignoreError=true;
	public YuanfenWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public YuanfenWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YuanfenWidget(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		setContentLayout(AppResources.LayoutResources.yuanfen_widget);
		layoutCondition=findViewById(AppResources.IdResources.layout_condition);		
		conditionText=(TextView)findViewById(AppResources.IdResources.txt_my_condition);
		LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
		View outView = inflater.inflate(AppResources.LayoutResources.pop_selection_view, null);
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);  
		// The popup covers the whole screen, sized from the default display's width and height.
		popupWindow = new PopupWindow(outView, windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());
		popupWindow.setAnimationStyle(AppResources.StyleResources.PopAnimStyle);
		confirmButton=(Button)outView.findViewById(AppResources.IdResources.btn_pop_confirm);
		searchConditions=new String[4];
		
		provinceSpinner=(Spinner)outView.findViewById(AppResources.IdResources.spn_souyuan_province);
		String[] item=getContext().getResources().getStringArray(AppResources.ArrayResources.souyuan_search_province);
		SpinnerItemAdapter provinceAdapter = new SpinnerItemAdapter(getContext(),android.R.layout.simple_spinner_item, item);
		provinceSpinner.setAdapter(provinceAdapter);
		
		ageSpinner=(Spinner)outView.findViewById(AppResources.IdResources.spn_souyuan_age);
		item=getContext().getResources().getStringArray(AppResources.ArrayResources.souyuan_search_age);
		SpinnerItemAdapter ageAdapter = new SpinnerItemAdapter(getContext(),android.R.layout.simple_spinner_item, item);
		ageSpinner.setAdapter(ageAdapter);
		
		heightSpinner=(Spinner)outView.findViewById(AppResources.IdResources.spn_souyuan_height);
		item=getContext().getResources().getStringArray(AppResources.ArrayResources.souyuan_search_height);
		SpinnerItemAdapter heightAdapter = new SpinnerItemAdapter(getContext(),android.R.layout.simple_spinner_item, item);
		heightSpinner.setAdapter(heightAdapter);
		
		incomeSpinner=(Spinner)outView.findViewById(AppResources.IdResources.spn_souyuan_income);
		item=getContext().getResources().getStringArray(AppResources.ArrayResources.souyuan_search_income);
		SpinnerItemAdapter incomeAdapter = new SpinnerItemAdapter(getContext(),android.R.layout.simple_spinner_item, item);
		incomeSpinner.setAdapter(incomeAdapter);
		
		progressBar=(ProgressBar)findViewById(AppResources.IdResources.pgb_wait);		
		listView=(PullToRefreshListView)findViewById(AppResources.IdResources.prl_souyuan);
		// Mode BOTH lets a pull down refresh the list and a pull up load more, both handled by the
		// listener set in addListeners.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setShowIndicator(false);
		// The adapter receives the presenter field as it is now, so getPresenter must already have
		// run or the adapter holds null.
		adapter=new YuanfenAdapter(getContext(), presenter,listView.getRefreshableView());
		listView.setAdapter(adapter);
		layoutTotal=findViewById(AppResources.IdResources.layout_total);
	}
	
	@Override
	public void setWidgetView(BaseView iview){
		this.view=(YuanfenView)iview;
	}

	@Override
	protected void loadData() {
		adapter.refresh();
		presenter.isMale();
	}

	@Override
	public void onResume(){
		super.onResume();
		// Loads only when nothing is shown yet, so returning to the screen keeps the existing
		// results.
		if(adapter.isEmpty()){
			loadData();
		}

	}
	
	public int getOnlineNum(){
		return presenter.getTotalEntries();
	}

	@Override
	protected void addListeners() {
		confirmButton.setOnClickListener(this);
		layoutCondition.setOnClickListener(this);
		
		ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 clears the age filter without refreshing. Any other item sets the
				// range from the item's text, marks conditions as changed and refreshes.
				if(ageSpinner.getSelectedItemPosition()==0){
					presenter.setAgeRange("");
					searchConditions[1]="";
				}
				else{
					String age=ageSpinner.getSelectedItem().toString();
					conditionChanged=true;
					presenter.setAgeRange(age);
					if(searchConditions[1]==null||!searchConditions[1].equals(age))
					{
						searchConditions[1]=ageSpinner.getSelectedItem().toString();
					}
					refreshSearch();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {				
			}			
		});
		
		heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(heightSpinner.getSelectedItemPosition()==0){
					presenter.setHeightRange("");
					searchConditions[2]="";
				}
				else{
					String height=heightSpinner.getSelectedItem().toString();
					conditionChanged=true;					
					presenter.setHeightRange(height);
					if(searchConditions[2]==null||!searchConditions[2].equals(height))
					{
						searchConditions[2]=heightSpinner.getSelectedItem().toString();
					}
					refreshSearch();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {				
			}			
		});
		
		incomeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Unlike the other spinners, position 0 does not skip the refresh once
				// conditionChanged is true. For example, after an age was picked, choosing the
				// first income item still sets the minimum income to 0, stores the prefixed item
				// text and refreshes.
				if(incomeSpinner.getSelectedItemPosition()>0)
				{
					conditionChanged=true;
				}
				else{
					searchConditions[3]="";
					
				}
				if(conditionChanged==true){
					String income=incomeSpinner.getSelectedItem().toString();
					// The minimum income is sent as the item's position, not its text.
					presenter.setMinIncome(incomeSpinner.getSelectedItemPosition());
					if(searchConditions[3]==null||!searchConditions[3].equals(income))
					{
						searchConditions[3]=getString(AppResources.StringResources.souyuan_income)+incomeSpinner.getSelectedItem().toString();
					}
					refreshSearch();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {				
			}			
		});					
		
		provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(provinceSpinner.getSelectedItemPosition()==0){
					presenter.setProvince("");
					searchConditions[0]="";
				}
				else{
					conditionChanged=true;
					String province=provinceSpinner.getSelectedItem().toString();
					// The province is sent as its position in text form, so the third item becomes
					// "2", while the display text keeps the name.
					presenter.setProvince(Integer.toString(provinceSpinner.getSelectedItemPosition()));
					if(searchConditions[0]==null||!searchConditions[0].equals(province))
					{
						searchConditions[0]=provinceSpinner.getSelectedItem().toString();
					}
					refreshSearch();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});	
		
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
	/**
	 * Every filter change that refreshes goes through here: it queries the gender from the
	 * presenter, turns the online-only flag off and asks the adapter to refresh.
	 */
	private void refreshSearch(){
		StringBuffer buf=new StringBuffer();
		for(int i=0;i<searchConditions.length;i++){
			if(searchConditions[i]!=null && !searchConditions[i].equals(""))
			{
				buf.append(searchConditions[i]);
			}
		}
		presenter.isMale();
		presenter.setWhetherOnline(false);
		adapter.refresh();
	}
	/**
	 * Creates the presenter on the first call and returns that same instance afterwards.
	 */
	@Override
	public BasePresenter getPresenter() {
		if(presenter==null){
			presenter=new YuanfenPresenter(this);
		}
		return presenter;
	}

	@Override
	public void onLoadFinished() {
		hideProgress();
		listView.onRefreshComplete();
		view.onLoadFinished();
	}

	@Override
	public void onLoadStopped() {
		hideProgress();
		listView.onRefreshComplete();
		view.onLoadStopped();
	}

	@Override
	public void onLoadStarted() {
		view.onLoadStarted();
	}

	@Override
	public void onSearchFailed(String s) {
		listView.onRefreshComplete();
		// A message containing VIP shows a payment toast and turns the online-only flag off,
		// instead of reporting an error.
		if (s.contains("VIP")) {
			ToastHelper.getInstance().show(this.getContext(), AppResources.StringResources.nearby_pay_online);
			presenter.setWhetherOnline(false);
		}else{
			view.showError(s);
		}
		hideProgress();
		

	}

	@Override
	public void getDataSuccess() {
		listView.onRefreshComplete();
		// Ends the refresh first, then has the adapter redraw from the new data before the host is
		// told.
		adapter.reloadData();
		view.getDataSuccess();
		hideProgress();
	}

	@Override
	public void onWarning(String s) {
		view.showWarning(s);
	}

	@Override
	public void onFailure(String s) {
		view.showFailure(s);
	}
	
	@Override
	public void onNotice(String s) {
		view.showNotice(s);
	}
	
	@Override
	public void onTargetSelected(String s) {
		view.showTarget(s);
	}

	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActionFailed(String message, String uid, View v) {
		view.showFailure(message);
	}

	@Override
	public void onRequestFailed(String message) {
		listView.onRefreshComplete();
		if(ignoreError){
			view.onRequestFailed(message);
		}
		ignoreError=true;
	}

	@Override
	public void onRequestError() {
		listView.onRefreshComplete();
		if(ignoreError){
			view.onRequestError();
		}
		ignoreError=true;
	}
	
	public void startRefresh(){
		// Puts the list into its refreshing state from code rather than from a user pull.
		listView.setRefreshing();
	}

	@Override
	public void onNoData() {
		// An empty result is reported to the host as an error, using the no-data string.
		view.showError(getContext().getString(AppResources.StringResources.souyuan_no_data));
	}

	@Override
	public void onInfo(String message) {
		view.showInfo(message);
		
	}

	@Override
	public void onRetry(String retry) {
		view.showRetry(retry);
		
	}

	public void confirmCondition() {
		// The condition text is replaced only while it is exactly 8 characters long, and the
		// gender-based text is chosen from presenter.isMale().
		if(conditionText.getText().toString().length()==8)
			if(presenter.isMale())
				conditionText.setText(getString(AppResources.StringResources.souyuan_condition_search_girl));
			else
				conditionText.setText(getString(AppResources.StringResources.souyuan_condition_search_boy));
		// The popup closes whether or not the condition text was replaced.
		popupWindow.dismiss();

	}

	@Override
	public void showConditionPopup() {
		popupWindow.showAtLocation(this, Gravity.TOP, 0, 0);
		// Opening the popup also tells the host to show its empty state.
		view.showEmpty();
	}

	@Override
	public void onClick(View v) {
		// The widget is the click listener for both the condition bar and the popup's confirm
		// button, and tells them apart by view id.
		if(v.getId()==AppResources.IdResources.layout_condition){
			showConditionPopup();
		}
		else if(v.getId()==AppResources.IdResources.btn_pop_confirm){
			confirmCondition();
		}
	}

}
