package com.app.model;

import android.view.View;

/**
 * Looks up a view inside a list row.
 */
public class ViewFinder {
	public static View get(View parent, int id) {
		return parent.findViewById(id);
	}
}
