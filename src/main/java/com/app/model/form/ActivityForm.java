package com.app.model.form;

import java.io.Serializable;

/**
 * Parameters handed to a screen that is opened; the screen reads them back with getParam().
 */
public class ActivityForm implements Serializable {
	/**
	 * Forms are Serializable, so every field a subclass adds must be serializable too.
	 */
	private static final long serialVersionUID = 1L;
}
