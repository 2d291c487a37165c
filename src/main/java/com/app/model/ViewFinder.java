package com.app.model;

import android.view.View;

/**
 * Finds a view in a row by its id, typed as the caller needs it.
 */
public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View parent, int id) {
		return (T) parent.findViewById(id);
	}
}
