package com.app.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Looks for round images: a pressed image darkens.
 */
public class CircleImageHelper {
	public static void applyClickEffect(final ImageView view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					view.setColorFilter(Color.argb(80, 0, 0, 0));
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					view.clearColorFilter();
				}
				return false;
			}
		});
	}
}
