/*
 * Feeds up to five album photos into a GridView, each cell a rounded CircleImageView filled by
 * ImageLoader from the photo's big-image URL. A tapped cell's list position is handed to
 * DetailsPresenter.showPhoto. setPhotos replaces the list and triggers a redraw; until it is
 * called the count is zero and no cells are built.
 */
package com.app.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.app.activity.base.ImageLoader;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.resource.AppResources;
import com.app.ui.CircleImageHelper;
import com.app.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/** 相册照片适配器 */
public class AlbumAdapter extends BaseAdapter implements View.OnClickListener {
	private DetailsPresenter presenter = null;
	private List<AlbumPhotoB> photoList = null;
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader = null;
	private GridView gridView;
	private DisplayImageOptions displayOptions;

	public AlbumAdapter(Context context, DetailsPresenter detailsPresenter,
			GridView gv) {
		presenter = detailsPresenter;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(
				AppResources.DrawableRes.avatar_default);

		gridView = gv;

		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(AppResources.DrawableRes.avatar_default)
				.showImageForEmptyUri(AppResources.DrawableRes.avatar_default)
				.showImageOnFail(AppResources.DrawableRes.avatar_default)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(5)).build();
	}

	public void setPhotos(List<AlbumPhotoB> photoList) {
		this.photoList = photoList;
		notifyDataSetChanged();
	}

	/** 最多显示五张 */
	@Override
	public int getCount() {
		// Caps the grid at five cells: 3 photos give 3, 8 photos give 5, and a null list gives 0,
		// so getView never indexes past the first five entries.
		int count = 0;
		if (photoList == null) {
			count = 0;
		} else if(photoList.size() < 5){
			count = photoList.size();
		} else {
			count = 5;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					AppResources.LayoutRes.userdetails_photos_item,
					parent, false);
			// Views are looked up and wired once per inflated cell; recycled cells reuse the
			// holder stored in the tag.
			holder.photoView = (CircleImageView) convertView
					.findViewById(AppResources.IdRes.img_details_photos_photo);
			holder.photoView.setRadius(5, 5);
			holder.photoView.setOnClickListener(this);
			CircleImageHelper.applyClickEffect(holder.photoView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The position tag is rewritten on every bind so a recycled cell reports its current
		// position when clicked.
		holder.photoView.setTag(position);
		// Resets to the default avatar first so a recycled cell does not briefly show the previous
		// photo while the new one loads.
		holder.photoView
				.setImageResource(AppResources.DrawableRes.avatar_default);
		imageLoader.displayImage(photoList.get(position).getBig(),
				holder.photoView);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		if (obj != null) {
			try {
				// The tag is the Integer set in getView; it is parsed from its string form, and
				// any failure is swallowed so the click is simply ignored.
				int position = Integer.parseInt(obj.toString());
				presenter.showPhoto(position);
			} catch (Exception e) {
			}
		}
	}

	private class ViewHolder {
		public CircleImageView photoView;
	}

}
