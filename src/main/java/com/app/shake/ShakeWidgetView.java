package com.app.shake;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseView;

/**
 * What the shake presenter reports to its widget.
 */
public interface ShakeWidgetView extends BaseView {
	void showUser(UserSimpleB user);

	/**
	 * Called on every shake answer, before showUser, success or not.
	 */
	void onShakeFinished();
}
