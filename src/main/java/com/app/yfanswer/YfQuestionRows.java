package com.app.yfanswer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.model.protocol.bean.Yf_QuestionB;
import com.selvelin.main.R;

/**
 * Rows of yuanfen questions (yf_answer_item): the question and one choice among its options.
 */
public class YfQuestionRows {
	/** Adds a row for the question to the container, its answer (if any) checked. */
	public static void add(LinearLayout container, Yf_QuestionB question) {
		// Inflated with no parent; the row is added to the container at the end.
		View row = View.inflate(container.getContext(), R.layout.yf_answer_item, null);
		((TextView) row.findViewById(R.id.txt_yf_question)).setText(question.getContent());
		RadioGroup group = (RadioGroup) row.findViewById(R.id.rg_yf_options);
		for (int i = 0; i < question.getOptions().size(); i++) {
			RadioButton option = new RadioButton(container.getContext());
			// Each option needs an id of its own for the group's single choice and for check.
			option.setId(View.generateViewId());
			option.setText(question.getOptions().get(i));
			group.addView(option);
			// getAnswer is an option index. A value outside 0 to size-1 leaves the row unchecked.
			if (i == question.getAnswer()) {
				group.check(option.getId());
			}
		}
		container.addView(row);
	}

	/** The option checked in the container's row at position, or -1. */
	public static int checkedIndex(LinearLayout container, int position) {
		RadioGroup group = (RadioGroup) container.getChildAt(position).findViewById(R.id.rg_yf_options);
		// The options are the group's only children, added in order, so the child index is the
		// option index. With nothing checked, the lookup finds no view and gives -1.
		return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
	}
}
