/*
 * Shows a NotifiesItemB as a question with answer buttons and reports to a PopWidgetListener.
 * Showing it sends a form with no answer, an answer button sends a form holding that button's
 * text, and skip sends the skip attitude. setWidgetView must supply the listener before
 * showQuestion or any click, and showQuestion must run before an answer so the form can read the
 * question.
 */
package com.app.popwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.activity.base.BasePresenter;
import com.app.model.form.Form;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

import java.util.List;

/**
 * A question from another user over the main screen: up to three answers to pick from, or skip it.
 */
public class PopQuestionWidget extends BaseWidget implements View.OnClickListener {
	/** The attitude of a user who skips the question. */
	public static final String ATTITUDE_SKIP = "skip";
	private static final int[] ANSWER_IDS = { R.id.btn_message_pop_answer, R.id.btn_message_pop_answer2,
			R.id.btn_message_pop_answer3 };
	private final Button[] answerButtons = new Button[ANSWER_IDS.length];
	private PopWidgetListener listener;
	private TextView questionText;
	private NotifiesItemB question;

	public PopQuestionWidget(Context context) {
		super(context);
	}

	public PopQuestionWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWidgetView(PopWidgetListener listener) {
		this.listener = listener;
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.pop_question_widget);
		questionText = (TextView) findViewById(R.id.txt_pop_question);
		for (int i = 0; i < ANSWER_IDS.length; i++) {
			answerButtons[i] = (Button) findViewById(ANSWER_IDS[i]);
		}
		// Hidden from the start; only showQuestion makes it visible.
		setVisibility(View.GONE);
	}

	@Override
	protected void addListeners() {
		for (Button button : answerButtons) {
			button.setOnClickListener(this);
		}
		findViewById(R.id.btn_pop_question_skip).setOnClickListener(this);
	}

	public void showQuestion(NotifiesItemB notify) {
		question = notify;
		questionText.setText(notify.describe(getContext()) + "\n" + notify.getContent());
		List<String> answers = notify.getAnswers();
		// Answers fill the buttons in order and unused buttons are hidden: two answers show the
		// first two buttons and hide the third, and a fourth answer or later one is not shown.
		for (int i = 0; i < answerButtons.length; i++) {
			if (answers != null && i < answers.size()) {
				answerButtons[i].setText(answers.get(i));
				answerButtons[i].setVisibility(View.VISIBLE);
			} else {
				answerButtons[i].setVisibility(View.GONE);
			}
		}
		setVisibility(View.VISIBLE);
		listener.onShowQuestion(toForm(null));
	}

	public void hidePop() {
		setVisibility(View.GONE);
	}

	private Form toForm(String answer) {
		Form form = new Form();
		form.setUid(question.getUid());
		form.setQid(question.getQid());
		form.setAnswer(answer);
		return form;
	}

	@Override
	public void onClick(View v) {
		// Hides first, whichever button was hit, so the popup is gone before the listener acts.
		hidePop();
		if (v.getId() == R.id.btn_pop_question_skip) {
			listener.onSelectAttitude(ATTITUDE_SKIP);
		} else {
			// Any click other than skip comes from an answer button, so its label is taken as the
			// answer.
			listener.onAnswerQuestion(toForm(((Button) v).getText().toString()));
		}
	}
}
