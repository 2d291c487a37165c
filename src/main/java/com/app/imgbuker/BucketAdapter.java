/*
 * Fills a list with one row per image bucket, showing a cover, the bucket name and its image
 * count. Rows are recycled through a holder stored in the view tag, and the cover comes from the
 * bucket's first image.
 */
package com.app.imgbuker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.photo.ImageBucket;
import com.selvelin.main.R;
import com.app.activity.base.ImageLoader;

import java.util.List;

public class BucketAdapter extends BaseAdapter {

	private Context context;
	private List<ImageBucket> buckets;

	public BucketAdapter(Context context, List<ImageBucket> dataList) {
		this.context = context;
		buckets = dataList;
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketHolder holder = null;
		// Child views are looked up only for a new row; a recycled row reuses the holder kept in
		// its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_bucket_list, null);
			holder = new BucketHolder();
			holder.coverView = (ImageView) convertView.findViewById(R.id.cover);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (BucketHolder) convertView.getTag();
		}
		ImageBucket bucket = buckets.get(position);
		// A null or empty image list clears the cover, since a recycled row would otherwise keep
		// the previous bucket's image.
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			String thumbPath = bucket.imageList.get(0).thumbnailPath;
			String sourcePath = bucket.imageList.get(0).imagePath;
			ImageLoader.getInstance(context).displayThumbnail(holder.coverView, thumbPath, sourcePath);
		} else {
			holder.coverView.setImageBitmap(null);
		}
		holder.titleView.setText(bucket.bucketName);
		// A unit character is appended after the count.
		holder.countView.setText(bucket.count + "张");
		return convertView;
	}
	
	static class BucketHolder {
		private ImageView coverView;
		private TextView titleView;
		private TextView countView;
	}

}
