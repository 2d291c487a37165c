/*
 * Zoom screen contract that adds showImages, which receives the images and the start index.
 */
package com.app.imagezoom;

import com.app.photo.ImageItem;

import java.util.List;

public interface ZoomView extends ZoomWidgetView {

	public void showImages(List<ImageItem> images, int position);
	
}
