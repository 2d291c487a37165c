package com.app.model.form;

/**
 * Opens the photo viewer: the photos kept for the uid (AppCore.putPhotos), starting at index.
 */
public class PhotoForm extends Form {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0, the first photo.
	 */
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
