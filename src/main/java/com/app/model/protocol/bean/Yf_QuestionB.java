package com.app.model.protocol.bean;

import java.util.List;

/**
 * One yuanfen question with its options; answer is the option picked (the one wished for, in
 * one's own question), or -1.
 */
public class Yf_QuestionB {
	private String id;
	private String content;
	private List<String> options;
	/**
	 * -1 is the default and means no option was picked; check for it before using the value as an
	 * option.
	 */
	private int answer = -1;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public List<String> getOptions() {
		return options;
	}

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}
}
