/*
 * Backs a photo grid with one thumbnail cell per selected photo and a trailing add cell. getCount
 * adds one cell beyond the photo list unless the list holds exactly nine. isAddButton marks the
 * cell whose position equals the list size, and getView shows the add icon there or loads that
 * photo's thumbnail otherwise. The list is kept by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.app.momentwritewidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.activity.base.ImageLoader;
import com.app.photo.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PublishImageAdapter extends BaseAdapter {

	private Context context;

	/**
	 * This starting empty list is replaced by whatever list the constructor receives, which may be
	 * null.
	 */
	private List<ImageItem> photos = new ArrayList<ImageItem>();

	public PublishImageAdapter(Context context, List<ImageItem> dataList) {
		this.context = context;
		this.photos = dataList;

	}

	@Override
	public int getCount() {

		int count = 0;

		if (photos == null) {
			count = 1;
		} else if (photos.size() == 9) {
			count = 9;
		} else {
			count = photos.size() + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Indexed as getView reads photos.get(position); the add cell has no photo.
		return (photos != null && position < photos.size()) ? photos
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call and convertView is never reused, which is why the
		// ViewHolder lint warning is suppressed.
		View view = View.inflate(context, R2.LayoutRes.item_publish, null);

		ImageView imageView = (ImageView) view
				.findViewById(R2.IdRes.item_grid_image);

		if (isAddButton(position)) {
			imageView.setImageResource(R2.DrawableRes.icon_addpic_unfocused);
		} else {

			ImageItem item = photos.get(position);
			ImageLoader.getInstance(context).displayThumbnail(
					imageView, item.thumbnailPath, item.imagePath);
		}

		return view;
	}

	/**
	 * The add cell is the one just past the last photo, so a null or empty list makes position 0
	 * the add cell.
	 */
	private boolean isAddButton(int position) {

		int size = photos == null ? 0 : photos.size();

		return position == size;
	}

}
