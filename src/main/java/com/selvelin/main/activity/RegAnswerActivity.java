/*
 * Walks the user through the registration questions one at a time. initData fetches the list, and
 * each press of next stores the checked option's text and moves on. After the last answer, all
 * answers are sent in one request. On success, or when there are no questions at all, onAnswered
 * hands off to the navigator's process or closes the screen.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.MaleGuide;
import com.app.model.bean.RegAnswerB;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.RegQuestionsP;
import com.app.model.protocol.bean.RegQuestionB;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The registration questions, one at a time: the answers go to the server together, then the
 * guide goes on.
 */
public class RegAnswerActivity extends YFBaseActivity {
	private TextView indexText;
	private TextView questionText;
	private RadioGroup optionGroup;
	private Button nextButton;
	/**
	 * Replaced by the server's list when that list is present. It starts empty, so a missing list
	 * counts as no questions.
	 */
	private List<RegQuestionB> questions = new ArrayList<RegQuestionB>();
	/**
	 * Its size is always the index of the question on screen.
	 */
	private final List<RegAnswerB> answers = new ArrayList<RegAnswerB>();

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.reganswer_title);
		indexText = (TextView) findViewById(R.id.txt_reganswer_index);
		questionText = (TextView) findViewById(R.id.txt_reganswer_question);
		optionGroup = (RadioGroup) findViewById(R.id.rg_reganswer_options);
		nextButton = (Button) findViewById(R.id.btn_reganswer_next);
	}

	@Override
	protected void addListeners() {
		super.addListeners();
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		onRequestStart();
		AppCore.getDataManager().getRegisterQuestions(new ResultCallback<RegQuestionsP>() {
			@Override
			public void onResult(RegQuestionsP result) {
				if (result == null) {
					showNetError();
				} else if (!result.isErrorNone()) {
					onRequestFailed(result.getError_reason());
				} else {
					onRequestFinished();
					if (result.getQuestions() != null) {
						questions = result.getQuestions();
					}
					// No questions means registration skips straight on.
					if (questions.isEmpty()) {
						onAnswered();
					} else {
						showQuestion();
					}
				}
			}
		});
	}

	private void showQuestion() {
		// With 3 questions and 1 answer stored, this shows questions.get(1) and the label "2/3".
		RegQuestionB question = questions.get(answers.size());
		indexText.setText((answers.size() + 1) + "/" + questions.size());
		questionText.setText(question.getQuestion());
		optionGroup.removeAllViews();
		// Clears the group's remembered checked id, so the new options start unchecked.
		optionGroup.clearCheck();
		for (String option : question.getOptions()) {
			RadioButton button = new RadioButton(this);
			// RadioGroup tracks the checked button by id, so each button needs an id of its own.
			button.setId(View.generateViewId());
			button.setText(option);
			optionGroup.addView(button);
		}
		// With 3 questions, the submit label appears once 2 answers are stored, that is, on the
		// last question.
		nextButton.setText(answers.size() == questions.size() - 1 ? R.string.reganswer_submit : R.string.reganswer_next);
	}

	private void next() {
		// Once every question has an answer, further taps are ignored while the request is
		// pending.
		if (answers.size() >= questions.size()) {
			return;
		}
		RadioButton checked = (RadioButton) optionGroup.findViewById(optionGroup.getCheckedRadioButtonId());
		if (checked == null) {
			toastRes(R.string.reganswer_choose);
			return;
		}
		RegAnswerB answer = new RegAnswerB();
		answer.id = questions.get(answers.size()).getId();
		// The answer is stored as the option's text, not its position.
		answer.answer = checked.getText().toString();
		answers.add(answer);
		if (answers.size() < questions.size()) {
			showQuestion();
			return;
		}
		onRequestStart();
		AppCore.getDataManager().answerRegisterQuestions(answers, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				if (result != null && result.isErrorNone()) {
					onRequestFinished();
					onAnswered();
					return;
				}
				// Drops the final answer, so the size is one less than the question count again.
				// The last question, still on screen with its choice, can then be sent again by
				// next; otherwise the guard above would block it.
				answers.remove(answers.size() - 1);
				if (result == null) {
					showNetError();
				} else {
					onRequestFailed(result.getError_reason());
				}
			}
		});
	}

	private void onAnswered() {
		MaleGuide process = AppCore.getNavigator().getProcess();
		// Without a navigator process the screen just closes.
		if (process != null) {
			process.onAnswered(0);
		} else {
			finish();
		}
	}
}
