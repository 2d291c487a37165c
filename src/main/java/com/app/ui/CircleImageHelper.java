package com.app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a view the look of being pressed: it dims briefly when touched.
 */
public final class CircleImageHelper {
	private CircleImageHelper() {
	}

	public static void applyClickEffect(final View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					view.animate().alpha(0.6f).setDuration(100).withEndAction(new Runnable() {
						@Override
						public void run() {
							view.animate().alpha(1f).setDuration(100);
						}
					});
				}
				return false;
			}
		});
	}
}
