package com.app.details;

/**
 * One row of a profile: its label and its value.
 */
public class ProfileItem {
	/**
	 * Fixed at construction. Nothing here checks label or value for null.
	 */
	private final String label;
	private final String value;

	public ProfileItem(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
}
