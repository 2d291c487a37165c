/*
 * Reads every image on external storage from MediaStore in one query, newest added first. It
 * groups the rows into buckets by bucket id. The groups keep their first-seen order, so albums
 * come out ordered by their newest image. Within each album the images stay newest first.
 */
package com.app.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.app.photo.ImageBucket;
import com.app.photo.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's photo albums, read from MediaStore: one bucket per album, newest images first.
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private final Context context;

	private AlbumHelper(Context context) {
		// Only the application context is kept, so the singleton does not hold on to whichever
		// activity created it first.
		this.context = context.getApplicationContext();
	}

	public static synchronized AlbumHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AlbumHelper(context);
		}
		return instance;
	}

	/** The albums as MediaStore has them now; they are read anew on every call, refresh or not. */
	public List<ImageBucket> getImageBuckets(boolean refresh) {
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		// The indices read from the cursor below (0 to 3) follow the order of this array.
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			// A failed query yields an empty list, not null.
			return new ArrayList<ImageBucket>();
		}
		try {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(2);
				// The first row seen for a bucket creates it and names it. Later rows only append
				// to it and add to its count, so count equals the size of imageList.
				ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(3);
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				bucket.imageList.add(item);
				bucket.count++;
			}
		} finally {
			// Closed even when reading a row throws.
			cursor.close();
		}
		return new ArrayList<ImageBucket>(buckets.values());
	}
}
