/*
 * Feeds a grid of moment photos from a list of URLs and sizes each cell by how many photos there
 * are. getView picks one of three item layouts and a square side length from the list's total size
 * rather than from the position. It then shows a placeholder and hands the URL to ImageLoader. A
 * PhotoViewHolder kept in each view's tag spares recycled views the lookup.
 */
package com.app.friendmoment;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.activity.base.ImageLoader;
import com.selvelin.main.R;

import java.util.List;

public class FriendMomentAdapter extends BaseAdapter {
	/**
	 * The list's size decides the cell count, the layout inflated and the side length.
	 */
	List<String> photoUrls;
	Context context;
	private LayoutInflater inflater;
	private  ImageLoader imageLoader;

	public FriendMomentAdapter(Context context, List<String> photoUrls ) {
		this.context = context;
		this.photoUrls = photoUrls;
		inflater = LayoutInflater.from(context);

		imageLoader = new ImageLoader(R.drawable.avatar_default);
	}

	/*
	 * 得到gridView子项个数
	 */
	@Override
	public int getCount() {
		// A list's size is never negative, so this is simply size(); an empty list gives an empty
		// grid.
		return photoUrls.size()>0?photoUrls.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		return photoUrls.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * item的种类--3种
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder viewHolder = null;
		// Only a fresh view is inflated; a recycled one keeps the layout it was first inflated
		// with, and its holder comes back from the tag.
		if (convertView == null) {
			viewHolder = new PhotoViewHolder();
			// One photo uses gridview_item1, two or four use gridview_item2, and three or five and
			// more use gridview_item3.
			if (photoUrls.size() == 1) {//九宫格中只有1个图片
				convertView = inflater.inflate(R.layout.gridview_item1, parent, false);
			} else if (photoUrls.size() == 2 || photoUrls.size() == 4) {
				convertView = inflater.inflate(R.layout.gridview_item2, parent, false);
			} else if (photoUrls.size() > 2 && photoUrls.size() != 4) {
				convertView = inflater.inflate(R.layout.gridview_item3, parent, false);
			}

			viewHolder.image = (ImageView)convertView.findViewById(R.id.iv_fm_photo);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PhotoViewHolder) convertView.getTag();
		}
		
		//根据屏幕宽度，自适应边长
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The context must be an Activity for the cast above. Each side is 95% of the screen width
		// split over 1, 2 or 3 columns: on a 1080-pixel-wide screen that is 1026, 513 or 342
		// pixels, truncated by the int cast.
		if(photoUrls.size() == 1){//九宫格中只有1个图片
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(dm.widthPixels*0.95), (int)(dm.widthPixels*0.95));
			viewHolder.image.setLayoutParams(params);
			// Setting the default avatar first replaces whatever a recycled cell last showed until
			// the new image is loaded.
			viewHolder.image.setImageResource(R.drawable.avatar_default);
			viewHolder.image.setTag(position);
			imageLoader.displayImage(photoUrls.get(position), viewHolder.image);
		}else if(photoUrls.size() == 2||photoUrls.size() == 4){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(dm.widthPixels*0.95/2), (int)(dm.widthPixels*0.95/2));
			viewHolder.image.setLayoutParams(params);
			viewHolder.image.setImageResource(R.drawable.avatar_default);
			viewHolder.image.setTag(position);
			imageLoader.displayImage(photoUrls.get(position), viewHolder.image);
		}else{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(dm.widthPixels*0.95/3), (int)(dm.widthPixels*0.95/3));
			viewHolder.image.setLayoutParams(params);
			viewHolder.image.setImageResource(R.drawable.avatar_default);
			viewHolder.image.setTag(position);
			imageLoader.displayImage(photoUrls.get(position), viewHolder.image);
		}
		
		return convertView;
	}
	
	/**
	 * Holds the single ImageView found in each inflated cell.
	 */
	public class PhotoViewHolder {
        ImageView image;
    }

}
