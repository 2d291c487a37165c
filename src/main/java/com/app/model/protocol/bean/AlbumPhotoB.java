package com.app.model.protocol.bean;

/**
 * One photo of a user's album: the address of its large picture.
 */
public class AlbumPhotoB {
	/**
	 * Only the address of the large picture; this bean holds no smaller size.
	 */
	private String big;

	public String getBig() {
		return big;
	}

	public void setBig(String big) {
		this.big = big;
	}
}
