/*
 * Capturing a photo and choosing one from the album both go through CropActivity and deliver a
 * file path to one shared callback. That callback shows the image, uploads it and reports the
 * outcome. done() decides where control goes next. A guide set on the navigator gets a return code
 * through onAvatarUploaded, 0 after a successful upload and -1 after a skip; with no guide the
 * activity finishes. A failed upload leaves the screen open with the error shown.
 */
package com.selvelin.main.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.activity.CameraActivity;
import com.app.activity.CropActivity;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.MaleGuide;
import com.app.model.protocol.UserDetailP;
import com.selvelin.main.R;

/**
 * The avatar: a picture from the camera or the album, cropped, is uploaded as the user's avatar;
 * or the step is skipped. Either way the guide goes on; opened outside a guide, the screen closes.
 */
public class UploadavatarActivity extends CameraActivity {
	private ImageView avatarImage;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setTitle(R.string.widget_upload_avatar_title);
		avatarImage = (ImageView) findViewById(R.id.img_uploadavatar);
	}

	@Override
	protected void addListeners() {
		super.addListeners();
		// One callback serves both the camera and album buttons, so either source ends in the same
		// upload.
		final ResultCallback<String> onPhoto = new ResultCallback<String>() {
			@Override
			public void onResult(String path) {
				upload(path);
			}
		};
		findViewById(R.id.btn_uploadavatar_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				capturePhoto(onPhoto, CropActivity.class);
			}
		});
		findViewById(R.id.btn_uploadavatar_album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choosePhoto(onPhoto, CropActivity.class);
			}
		});
		findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// skipAvatar() runs before done(-1), so the skip has been recorded by the time the
				// guide or finish() acts.
				AppCore.getDataManager().skipAvatar();
				done(-1);
			}
		});
	}

	private void upload(String path) {
		// The local file is shown at once, before the server answers.
		avatarImage.setImageBitmap(BitmapFactory.decodeFile(path));
		showProgressDialog(R.string.uploadavatar_uploading, false);
		AppCore.getDataManager().uploadAvatar(path, new ResultCallback<UserDetailP>() {
			@Override
			public void onResult(UserDetailP result) {
				if (result == null) {
					showNetError();
				} else if (!result.isErrorNone()) {
					onRequestFailed(result.getError_reason());
				} else {
					hideProgress();
					showToast(result.getError_reason());
					done(0);
				}
			}
		});
	}

	private void done(int retCode) {
		MaleGuide process = AppCore.getNavigator().getProcess();
		if (process != null) {
			process.onAvatarUploaded(retCode);
		} else {
			finish();
		}
	}
}
