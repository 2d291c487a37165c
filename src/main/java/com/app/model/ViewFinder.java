package com.app.model;

import android.view.View;

/**
 * Looks up a view inside a list row.
 */
public class ViewFinder {
	public static View find(View root, int id) {
		return root.findViewById(id);
	}
}
