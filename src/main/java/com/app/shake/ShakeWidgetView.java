package com.app.shake;

import com.app.model.protocol.bean.FoundUserB;
import com.app.ui.BaseView;

/**
 * What the shake presenter reports to its widget.
 */
public interface ShakeWidgetView extends BaseView {
	void showUser(FoundUserB user);

	void onShakeFinished();
}
