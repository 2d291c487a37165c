package com.app.model.form;

/**
 * A request to open the page of the user it names.
 */
public class RequestForm extends Form {
	/**
	 * Adds nothing to Form; only its type tells it apart.
	 */
	private static final long serialVersionUID = 1L;
}
