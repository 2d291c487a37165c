package com.app.model.protocol.bean;

/**
 * A link in an advertising message: its address and the action it stands for.
 */
public class MesaageAdAction {
	private String url;
	/**
	 * Held as the server's string rather than an enum, so an unknown action still loads.
	 */
	private String action_type;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAction_type() {
		return action_type;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}
}
