package com.app.model.form;

/**
 * Opens a user's profile; fromMoment tells the profile it was opened from the moments feed.
 */
public class UserDetailForm extends Form {
	private static final long serialVersionUID = 1L;
	/**
	 * False unless set, as for a profile opened from anywhere other than the moments feed.
	 */
	private boolean fromMoment;

	public boolean isFromMoment() {
		return fromMoment;
	}

	public void setFromMoment(boolean fromMoment) {
		this.fromMoment = fromMoment;
	}
}
