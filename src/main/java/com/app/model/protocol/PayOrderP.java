package com.app.model.protocol;

import com.app.model.protocol.bean.NotifiesItemB;

/**
 * An order signed by the server for the billing SDK, with the notice to show when it is not paid.
 */
public class PayOrderP extends BaseProtocol {
	private String order;
	/**
	 * The dialog texts (title, desc, ok, cancel) to show when the order is not paid.
	 */
	private NotifiesItemB payfaild;

	public String getOrder() {
		return order;
	}

	public NotifiesItemB getPayfaild() {
		return payfaild;
	}
}
