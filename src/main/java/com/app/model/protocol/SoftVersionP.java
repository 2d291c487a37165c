package com.app.model.protocol;

import java.util.List;

/**
 * A version of the app to update to: where to get it, what it brings, and whether the update is
 * forced.
 */
public class SoftVersionP extends BaseProtocol {
	/**
	 * Where to get the new version; a list, because more than one address may be given.
	 */
	private List<String> softs;
	private String feature;
	/**
	 * A forced update cannot be put off by the user; feature says what the new version brings.
	 */
	private boolean force_update;
	private boolean update_directly;

	public List<String> getSofts() {
		return softs;
	}

	public void setSofts(List<String> softs) {
		this.softs = softs;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public boolean isForce_update() {
		return force_update;
	}

	public void setForce_update(boolean force_update) {
		this.force_update = force_update;
	}

	public void setUpdate_directly(boolean update_directly) {
		this.update_directly = update_directly;
	}
}
