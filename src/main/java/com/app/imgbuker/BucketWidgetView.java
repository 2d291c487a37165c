/*
 * Host callbacks for the bucket widget, including moving on to the chooser with an image-choice
 * form.
 */
package com.app.imgbuker;

import com.app.model.form.ImageChooseForm;
import com.app.ui.BaseView;

public interface BucketWidgetView extends BaseView {

	public void navigateTo(ImageChooseForm form);
	
	public void hideProgress();
	
}
