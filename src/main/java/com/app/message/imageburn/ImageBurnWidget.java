/*
 * Shows a burn-after-reading picture: loadData loads the presenter's message into a hidden
 * ImageView, the touch area reveals it only while pressed, and ending the press asks the presenter
 * to burn it, which deletes the message on the server and closes the screen.
 */
package com.app.message.imageburn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.app.activity.base.BasePresenter;
import com.app.activity.base.ImageLoader;
import com.app.core.ResultCallback;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * A burn-after-reading picture: it shows while pressed; letting go destroys it.
 */
public class ImageBurnWidget extends BaseWidget {
	private ImageBurnPresenter presenter;
	private ImageView picture;
	private View prompt;
	private boolean loaded = false;

	public ImageBurnWidget(Context context) {
		super(context);
	}

	public ImageBurnWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new ImageBurnPresenter(this);
		}
		return presenter;
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.layout_imgburn);
		picture = (ImageView) findViewById(R.id.img_burn_picture);
		prompt = findViewById(R.id.layout_burn_prompt);
	}

	@Override
	protected void addListeners() {
		findViewById(R.id.layout_burn_touch).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Until the image has loaded the touch is not consumed, so nothing shows or burns.
				if (!loaded) {
					return false;
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					picture.setVisibility(View.VISIBLE);
					prompt.setVisibility(View.GONE);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Up and cancel both burn, however the press ends; the presenter's burnt flag
					// ignores later calls.
					picture.setVisibility(View.INVISIBLE);
					presenter.burn();
				}
				return true;
			}
		});
	}

	@Override
	protected void loadData() {
		// With no message in temp data the screen closes before loading.
		if (presenter.getMessage() == null) {
			finish();
			return;
		}
		onRequestStart();
		new ImageLoader(0).displayImage(presenter.getMessage().getContent(), picture, new ResultCallback<Boolean>() {
			@Override
			public void onResult(Boolean ok) {
				// Only success sets loaded and so unlocks the touch handler.
				if (ok) {
					loaded = true;
					onRequestFinished();
				} else {
					onRequestFailed(getString(R.string.imgburn_load_fail));
				}
			}
		});
	}
}
