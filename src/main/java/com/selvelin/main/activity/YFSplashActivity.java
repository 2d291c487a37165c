/*
 * Lets the user pick answers among a list of questions and saves the picked ones to the server as
 * their own question. The list comes from temp data left in AppCore when there is any, otherwise
 * from a request. showQuestions keeps the list in the questions field and adds one row per
 * question to questionsLayout in the same order. saveQuestion later reads the checked answer of
 * row i for questions.get(i), so that order must hold.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.bean.Yf_QuestionB;
import com.app.yfanswer.YfQuestionRows;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The yuanfen index: setting one's own question, the answers one wishes for among the questions
 * offered; others who answer it get a score of how well they meet them.
 */
public class YFSplashActivity extends YFBaseActivity {
	private TextView myQuestionText;
	private LinearLayout questionsLayout;
	/**
	 * Starts empty, so a submit before any list arrives sends an empty choice.
	 */
	private List<Yf_QuestionB> questions = new ArrayList<Yf_QuestionB>();

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("缘分指数");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		myQuestionText = (TextView) findViewById(R.id.txt_yfsplash_my);
		questionsLayout = (LinearLayout) findViewById(R.id.layout_yfsplash_questions);
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.btn_yfsplash_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveQuestion();
			}
		});
	}

	@Override
	protected void initData() {
		// Handed-over data with results skips the network request entirely.
		Yf_InvateQuetionP handed = (Yf_InvateQuetionP) AppCore.getInstance().getTempData("yf_setquestions", true);
		if (handed != null && handed.getResults() != null) {
			showQuestions(handed.getResults());
			return;
		}
		showLoading();
		AppCore.getInstance().requestSetQuestions(new ResultCallback<Yf_InvateQuetionP>() {
			@Override
			public void onResult(Yf_InvateQuetionP result) {
				hideLoading();
				// A null result means no reply at all and shows the network error; a reply with an
				// error shows its reason as a toast.
				if (result == null) {
					showNetError();
				} else if (result.isErrorNone() && result.getResults() != null) {
					showQuestions(result.getResults());
				} else {
					showToast(result.getError_reason());
				}
			}
		});
	}

	private void showQuestions(List<Yf_QuestionB> list) {
		questions = list;
		questionsLayout.removeAllViews();
		int set = 0;
		for (Yf_QuestionB question : list) {
			YfQuestionRows.add(questionsLayout, question);
			// An answer of zero or more counts as already chosen; with answers -1, 2 and 0 the
			// count is 2.
			if (question.getAnswer() >= 0) {
				set++;
			}
		}
		showMyQuestion(set);
	}

	private void showMyQuestion(int count) {
		myQuestionText.setText(count == 0 ? getString(R.string.yfzs_my_default)
				: getString(R.string.yfzs_my_quesion) + "：已选 " + count + " 道题");
	}

	/** The questions with a wished-for answer checked become one's own question. */
	private void saveQuestion() {
		final List<Yf_QuestionB> chosen = new ArrayList<Yf_QuestionB>();
		for (int i = 0; i < questions.size(); i++) {
			int answer = YfQuestionRows.checkedIndex(questionsLayout, i);
			if (answer >= 0) {
				// The checked answer is written into the question object held in the list, so the
				// field's list changes as well.
				questions.get(i).setAnswer(answer);
				chosen.add(questions.get(i));
			}
		}
		showLoading();
		AppCore.getInstance().setQuestion(chosen, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				hideLoading();
				if (result == null) {
					showNetError();
					return;
				}
				// The reason toast shows for success and failure alike; the label changes only on
				// success, to the number of questions sent.
				showToast(result.getError_reason());
				if (result.isErrorNone()) {
					showMyQuestion(chosen.size());
				}
			}
		});
	}
}
