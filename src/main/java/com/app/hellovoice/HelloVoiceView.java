package com.app.hellovoice;

import com.app.ui.BaseView;

/**
 * The voice greeting screen: its title bar's right button follows what the widget can do.
 */
public interface HelloVoiceView extends BaseView {
	/**
	 * In the guide, this is set to the save label once a recording exists.
	 */
	void updateRightText(String rightText);
}
