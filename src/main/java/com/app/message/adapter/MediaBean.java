package com.app.message.adapter;

import android.graphics.drawable.AnimationDrawable;

import com.app.model.protocol.bean.MessageItemB;

/**
 * A voice message that started playing, with the animation of its row.
 */
public class MediaBean {
	/**
	 * Both fields are final, so each voice message that starts playing needs a new MediaBean.
	 */
	private final MessageItemB item;
	private final AnimationDrawable drawable;

	public MediaBean(MessageItemB item, AnimationDrawable drawable) {
		this.item = item;
		this.drawable = drawable;
	}

	public MessageItemB getItem() {
		return item;
	}

	public AnimationDrawable getDrawable() {
		return drawable;
	}
}
