package com.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners.
 */
public class CircleImageView extends ImageView {
	private float radiusX, radiusY;
	private final Path clip = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The corners' radii in dp. */
	public void setRadius(int x, int y) {
		float density = getResources().getDisplayMetrics().density;
		radiusX = x * density;
		radiusY = y * density;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (radiusX > 0 || radiusY > 0) {
			clip.reset();
			clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radiusX, radiusY, Path.Direction.CW);
			canvas.clipPath(clip);
		}
		super.onDraw(canvas);
	}
}
