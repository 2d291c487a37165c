package com.app.model.protocol.bean;

/**
 * An ad the server puts into a list: its picture, what a tap does and the row it goes before.
 */
public class AdvBaseInfo {
	/** What a tap on an ad does: open the browser, open the app's web page, or download. */
	public enum ADType {
		BROWSER, EMBED, DOWN;

		/**
		 * Compares the server's action_type ignoring case; a null or unknown value matches none of
		 * the three.
		 */
		public boolean equeal(String actionType) {
			return name().equalsIgnoreCase(actionType);
		}
	}

	private int position_index;
	private String image_url;
	private String action_type;
	private String url;

	public int getPosition_index() {
		return position_index;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getAction_type() {
		return action_type;
	}

	public String getUrl() {
		return url;
	}
}
