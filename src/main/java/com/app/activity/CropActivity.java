package com.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at the path it is given to its centre square and returns the new file's path.
 */
public class CropActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra(CameraActivity.EXTRA_PATH);
		Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
		File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream stream = new FileOutputStream(out);
			square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			stream.close();
			setResult(RESULT_OK, new Intent().putExtra(CameraActivity.EXTRA_PATH, out.getPath()));
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
