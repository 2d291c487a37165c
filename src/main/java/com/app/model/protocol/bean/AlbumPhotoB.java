package com.app.model.protocol.bean;

/**
 * One photo of an album: the URL of its big picture.
 */
public class AlbumPhotoB {
	private String big;

	public String getBig() {
		return big;
	}

	public void setBig(String big) {
		this.big = big;
	}
}
