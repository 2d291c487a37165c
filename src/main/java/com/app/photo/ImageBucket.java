package com.app.photo;

import java.util.List;

/**
 * An album on the device: its name and its images.
 */
public class ImageBucket {
	/**
	 * count is a plain field. Nothing here keeps it equal to imageList.size().
	 */
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
	public boolean selected = false;
}
