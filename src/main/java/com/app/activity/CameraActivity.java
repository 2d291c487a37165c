package com.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.core.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A screen that takes photos: from the camera or the album, optionally through a crop screen;
 * the callback gets the picture's file path, or null when the user gave none.
 */
public abstract class CameraActivity extends YFBaseActivity {
	private static final int REQUEST_CAMERA = 7001;
	private static final int REQUEST_ALBUM = 7002;
	private static final int REQUEST_CROP = 7003;
	/** The extra that carries a picture's file path to and from the crop screen. */
	public static final String EXTRA_PATH = "path";
	private ResultCallback<String> callback;
	private Class<? extends Activity> cropActivity;
	private String photoPath;

	public void capturePhoto(ResultCallback<String> callback, Class<? extends Activity> cropActivity) {
		this.callback = callback;
		this.cropActivity = cropActivity;
		photoPath = newPhotoFile().getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	public void choosePhoto(ResultCallback<String> callback, Class<? extends Activity> cropActivity) {
		this.callback = callback;
		this.cropActivity = cropActivity;
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	private File newPhotoFile() {
		return new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
			return;
		}
		if (resultCode != RESULT_OK) {
			deliver(null);
		} else if (requestCode == REQUEST_CROP) {
			deliver(data == null ? null : data.getStringExtra(EXTRA_PATH));
		} else {
			String path = requestCode == REQUEST_CAMERA ? photoPath : copy(data == null ? null : data.getData());
			if (path != null && cropActivity != null) {
				Intent crop = new Intent(this, cropActivity);
				crop.putExtra(EXTRA_PATH, path);
				startActivityForResult(crop, REQUEST_CROP);
			} else {
				deliver(path);
			}
		}
	}

	/** The album's picture copied to a file of the app. */
	private String copy(Uri uri) {
		if (uri == null) {
			return null;
		}
		try {
			File file = newPhotoFile();
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) > 0) {
				out.write(chunk, 0, n);
			}
			in.close();
			out.close();
			return file.getPath();
		} catch (Exception e) {
			return null;
		}
	}

	private void deliver(String path) {
		ResultCallback<String> done = callback;
		callback = null;
		if (done != null) {
			done.onResult(path);
		}
	}
}
