package com.app.util;

/**
 * Keys of the values screens hand each other through AppCore's temporary data.
 */
public class Constants {
	/** The index of the chosen photo the image viewer opens at. */
	public static final String IMAGE_POSITION = "image_position";
}
