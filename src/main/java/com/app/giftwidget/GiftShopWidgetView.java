package com.app.giftwidget;

import com.app.model.form.Form;
import com.app.ui.BaseView;

/**
 * The screen that shows the gift shop: it gives the form naming the user a gift is for.
 */
public interface GiftShopWidgetView extends BaseView {
	/**
	 * Gives the form whose uid is the user the gift is for.
	 */
	Form getParamForm();
}
