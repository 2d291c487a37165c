/*
 * Host callbacks for the chooser: the host supplies the form, shows the title and closes the
 * screen.
 */
package com.app.imgchoose;

import com.app.model.form.ImageChooseForm;
import com.app.ui.BaseView;

public interface ChooseWidgetView extends BaseView {

	public ImageChooseForm getform();
	
	public void setTitletxt(String title);
	
	public void finish();
	
	public void hideProgress();
	
}
