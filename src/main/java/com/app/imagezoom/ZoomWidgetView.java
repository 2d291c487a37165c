/*
 * Host callbacks that the zoom widget forwards to, such as closing the screen.
 */
package com.app.imagezoom;

import com.app.ui.BaseView;

public interface ZoomWidgetView extends BaseView {

	public void finish();
	
	public void hideProgress();
	
}
