package com.app.model.form;

/**
 * A user a screen is about, and the index of the photo to start at when it shows the user's
 * photos.
 */
public class UserForm extends PhotoForm {
	/**
	 * Adds no fields; the start index comes from PhotoForm.
	 */
	private static final long serialVersionUID = 1L;
}
