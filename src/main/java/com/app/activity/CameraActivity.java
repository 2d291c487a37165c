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
 * A screen that gets a picture from the camera or the album: the picture's file goes through the
 * crop screen when one is given (it gets the file in {@link #EXTRA_PATH} and returns the cropped
 * one there), then its path goes to the callback.
 */
public abstract class CameraActivity extends YFBaseActivity {
	/** The intent extra that carries a picture's file path to and from the crop screen. */
	public static final String EXTRA_PATH = "path";
	/**
	 * The three request codes differ so that onActivityResult can tell which screen returned.
	 */
	private static final int REQUEST_CAMERA = 0x7001;
	private static final int REQUEST_ALBUM = 0x7002;
	private static final int REQUEST_CROP = 0x7003;

	private ResultCallback<String> photoCallback;
	private Class<? extends Activity> cropActivity;
	/**
	 * Set before the camera starts. The camera writes the picture to this file, so the path comes
	 * from here and not from the returned intent.
	 */
	private File cameraFile;

	/** Takes a picture with the camera. */
	public void capturePhoto(ResultCallback<String> callback, Class<? extends Activity> cropActivityOrNull) {
		photoCallback = callback;
		cropActivity = cropActivityOrNull;
		// Each capture gets a new file named camera_<millis>.jpg.
		cameraFile = newPhotoFile("camera");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** Picks a picture from the album. */
	public void choosePhoto(ResultCallback<String> callback, Class<? extends Activity> cropActivityOrNull) {
		photoCallback = callback;
		cropActivity = cropActivityOrNull;
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed return ends here, and the callback is not called.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			onPhoto(cameraFile.getAbsolutePath());
		} else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
			onPhoto(copyToFile(data.getData()));
		} else if (requestCode == REQUEST_CROP && data != null) {
			deliver(data.getStringExtra(EXTRA_PATH));
		}
	}

	private void onPhoto(String path) {
		// A null path (the copy failed) or a missing file is dropped without a callback.
		if (path == null || !new File(path).exists()) {
			return;
		}
		// With a crop screen, delivery waits for the REQUEST_CROP result.
		if (cropActivity != null) {
			Intent intent = new Intent(this, cropActivity);
			intent.putExtra(EXTRA_PATH, path);
			startActivityForResult(intent, REQUEST_CROP);
		} else {
			deliver(path);
		}
	}

	private void deliver(String path) {
		// A crop result without a path, or a missing callback, delivers nothing.
		if (path != null && photoCallback != null) {
			photoCallback.onResult(path);
		}
	}

	/** The album hands over a content address; its picture is copied to a file of our own. */
	private String copyToFile(Uri uri) {
		File file = newPhotoFile("album");
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] chunk = new byte[8192];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = in.read(chunk)) > 0) {
				out.write(chunk, 0, n);
			}
			out.close();
			in.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}

	private File newPhotoFile(String prefix) {
		// getExternalCacheDir returns null when external storage is unavailable, so the internal
		// cache is used instead.
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
	}
}
