/*
 * Shows one user's large avatar full-screen, with their nickname as the title, using the "name"
 * and "img" extras that the caller puts in the intent. It registers itself with the account
 * manager and starts loading the image into the view through an image loader that falls back to a
 * default drawable. A spinner is visible until the load callback reports success. The title bar
 * keeps only a back arrow, which closes the screen.
 */
package com.selvelin.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.core.ResultCallback;
import com.app.model.AccountManager;
import com.selvelin.main.R;

public class AvatarActivity extends Activity {
	private ImageView imageView;
	private ImageLoader imageLoader;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avatar);
		AccountManager.getInstance().addActivity(this);
		Intent intent = getIntent();
		// Callers must start this screen with extras; if there are none, getExtras returns null
		// and the next line throws. ChatActivity and DetailsActivity both put "name" and "img".
		Bundle bundle = intent.getExtras();
		String nickname = bundle.getString("name");
		String big_avatar = bundle.getString("img");
		TextView txtTopCenter = (TextView) findViewById(R.id.txt_top_center);
		txtTopCenter.setText(nickname);
		imageLoader = new ImageLoader(R.drawable.avatar_default);
		imageView = (ImageView) findViewById(R.id.iv_avatar);
		progressBar = (ProgressBar) findViewById(R.id.pb_start);
		imageLoader.displayImage(big_avatar, imageView, new ResultCallback<Boolean>() {

			@Override
			public void onResult(Boolean loaded) {
				// A failed load (false) leaves the spinner showing over the default drawable.
				if (loaded) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});
		Button btnTopRight = (Button) findViewById(R.id.btn_top_right);
		// The right title button is hidden and the left one becomes the back arrow, so closing the
		// screen is the only title-bar action.
		btnTopRight.setVisibility(View.GONE);
		Button btnTopLeft = (Button) findViewById(R.id.btn_top_left);
		btnTopLeft.setBackgroundResource(R.drawable.back_arrow);
		btnTopLeft.setVisibility(View.VISIBLE);
		btnTopLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AvatarActivity.this.finish();

			}
		});
	}
}
