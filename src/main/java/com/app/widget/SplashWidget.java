package com.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.app.activity.base.BasePresenter;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.selvelin.main.R;

/**
 * The splash: shown for a moment after start, then its host is told it is over. Keys do not cut
 * it short.
 */
public class SplashWidget extends BaseWidget {
	/**
	 * 1500 ms, that is 1.5 seconds, from start until the host is told.
	 */
	public static final long SPLASH_MILLIS = 1500;
	private SplashCallback callback;

	public SplashWidget(Context context) {
		super(context);
	}

	public SplashWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SplashWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.widget_splash);
	}

	@Override
	public void setWidgetView(BaseView view) {
		super.setWidgetView(view);
		// The host must implement SplashCallback, or this cast throws.
		callback = (SplashCallback) view;
	}

	/** Starts the splash; the host hears onSplashFinished when it is over. */
	public void start() {
		initWidget();
		// Posted to the main looper, so the callback runs on the UI thread. setWidgetView must
		// have been called before the delay ends.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				callback.onSplashFinished();
			}
		}, SPLASH_MILLIS);
	}

	/** Every key is taken while the splash shows, and none ends it early. */
	public void handleKeyDown() {
	}

	@Override
	public BasePresenter getPresenter() {
		// No presenter, so initWidget skips onStart.
		return null;
	}
}
