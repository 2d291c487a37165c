package com.app.model.bean;

/**
 * The conditions of a user search: age, height, income and province; 0 or empty means any.
 */
public class SearchB {
	private String fields;
	/**
	 * Minimums and maximums are not checked against each other, so a minimum above its maximum is
	 * kept as given.
	 */
	private int min_age;
	private int max_age;
	private int min_height;
	private int max_height;
	/**
	 * Income has only a lower bound; there is no maximum.
	 */
	private int min_income;
	private String province;

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setMinAge(int minAge) {
		this.min_age = minAge;
	}

	public void setMaxAge(int maxAge) {
		this.max_age = maxAge;
	}

	public void setMinHeight(int minHeight) {
		this.min_height = minHeight;
	}

	public void setMaxHeight(int maxHeight) {
		this.max_height = maxHeight;
	}

	public void setMinIncome(int minIncome) {
		this.min_income = minIncome;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
