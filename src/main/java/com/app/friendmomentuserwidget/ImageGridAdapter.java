/*
 * Supplies a list or grid with one square image cell per URL string, choosing the cell layout and
 * size from how many images the list holds. For each new row view, getView inflates one of three
 * layouts, keeps its ImageView in a ViewHolder stored as the view's tag, and reuses that holder
 * for recycled views. It then sizes the image from the screen width, shows the default avatar and
 * asks the ImageLoader to display the URL. The context must be an Activity, because getView reads
 * display metrics through its window manager.
 */
package com.app.friendmomentuserwidget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.activity.base.ImageLoader;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	/**
	 * Image addresses in display order; the size of this list at each getView call decides both
	 * the layout and the cell size.
	 */
	List<String> images;
	Context context;
	private ImageLoader imageLoader;

	public ImageGridAdapter(Context context, List<String> images) {
		this.context = context;
		this.images = images;
		// One loader per adapter, built with the same default avatar id that getView sets as the
		// placeholder before each load.
		imageLoader = new ImageLoader(ResourceIds.DrawableIds.avatar_default);
	}
	
	@Override
	public int getCount() {
		// Equals images.size(), since a size is never negative; an empty list gives zero rows.
		return images.size() > 0 ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids do not tell items apart.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Three types are declared, but getItemViewType below delegates to BaseAdapter, which
		// returns 0 for every row, so all rows share one type.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if(convertView == null)
		{
			holder = new ViewHolder();
			// layout depends on how many images are shown: one, two per row or three per row
			if(images.size() == 1){
				convertView = View.inflate(context, ResourceIds.LayoutIds.user_pic_item1, null);
			}else if(images.size() == 2 || images.size() == 4){
				convertView = View.inflate(context, ResourceIds.LayoutIds.user_pic_item2, null);
			}else if(images.size() > 2 && images.size() != 4){
				convertView = View.inflate(context, ResourceIds.LayoutIds.user_pic_item3, null);
			}
			
			holder.imageView = (ImageView) convertView.findViewById(ResourceIds.ViewIds.iv_user_photo);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
	

		// Cell size follows screen width: with widthPixels 1080, a single image is 1026 px square,
		// two or four give 513 px, and other counts give 342 px, truncated by the int casts.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		if(images.size() == 1){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(dm.widthPixels * 0.95) ,(int)(dm.widthPixels * 0.95));
			holder.imageView.setLayoutParams(params);
			// The placeholder is set first so that a recycled cell stops showing its previous
			// image before the new load.
			holder.imageView.setImageResource(ResourceIds.DrawableIds.avatar_default);
			holder.imageView.setTag(position);
			imageLoader.displayImage(images.get(position), holder.imageView);
		}else if(images.size() == 2 || images.size() == 4){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(dm.widthPixels * 0.95 / 2) ,(int)(dm.widthPixels * 0.95 / 2));
			holder.imageView.setLayoutParams(params);
			holder.imageView.setImageResource(ResourceIds.DrawableIds.avatar_default);
			holder.imageView.setTag(position);
			imageLoader.displayImage(images.get(position), holder.imageView);
		}else if(images.size() > 2 && images.size() != 4){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(dm.widthPixels * 0.95 / 3) ,(int)(dm.widthPixels * 0.95 / 3));
			holder.imageView.setLayoutParams(params);
			holder.imageView.setImageResource(ResourceIds.DrawableIds.avatar_default);
			holder.imageView.setTag(position);
			imageLoader.displayImage(images.get(position), holder.imageView);
		}
		
		
		return convertView;
	}
	/**
	 * Holds the one child found per inflated view, so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		ImageView imageView;
	}
}
