package com.app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a tappable picture a pressed look: it dims while a finger is on it.
 */
public class CircleImageHelper {
	public static void applyClickEffect(View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setAlpha(0.6f);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setAlpha(1f);
				}
				return false;
			}
		});
	}
}
