package com.app.model.form;

/**
 * Opens the photo viewer on a user's photos (kept by AppCore.putPhotos under the uid), starting at
 * the photo with this index.
 */
public class PhotoForm extends Form {
	private static final long serialVersionUID = 1L;
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
