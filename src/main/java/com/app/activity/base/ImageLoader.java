package com.app.activity.base;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.core.AppCore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads pictures by URL into views, showing the placeholder until they come; a path from the
 * server ("/files/...") is read from the server's address.
 */
public class ImageLoader {
	private final int placeholder;

	public ImageLoader(int placeholder) {
		this.placeholder = placeholder;
	}

	/** Rows load their pictures as they are bound; nothing is followed on the list itself. */
	public void bindListView(ListView listView) {
	}

	public void displayImage(String url, ImageView view) {
		if (placeholder != 0) {
			view.setImageResource(placeholder);
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
				.showImageOnFail(placeholder).cacheInMemory(true).build();
		loader.displayImage(url.startsWith("/") ? AppCore.getInstance().getServerUrl() + url : url, view, options);
	}
}
