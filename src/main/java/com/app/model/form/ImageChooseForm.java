package com.app.model.form;

import com.app.photo.ImageItem;

import java.util.List;

/**
 * Opens the image chooser on one album: its name, its images and how many may be chosen.
 */
public class ImageChooseForm extends ActivityForm {
	private static final long serialVersionUID = 1L;
	/**
	 * The list is public as well as settable and is kept as given. For the form to be passed on,
	 * it must be serializable.
	 */
	public List<ImageItem> images;
	private String title;
	private int maxCount;

	public void setImages(List<ImageItem> images) {
		this.images = images;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
}
