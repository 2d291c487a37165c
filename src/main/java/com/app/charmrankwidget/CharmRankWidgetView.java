package com.app.charmrankwidget;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;

import java.util.List;

/**
 * What the rank presenter reports to its widget.
 */
public interface CharmRankWidgetView extends BaseView {
	/**
	 * The widget shows a null list as an empty rank.
	 */
	void showRank(List<UserSimpleB> users);
}
