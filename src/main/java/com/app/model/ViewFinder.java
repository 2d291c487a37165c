package com.app.model;

import android.view.View;

/**
 * Looks up a view of a list row that keeps no holder.
 */
public final class ViewFinder {
	private ViewFinder() {
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View parent, int id) {
		// The cast is unchecked, so asking for the wrong type fails where the result is used, not
		// here.
		return (T) parent.findViewById(id);
	}
}
