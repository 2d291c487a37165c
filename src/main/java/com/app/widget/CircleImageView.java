package com.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its picture in a circle, as avatars are shown, with an optional border.
 */
public class CircleImageView extends ImageView {
	private final Path clip = new Path();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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

	public void setBorder(int color, int width) {
		borderPaint.setColor(color);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(width);
		borderWidth = width;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			float radius = (Math.min(getWidth(), getHeight()) - borderWidth) / 2f;
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
		}
	}
}
