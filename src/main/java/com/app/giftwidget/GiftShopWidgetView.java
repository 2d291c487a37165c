package com.app.giftwidget;

import com.app.model.form.Form;
import com.app.ui.BaseView;

/**
 * Minimal stand-in ([profile] writes it): the gift shop's screen, which names the receiver.
 */
public interface GiftShopWidgetView extends BaseView {
	Form getParamForm();
}
