package com.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view with rounded corners (an avatar).
 */
public class CircleImageView extends ImageView {
	private float radiusX = 0;
	private float radiusY = 0;
	private final Path clip = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The corners' radii, in pixels. */
	public void setBorderSize(int x, int y) {
		radiusX = x;
		radiusY = y;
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
