package com.app.photo;

import java.io.Serializable;

/**
 * An image on the device: its media id, file, thumbnail file (or null) and whether it is chosen.
 */
public class ImageItem implements Serializable {
	/**
	 * Serializable, so items can be put in an Intent or a Bundle.
	 */
	private static final long serialVersionUID = 1L;
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean selected = false;
}
