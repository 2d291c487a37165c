/*
 * Reads the picture whose path comes in the intent and shows it. On submit it writes the picture's
 * cropped square as a new JPEG in the cache directory and returns that file. Cancel, an
 * undecodable picture or a failed write all end the screen with RESULT_CANCELED, which
 * CameraActivity ignores.
 */
package com.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvelin.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Crops the picture it is given (CameraActivity.EXTRA_PATH) to its centred square, at most
 * {@link #SIZE} pixels wide, and returns the new file's path in the same extra.
 */
public class CropActivity extends YFBaseActivity {
	public static final int SIZE = 640;
	private Bitmap bitmap;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.crop_title);
		// Left null when the file cannot be decoded; crop then returns a cancelled result instead
		// of a path.
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(CameraActivity.EXTRA_PATH));
		((ImageView) findViewById(R.id.img_crop)).setImageBitmap(bitmap);
	}

	@Override
	protected void addListeners() {
		super.addListeners();
		setLeftButton(R.string.crop_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		setRightButton(R.string.crop_submit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				crop();
			}
		});
	}

	private void crop() {
		String path = null;
		if (bitmap != null) {
			// Example: a 1200x1600 picture gives side 1200 and offsets (0, 200), so its middle
			// 1200 rows are kept; an 800x600 one gives side 600 and offsets (100, 0).
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
			// Only squares wider than SIZE shrink: the 1200 square becomes 640x640, while the 600
			// one stays 600x600 because nothing is scaled up.
			Bitmap scaled = side > SIZE ? Bitmap.createScaledBitmap(square, SIZE, SIZE, true) : square;
			File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
			File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
			try {
				OutputStream out = new FileOutputStream(file);
				scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				path = file.getAbsolutePath();
			} catch (Exception e) {
				path = null;
			}
		}
		if (path == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra(CameraActivity.EXTRA_PATH, path));
		}
		finish();
	}
}
