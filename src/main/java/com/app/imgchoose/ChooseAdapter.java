/*
 * Fills a grid with image thumbnails and marks each selected image with a tag icon and a
 * highlighted background. Cells reuse a holder kept in the view tag, and the selected flag on each
 * ImageItem decides how the cell looks.
 */
package com.app.imgchoose;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.photo.ImageItem;
import com.selvelin.main.R;
import com.app.activity.base.ImageLoader;

import java.util.List;

public class ChooseAdapter extends BaseAdapter {

	private Context context;
	private List<ImageItem> images;

	public ChooseAdapter(Context context, List<ImageItem> dataList) {
		this.context = context;
		images = dataList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows nothing instead of failing.
		return (images == null) ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseHolder holder = null;
		// Only a new cell is inflated; a recycled cell reuses the holder in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_image_list, null);
			holder = new ChooseHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedTagView = (ImageView) convertView.findViewById(R.id.selected_tag);
			holder.selectedBgView = (TextView) convertView.findViewById(R.id.image_selected_bg);
			convertView.setTag(holder);
		} else {
			holder = (ChooseHolder) convertView.getTag();
		}
		ImageItem image = images.get(position);
		ImageLoader.getInstance(context).displayThumbnail(holder.imageView, image.thumbnailPath, image.imagePath);
		// Both branches set the icon, its visibility and the background, because a recycled cell
		// still carries the state of the image it showed before.
		if (image.selected) {
			holder.selectedTagView.setImageDrawable(context.getResources().getDrawable(R.drawable.tag_selected));
			holder.selectedTagView.setVisibility(ImageView.VISIBLE);
			holder.selectedBgView.setBackgroundResource(R.drawable.image_selected_mutiphotopicker);
		} else {
			holder.selectedTagView.setImageDrawable(null);
			holder.selectedTagView.setVisibility(ImageView.GONE);
			holder.selectedBgView.setBackgroundResource(R.color.light_gray);
		}
		return convertView;
	}
	
	static class ChooseHolder {
		private ImageView imageView;
		private ImageView selectedTagView;
		private TextView selectedBgView;
	}

}
