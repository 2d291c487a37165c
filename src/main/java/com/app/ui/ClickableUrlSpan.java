package com.app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.app.core.AppCore;

/**
 * A link in a message: a tap opens its address in the app's web page. An advertisement's link
 * also names the action it stands for; the page at its address serves it.
 */
public class ClickableUrlSpan extends ClickableSpan {
	/**
	 * Kept exactly as passed in and handed unchanged to openUrl on every tap.
	 */
	private final String url;

	public ClickableUrlSpan(String url) {
		this.url = url;
	}

	public ClickableUrlSpan(String url, String actionType) {
		this(url);
	}

	@Override
	public void onClick(View widget) {
		AppCore.getInstance().getFunctionRouter().openUrl(url);
	}
}
