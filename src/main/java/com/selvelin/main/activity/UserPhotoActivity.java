/*
 * Keeps the current user's photo URLs in one list that backs a grid adapter. That list is rebuilt
 * from every user object the server returns. onInit creates the adapter and fills it from the
 * current user. A cropped camera or album picture is uploaded, and a long press deletes the photo
 * at that position; PhotosCallback answers both requests. Only a successful answer replaces the
 * list, so after a failure the grid keeps what it showed. The adapter must exist before showPhotos
 * runs, which is why onInit creates it first.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.activity.base.ImageLoader;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.protocol.UserDetailP;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * My photos: added from the camera or the album, deleted with a long press.
 */
public class UserPhotoActivity extends CameraActivity {
	private final ImageLoader imageLoader = new ImageLoader(R.drawable.ic_launcher);
	/**
	 * The adapter reads this list directly; it changes only in showPhotos, which then calls
	 * notifyDataSetChanged.
	 */
	private final List<String> photos = new ArrayList<String>();
	private BaseAdapter adapter;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText("我的相册");
		setLeftButton(R.drawable.back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return photos.size();
			}

			@Override
			public Object getItem(int position) {
				return photos.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view is reused when the grid offers one; each cell is set to 200 by
				// 200 pixels.
				ImageView image = convertView == null ? new ImageView(UserPhotoActivity.this) : (ImageView) convertView;
				image.setLayoutParams(new GridView.LayoutParams(200, 200));
				imageLoader.displayImage(photos.get(position), image);
				return image;
			}
		};
		((GridView) findViewById(R.id.user_center_photo)).setAdapter(adapter);
		showPhotos(AppCore.getInstance().getCurrentUser());
	}

	@Override
	protected void addListeners() {
		final ResultCallback<String> upload = new ResultCallback<String>() {
			@Override
			public void onResult(String path) {
				AppCore.getInstance().uploadPhoto(path, new PhotosCallback());
			}
		};
		findViewById(R.id.btn_user_photo_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				capturePhoto(upload, CropActivity.class);
			}
		});
		findViewById(R.id.btn_user_photo_album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choosePhoto(upload, CropActivity.class);
			}
		});
		((GridView) findViewById(R.id.user_center_photo)).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The entry at that position is sent to deletePhoto; returning true consumes the
				// long press so no normal click follows.
				AppCore.getInstance().deletePhoto(photos.get(position), new PhotosCallback());
				return true;
			}
		});
	}

	private void showPhotos(UserDetailP user) {
		// Clearing first makes the list match the given user exactly; a user whose photo list is
		// null empties the grid.
		photos.clear();
		if (user.getPhotos() != null) {
			photos.addAll(user.getPhotos());
		}
		adapter.notifyDataSetChanged();
	}

	/** Shows my photos as the server has them after a change. */
	private class PhotosCallback implements ResultCallback<UserDetailP> {
		@Override
		public void onResult(UserDetailP result) {
			if (result == null) {
				showToast(getString(R.string.error_request_fail));
			} else if (!result.isErrorNone()) {
				showToast(result.getError_reason());
			} else {
				// The whole list is rebuilt from the returned user, so additions and deletions
				// both show without reloading.
				showPhotos(result);
			}
		}
	}
}
