package com.app.yfscore;

import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.ui.BaseView;

import java.util.List;

/**
 * What the score presenter reports to its widget.
 */
public interface YfScoreView extends BaseView {
	void showScores(List<Yf_YuanFensB> scores);

	/**
	 * Asks the presenter to load the scores again.
	 */
	void reloadScores();

	void showQuestion();

	void showSetQuestions();

	void onInviteRefused();

	void onInviteRequested();
}
