package com.app.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short notices.
 */
public class ToastHelper {
	private static ToastHelper instance;

	public static synchronized ToastHelper getInstance() {
		if (instance == null) {
			instance = new ToastHelper();
		}
		return instance;
	}

	public void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
