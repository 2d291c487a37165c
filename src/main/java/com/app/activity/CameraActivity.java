package com.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.core.ResultCallback;

import java.io.File;

/**
 * A screen that takes photos with the camera; the path of the photo taken reaches the callback.
 */
public abstract class CameraActivity extends YFBaseActivity {
	private static final int REQUEST_CAPTURE = 0x7001;
	private ResultCallback<String> captureCallback;
	private File captureFile;

	/** Opens the camera; cropActivity is not used by this screen's callers. */
	public void capturePhoto(ResultCallback<String> callback, Class<?> cropActivity) {
		captureCallback = callback;
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		captureFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
		startActivityForResult(intent, REQUEST_CAPTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && captureCallback != null
				&& captureFile.exists()) {
			captureCallback.onResult(captureFile.getAbsolutePath());
		}
	}
}
