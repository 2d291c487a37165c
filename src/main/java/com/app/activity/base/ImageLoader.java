package com.app.activity.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.core.AppCore;
import com.app.core.ResultCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture by URL into a view, showing the default picture until it arrives; a path such
 * as /files/1.jpg is read from the app's server.
 */
public class ImageLoader {
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The URL each view waits for, so that a recycled view shows only its latest picture. */
	private static final Map<ImageView, String> PENDING = new WeakHashMap<ImageView, String>();
	private final int defaultResId;

	public ImageLoader(int defaultResId) {
		this.defaultResId = defaultResId;
	}

	public void displayImage(String url, ImageView view) {
		displayImage(url, view, null);
	}

	/** The callback, if any, hears whether the picture arrived. */
	public void displayImage(final String url, final ImageView view, final ResultCallback<Boolean> callback) {
		PENDING.put(view, url);
		if (defaultResId != 0) {
			view.setImageResource(defaultResId);
		}
		if (TextUtils.isEmpty(url)) {
			if (callback != null) {
				callback.onResult(false);
			}
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && url.equals(PENDING.get(view))) {
							view.setImageBitmap(bitmap);
						}
						if (callback != null) {
							callback.onResult(bitmap != null);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String url) {
		try {
			String address = url.startsWith("/") ? AppCore.getInstance().getServerUrl() + url : url;
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
