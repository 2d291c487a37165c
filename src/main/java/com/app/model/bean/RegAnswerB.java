package com.app.model.bean;

/**
 * The answer a new user chose for one registration question.
 */
public class RegAnswerB {
	/**
	 * id is an int here, while Form keeps qid as a String.
	 */
	public int id;
	public String answer;
}
