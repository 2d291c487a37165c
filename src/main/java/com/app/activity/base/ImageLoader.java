package com.app.activity.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads pictures by URL into image views, showing a default picture while loading and when there
 * is none. A path (such as the server's /files/ uploads) is read from the app's server.
 */
public class ImageLoader {
	/**
	 * One shared instance is made on first use; getInstance does not use its context.
	 */
	private static ImageLoader instance;
	private final int defaultResId;
	private final DisplayImageOptions options;

	public ImageLoader(int defaultResId) {
		this.defaultResId = defaultResId;
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true);
		// 0 means no default picture, so loading, empty and failed loads show none.
		if (defaultResId != 0) {
			builder.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
		}
		options = builder.build();
	}

	/** The loader for pictures on the device, with no default picture. */
	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(0);
		}
		return instance;
	}

	/** A picture on the device: its thumbnail when it has one, else the file itself. */
	public void displayThumbnail(ImageView imageView, String thumbnailPath, String imagePath) {
		// An empty thumbnail path counts as none.
		String path = thumbnailPath != null && thumbnailPath.length() > 0 ? thumbnailPath : imagePath;
		// The view is cleared so a reused view does not show its old picture while loading.
		imageView.setImageBitmap(null);
		if (path != null) {
			displayImage("file://" + path, imageView);
		}
	}

	/** Rows load their pictures as they are bound; nothing is followed on the list itself. */
	public void bindListView(ListView listView) {
	}

	public void displayImage(String url, ImageView imageView) {
		// An empty URL sets the default picture directly. With no default, the view keeps what it
		// shows.
		if (url == null || url.length() == 0) {
			if (defaultResId != 0) {
				imageView.setImageResource(defaultResId);
			}
			return;
		}
		// A path gets the server URL in front: "/files/a.jpg" becomes the server URL plus
		// "/files/a.jpg".
		loader(imageView).displayImage(url.startsWith("/") ? AppCore.getInstance().getServerUrl() + url : url, imageView, options);
	}

	private static com.nostra13.universalimageloader.core.ImageLoader loader(ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// The library is set up on first use with the application context.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
		}
		return loader;
	}

	/** Shows the picture and tells the callback whether it loaded (one load: a second would cancel it). */
	public void displayImage(String url, ImageView imageView, final ResultCallback<Boolean> callback) {
		if (url == null || url.length() == 0) {
			displayImage(url, imageView);
			// Here the callback runs at once, before this method returns.
			callback.onResult(false);
			return;
		}
		loader(imageView).displayImage(
				url.startsWith("/") ? AppCore.getInstance().getServerUrl() + url : url, imageView, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						callback.onResult(true);
					}

					// A cancelled load calls neither method, so the callback is not called.
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						callback.onResult(false);
					}
				});
	}

	/** The picture at 1/factor of its size. */
	public Bitmap scaleBitmap(Context context, Bitmap bitmap, int factor) {
		// With factor 1 or less, the same bitmap object is returned.
		if (bitmap == null || factor <= 1) {
			return bitmap;
		}
		// 100x60 by 3 gives 33x20. Math.max keeps each side at least 1 pixel, so 2x1 by 4 gives
		// 1x1.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor),
				Math.max(1, bitmap.getHeight() / factor), true);
	}
}
