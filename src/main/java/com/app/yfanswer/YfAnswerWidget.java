/*
 * The widget where another user's question is answered. It shows one row per item through
 * YfQuestionRows. On submit it gathers the checked option index of each row, in row order, and
 * passes the list to its presenter. When the presenter reports success, the host's openScore is
 * called.
 */
package com.app.yfanswer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.Yf_QuestionB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's question: one option picked for each of its items, then sent; the match scores
 * follow.
 */
public class YfAnswerWidget extends BaseWidget implements YfAnswerWidgetView {
	/**
	 * Filled only by getPresenter. loadData and the submit click read the field directly, so they
	 * rely on getPresenter having run first.
	 */
	private YfAnswerPresenter presenter;
	/**
	 * The host must implement YfAnswerView, or the cast in setWidgetView throws.
	 */
	private YfAnswerView answerView;
	private LinearLayout questionsLayout;

	public YfAnswerWidget(Context context) {
		super(context);
	}

	public YfAnswerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YfAnswerWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new YfAnswerPresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView view) {
		super.setWidgetView(view);
		answerView = (YfAnswerView) view;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.yf_answer_widget);
		questionsLayout = (LinearLayout) findViewById(R.id.layout_yfanswer_questions);
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_yfanswer_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Integer> answers = new ArrayList<Integer>();
				for (int i = 0; i < questionsLayout.getChildCount(); i++) {
					// Answer i belongs to row i. A row with nothing checked gives -1, and that
					// value is sent as is. For example, rows with the second option, nothing, and
					// the first option checked give [1, -1, 0].
					answers.add(YfQuestionRows.checkedIndex(questionsLayout, i));
				}
				presenter.answer(answers);
			}
		});
	}

	@Override
	protected void loadData() {
		((TextView) findViewById(R.id.txt_yfanswer_title)).setText("回答TA的问题，看看你们的缘分指数");
		// The question is filled by the presenter; this call shows nothing when no question was
		// handed over.
		presenter.loadQuestion();
	}

	@Override
	public void showQuestions(List<Yf_QuestionB> questions) {
		// Old rows are removed first, so showing the question again does not duplicate them.
		questionsLayout.removeAllViews();
		for (Yf_QuestionB question : questions) {
			YfQuestionRows.add(questionsLayout, question);
		}
	}

	@Override
	public void onAnswered() {
		answerView.openScore();
	}
}
