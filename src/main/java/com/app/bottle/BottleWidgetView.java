package com.app.bottle;

import com.app.model.protocol.bean.BottleB;
import com.app.ui.BaseView;

/**
 * What the bottle presenter reports to its widget.
 */
public interface BottleWidgetView extends BaseView {
	/**
	 * Called with the message to show once a bottle has been thrown.
	 */
	void onBottleThrown(String msg);

	void showBottle(BottleB bottle);
}
