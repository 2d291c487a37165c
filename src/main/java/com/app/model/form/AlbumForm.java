package com.app.model.form;

/**
 * The photo viewer's form for a moment's photos.
 */
public class AlbumForm extends PhotoForm {
	/**
	 * Adds no fields; it differs from PhotoForm only by its type.
	 */
	private static final long serialVersionUID = 1L;
}
