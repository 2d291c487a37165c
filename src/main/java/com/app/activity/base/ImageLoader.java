package com.app.activity.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.core.AppCore;
import com.app.core.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by URL into image views, off the main thread; a path of the server (such as its
 * uploaded /files/) is taken against the server's address. The placeholder shows until then.
 */
public class ImageLoader {
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The URL each view waits for, so that a reused row shows only its own picture. */
	private static final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
	private final int defaultResId;

	public ImageLoader(int defaultResId) {
		this.defaultResId = defaultResId;
	}

	/** Rows load their pictures as they are shown; the list needs nothing more. */
	public void bindListView(ListView listView) {
	}

	public void displayImage(String url, ImageView view) {
		displayImage(url, view, null);
	}

	public void displayImage(String url, ImageView view, ResultCallback<Boolean> callback) {
		if (defaultResId != 0) {
			view.setImageResource(defaultResId);
		}
		loadImage(url, view, callback);
	}

	/** Loads without showing the placeholder first. */
	public void loadImage(String url, ImageView view) {
		loadImage(url, view, null);
	}

	private void loadImage(final String url, final ImageView view, final ResultCallback<Boolean> callback) {
		synchronized (pending) {
			pending.put(view, url);
		}
		if (url == null || url.length() == 0) {
			if (callback != null) {
				callback.onResult(false);
			}
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						boolean current;
						synchronized (pending) {
							current = url.equals(pending.get(view));
						}
						if (bitmap != null && current) {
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

	private static Bitmap fetch(String url) {
		try {
			String address = url.startsWith("/") ? AppCore.getInstance().getServerUrl() + url : url;
			InputStream in = new URL(address).openStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) > 0) {
				data.write(chunk, 0, n);
			}
			in.close();
			return BitmapFactory.decodeByteArray(data.toByteArray(), 0, data.size());
		} catch (Exception e) {
			return null;
		}
	}

	/** The bitmap made smaller by the factor given. */
	public Bitmap scaleBitmap(Context context, Bitmap bitmap, int factor) {
		if (bitmap == null || factor <= 1) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor),
				Math.max(1, bitmap.getHeight() / factor), true);
	}
}
