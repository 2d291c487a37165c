/*
 * Clips the image to a rounded rectangle, then draws an optional border along the same outline.
 * The shape is recomputed from the view's current size on every draw. setRadius and setBorder only
 * store values and ask for a redraw.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its picture in a circle, as avatars are shown, or with rounded corners
 * when a radius is set; optionally with a border.
 */
public class CircleImageView extends ImageView {
	private final Path clip = new Path();
	private final RectF bounds = new RectF();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radiusX;
	/**
	 * Both radii left at zero mean the default shape, derived from the view's size.
	 */
	private float radiusY;
	/**
	 * Zero means no border is drawn.
	 */
	private int borderWidth;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setRadius(int radiusX, int radiusY) {
		this.radiusX = radiusX;
		this.radiusY = radiusY;
		invalidate();
	}

	public void setBorder(int color, int width) {
		borderPaint.setColor(color);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(width);
		borderWidth = width;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(0, 0, getWidth(), getHeight());
		// If either radius is set, the set radii are used as given, even when one of them is zero.
		// Otherwise both radii are half the shorter side. A 100x100 view gives 50 (a circle), and
		// a 200x100 view also gives 50, a pill shape.
		float rx = radiusX > 0 || radiusY > 0 ? radiusX : Math.min(getWidth(), getHeight()) / 2f;
		float ry = radiusX > 0 || radiusY > 0 ? radiusY : rx;
		clip.reset();
		clip.addRoundRect(bounds, rx, ry, Path.Direction.CW);
		// The clip is saved and restored around the image only, so the border below is drawn
		// unclipped.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			// The stroke is centred on the edge of bounds, so only about half of its width falls
			// inside the view.
			canvas.drawRoundRect(bounds, rx, ry, borderPaint);
		}
	}
}
