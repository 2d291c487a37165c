/*
 * Presenter for answering another user's question. onStart takes the question from the app
 * controller's temporary data. loadQuestion shows its items, and answer sends the choices. An
 * accepted reply is stored as temporary data under "yf_yuanfens" before the widget is told the
 * answer is done.
 */
package com.app.yfanswer;

import com.app.activity.base.BasePresenter;
import com.app.core.ResultCallback;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.Yf_YuanFensB;
import com.app.ui.BaseView;

import java.util.List;

/**
 * Answers another user's question (handed over as "yf_question"); the reply, the match scores, is
 * handed on as "yf_yuanfens".
 */
public class YfAnswerPresenter extends BasePresenter {
	private YfAnswerWidgetView view;
	/**
	 * Null when no question was handed over. loadQuestion and answer then do nothing.
	 */
	private Yf_YuanFensB question;

	public YfAnswerPresenter(YfAnswerWidgetView view) {
		this.view = view;
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void onStart() {
		// Read here, so loadQuestion and answer only see a question once onStart has run.
		question = (Yf_YuanFensB) getAppController().getTempData("yf_question", true);
	}

	public void loadQuestion() {
		if (question != null) {
			view.showQuestions(question.getQuestions());
		}
	}

	public void answer(List<Integer> answers) {
		if (question == null) {
			return;
		}
		view.showLoading();
		getAppController().answerQuestion(question.getQuestion_uid(), question.getQid(), answers,
				new ResultCallback<Yf_YuanFensP>() {
					@Override
					public void onResult(Yf_YuanFensP result) {
						view.hideLoading();
						// When checkResult rejects the result, nothing more happens; the loading
						// indicator was already hidden above.
						if (!checkResult(result, true)) {
							return;
						}
						if (result.isErrorNone()) {
							// Stored before onAnswered, so the score screen the host opens next
							// can find the reply.
							getAppController().setTempData("yf_yuanfens", result);
							view.onAnswered();
						} else {
							view.showToast(result.getError_reason());
						}
					}
				});
	}
}
