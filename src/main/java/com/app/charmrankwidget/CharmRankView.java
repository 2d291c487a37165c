package com.app.charmrankwidget;

import com.app.ui.BaseView;

/**
 * The rank screen's host: opens the explanation and a ranked user's profile.
 */
public interface CharmRankView extends BaseView {
	void openAbout();

	/**
	 * uid is the id of the ranked user whose row was tapped.
	 */
	void openUserDetails(String uid);
}
