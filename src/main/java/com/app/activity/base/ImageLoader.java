package com.app.activity.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.app.core.AppCore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures in image views, loaded off the main thread: from a URL (a path such as /files/1.jpg
 * is taken against the server's address) with a default picture until it arrives, or from a file
 * on the device.
 */
public class ImageLoader {
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The picture each view is waiting for, so a recycled row shows only its own. */
	private static final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
	private static ImageLoader instance;
	private final int defaultResId;

	public ImageLoader(int defaultResId) {
		this.defaultResId = defaultResId;
	}

	/** The loader for files on the device. */
	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(0);
		}
		return instance;
	}

	public void displayImage(String url, ImageView view) {
		if (defaultResId != 0) {
			view.setImageResource(defaultResId);
		}
		if (url == null || url.length() == 0) {
			pending.remove(view);
			return;
		}
		load(view, url.startsWith("/") ? AppCore.getInstance().getServerUrl() + url : url, true);
	}

	/** A file on the device: its thumbnail if it has one, else the file itself. */
	public void displayThumbnail(ImageView view, String thumbnailPath, String imagePath) {
		String path = thumbnailPath != null && thumbnailPath.length() > 0 ? thumbnailPath : imagePath;
		view.setImageBitmap(null);
		if (path == null) {
			pending.remove(view);
			return;
		}
		load(view, path, false);
	}

	private void load(final ImageView view, final String source, final boolean remote) {
		pending.put(view, source);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = remote ? fetch(source) : decodeFile(source);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && source.equals(pending.get(view))) {
							pending.remove(view);
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap fetch(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** Decodes a file at most about 800 pixels wide. */
	private static Bitmap decodeFile(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (bounds.outWidth / (options.inSampleSize * 2) >= 800) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeFile(path, options);
	}
}
