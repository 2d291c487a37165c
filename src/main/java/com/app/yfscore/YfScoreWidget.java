/*
 * The widget for the match-score list. loadData and reloadScores ask the presenter for the scores.
 * showScores builds the list adapter on the first call and afterwards only swaps its items.
 * Requests to answer a question or to set one's own go to the host, and invite outcomes show as
 * toasts.
 */
package com.app.yfscore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

import java.util.List;

/**
 * The match scores between the current user and another (handed over as "yf_yuanfens"); from a
 * row one answers the other's question or invites the other to answer one's own.
 */
public class YfScoreWidget extends BaseWidget implements YfScoreView {
	private YfScorePresenter presenter;
	/**
	 * The host must implement YfScoreHostView, or the cast in setWidgetView throws.
	 */
	private YfScoreHostView hostView;
	private YfScoreAdapter adapter;
	private ListView listView;

	public YfScoreWidget(Context context) {
		super(context);
	}

	public YfScoreWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YfScoreWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new YfScorePresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView view) {
		super.setWidgetView(view);
		hostView = (YfScoreHostView) view;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.yfscore_widget);
		listView = (ListView) findViewById(R.id.lv_yfscore);
	}

	@Override
	protected void loadData() {
		presenter.loadScores();
	}

	@Override
	public void showScores(List<Yf_YuanFensB> scores) {
		if (adapter == null) {
			// The adapter receives the presenter, so the rows can send their actions straight to
			// it.
			adapter = new YfScoreAdapter(getContext(), presenter, scores);
			listView.setAdapter(adapter);
		} else {
			// Later loads reuse the adapter and only refresh its rows.
			adapter.setItems(scores);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void reloadScores() {
		presenter.loadScores();
	}

	@Override
	public void showQuestion() {
		// Answering is opened through the host's openAnswer.
		hostView.openAnswer();
	}

	@Override
	public void showSetQuestions() {
		// Setting one's own questions goes through the host's openSplash.
		hostView.openSplash();
	}

	@Override
	public void onInviteRefused() {
		showToast("你已经邀请过TA了");
	}

	@Override
	public void onInviteRequested() {
		showToast("已邀请TA回答你的问题");
	}

	@Override
	public void onDestroy() {
		// No adapter exists if scores never arrived, and then there is nothing to stop.
		if (adapter != null) {
			adapter.stopAnimation();
		}
	}
}
