package com.app.model;

import android.view.View;

/**
 * Looks up a row's child view by id.
 */
public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View root, int id) {
		return (T) root.findViewById(id);
	}
}
