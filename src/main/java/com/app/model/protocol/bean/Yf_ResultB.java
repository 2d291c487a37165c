package com.app.model.protocol.bean;

/**
 * How well an answer met the question's wishes, in percent, with its description.
 */
public class Yf_ResultB {
	/**
	 * A percentage, from 0 to 100; desc puts it into words.
	 */
	private int score;
	private String desc;
	private YfActionsB actions;

	public int getScore() {
		return score;
	}

	public String getDesc() {
		return desc;
	}

	public YfActionsB getActions() {
		return actions;
	}
}
