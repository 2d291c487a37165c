package com.app.model.protocol;

import com.app.model.protocol.bean.MessageItemB;

/**
 * The reply to a message sent: the message as stored, or the refusal; need_vip tells that the
 * sender must buy the service first.
 */
public class SendMessageP extends BaseProtocol {
	private MessageItemB message;
	/**
	 * When true the message was not sent, and the user must buy the service first.
	 */
	private boolean need_vip;

	public MessageItemB getMessage() {
		return message;
	}

	public boolean isNeed_vip() {
		return need_vip;
	}
}
