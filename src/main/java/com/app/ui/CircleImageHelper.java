package com.app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * The pressed look of a clickable picture or label: it dims while a finger is on it.
 */
public class CircleImageHelper {
	private static final float PRESSED_ALPHA = 0.6f;

	public static void applyClickEffect(View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha(PRESSED_ALPHA);
					break;
				case MotionEvent.ACTION_UP:
				// Cancel restores full alpha too, so a gesture taken over by a parent leaves no
				// dim.
				case MotionEvent.ACTION_CANCEL:
					v.setAlpha(1f);
					break;
				}
				// Returning false leaves the event to the view's own click handling.
				return false;
			}
		});
	}
}
