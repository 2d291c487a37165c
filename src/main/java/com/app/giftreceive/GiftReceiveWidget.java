/*
 * Shows a pull-to-refresh list of gifts with a radio group switching between a received tab and a
 * sent tab, plus a count line above the list. Each tab has its own adapter; currentAdapter names
 * the one shown, and pull-down and pull-up call its refresh and loadMore, which reach
 * GiftPresenter. Replies come back through the GiftView methods, which end the pull animation and
 * pass loading, errors and gift-shop requests on to the GiftWidgetOwner given in setWidgetView.
 */
package com.app.giftreceive;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.app.foundwidget.ResourceIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GiftReceiveWidget extends BaseWidget implements GiftView {

	private PullToRefreshListView listView;
	private ReceiveGiftAdapter receiveAdapter;
	private SendGiftAdapter sendAdapter;
	private GiftListAdapter currentAdapter;
	private RadioGroup tabGroup;

	private GiftPresenter presenter;

	/**
	 * Set by setWidgetView; showLoading, hideLoading and the error paths dereference it, so it
	 * must be set before any load.
	 */
	private GiftWidgetOwner widgetOwner;

	StringBuffer textBuffer = new StringBuffer();

	private TextView countText;

	public GiftReceiveWidget(Context context) {
		super(context);
	}

	public GiftReceiveWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GiftReceiveWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentLayout(ResourceIds.LayoutIds.gfitreceive_widget);
		listView = (PullToRefreshListView) findViewById(ResourceIds.ViewIds.prl_receive_gift);
		countText = (TextView) findViewById(ResourceIds.ViewIds.tv_receive);
		// The presenter field is read here, so getPresenter must have been called before initView;
		// the sent adapter is made later, on the first switch to that tab.
		receiveAdapter = new ReceiveGiftAdapter(listView.getRefreshableView(),
				getContext(), presenter);
		// BOTH turns on pull-down for refresh and pull-up for load more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		tabGroup = (RadioGroup) findViewById(ResourceIds.ViewIds.rg_gift);
		listView.setAdapter(receiveAdapter);
		currentAdapter = receiveAdapter;
	}

	@Override
	public void setWidgetView(BaseView iview) {
		widgetOwner = (GiftWidgetOwner) iview;
	}

	@Override
	protected void loadData() {
		showLoading();
		// The first load fetches only the received tab, which is current after initView.
		currentAdapter.refresh();

	}

	@Override
	protected void addListeners() {
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == ResourceIds.ViewIds.rb_gift_receive) {
					showReceivedGifts();
				} else if (checkedId == ResourceIds.ViewIds.rb_gift_send) {
					showSentGifts();
				}
			}

		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				showLoading();
				currentAdapter.refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				showLoading();
				currentAdapter.loadMore();
			}
		});

	}

	public void showReceivedGifts() {
		listView.setAdapter(receiveAdapter);
		// The count falls back to 0 before the first received reply has been stored.
		Spanned txt_count = Html.fromHtml("<font color='red'>"
				+ (presenter.getReceiveData() == null ? 0 : presenter.getReceiveData()
						.getTotal_quantity()) + "个</font>");
		countText.setText("共收到礼物：");
		countText.append(txt_count);
		currentAdapter = receiveAdapter;
	}

	public void showSentGifts() {
		// On the first visit only the adapter is made and the count line keeps the received label;
		// once the refresh below replies, showGiftData writes the sent count because sendAdapter
		// is then current.
		if (sendAdapter == null) {
			sendAdapter = new SendGiftAdapter(listView.getRefreshableView(),
					getContext(), presenter);
		} else {
			Spanned txt_count = Html.fromHtml("<font color='red'>"
					+ (presenter.getSendData() == null ? 0 : presenter.getSendData()
							.getTotal_quantity())
					+ "个</font>");
			countText.setText("共送出礼物：");
			countText.append(txt_count);
		}

		// Only an empty adapter triggers a load, so switching back later reuses rows already
		// loaded.
		if (sendAdapter.getCount() == 0) {
			sendAdapter.refresh();
		}
		currentAdapter = sendAdapter;
		listView.setAdapter(sendAdapter);

	}

	@Override
	public BasePresenter getPresenter() {
		// Each call makes a new presenter and stores it for the adapters created afterwards.
		presenter = new GiftPresenter(this);
		return presenter;
	}

	@Override
	public void showNetUnavailable() {

	}

	@Override
	public void showNetError() {

	}

	@Override
	public void showLoading() {
		widgetOwner.showLoading();
	}

	@Override
	public void hideLoading() {
		// Ends the pull animation before the owner hides its loading indicator.
		listView.onRefreshComplete();
		widgetOwner.hideLoading();
	}

	@Override
	public void showError(String errorReason) {
		// Ends the pull animation so a failed request does not leave the list stuck refreshing.
		listView.onRefreshComplete();
		widgetOwner.onRequestFailed(errorReason);

	}

	/**
	 * Applies to the tab whose reply came, whichever tab is current; its callback stores the data
	 * before calling this. The count shows only while that tab is current.
	 */
	@Override
	public void showGiftData(boolean received) {
		listView.onRefreshComplete();
		GiftListAdapter adapter = received ? receiveAdapter : sendAdapter;
		adapter.appendPage();

		if (adapter != currentAdapter) {
			return;
		}
		if (received) {
			Spanned txt_count = Html.fromHtml("<font color='red'>"
					+ presenter.getReceiveData().getTotal_quantity() + "个</font>");
			countText.setText("共收到礼物：");
			countText.append(txt_count);
		} else {
			Spanned txt_count = Html.fromHtml("<font color='red'>"
					+ presenter.getSendData().getTotal_quantity() + "个</font>");
			countText.setText("共送出礼物：");
			countText.append(txt_count);
		}
	}

	@Override
	public void showNoMoreData() {
		listView.onRefreshComplete();
		widgetOwner.onRequestFailed("已经到最底页了");
	}

	@Override
	public void openGiftShop(String uid) {
		widgetOwner.openGiftShop(uid);

	}

}
