/*
 * Holds the current user's saved settings as plain fields with getters and setters, with no checks
 * on the values stored.
 */
package com.app.model;

/**
 * What the device keeps about the current user between starts.
 */
public class UserConfig {
	private int sex;
	private boolean hasAvatar;
	/**
	 * The three last-action times are stored exactly as set; nothing in this class fixes their
	 * unit, and all start at 0.
	 */
	private long lastUploadAvatarTime;
	private long lastGotPKTime;
	private long lastEditNickNameTime;

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public boolean isHasAvatar() {
		return hasAvatar;
	}

	public void setHasAvatar(boolean hasAvatar) {
		this.hasAvatar = hasAvatar;
	}

	public long getLastUploadAvatarTime() {
		return lastUploadAvatarTime;
	}

	public void setLastUploadAvatarTime(long time) {
		this.lastUploadAvatarTime = time;
	}

	public long getLastGotPKTime() {
		return lastGotPKTime;
	}

	public void setLastGotPKTime(long time) {
		this.lastGotPKTime = time;
	}

	public long getLastEditNickNameTime() {
		return lastEditNickNameTime;
	}

	public void setLastEditNickNameTime(long time) {
		this.lastEditNickNameTime = time;
	}
}
