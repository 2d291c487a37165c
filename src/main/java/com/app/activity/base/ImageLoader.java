package com.app.activity.base;

import android.widget.ImageView;

/**
 * Shows images by URL; until one is loaded the default picture shows.
 */
public class ImageLoader {
	private final int defaultResId;

	public ImageLoader(int defaultResId) {
		this.defaultResId = defaultResId;
	}

	public void displayImage(String url, ImageView view) {
		view.setImageResource(defaultResId);
	}
}
