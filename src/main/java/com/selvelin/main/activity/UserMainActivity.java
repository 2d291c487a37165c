/*
 * Shows the current user's avatar, nickname and uid, and routes taps on fifteen entries to their
 * screens. Every id in entries gets this activity as its click listener. onClick maps each id to a
 * router call, except the gift entry. That entry opens GiftReceiveActivity directly with the
 * user's own uid in a Form. On resume the user is drawn twice: first from what getCurrentUser()
 * already holds, then again after loadUserInfo answers.
 */
package com.selvelin.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YFBaseActivity;
import com.app.activity.base.ImageLoader;
import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.core.router.RouterBase;
import com.app.model.form.Form;
import com.app.model.protocol.UserDetailP;
import com.selvelin.main.R;

/**
 * The "me" tab: my avatar, nickname and uid from the server, and the entries to my own pages.
 */
public class UserMainActivity extends YFBaseActivity implements View.OnClickListener {
	private final ImageLoader imageLoader = new ImageLoader(R.drawable.ic_launcher);
	/**
	 * Adding an id here only attaches the listener; onClick also needs a branch for it, or the tap
	 * does nothing.
	 */
	private final int[] entries = {R.id.txt_user_main_moment, R.id.txt_user_main_looked, R.id.txt_user_main_follow,
			R.id.txt_user_main_follower, R.id.txt_user_main_greet, R.id.txt_user_main_gift, R.id.txt_user_main_info,
			R.id.txt_user_main_photo, R.id.txt_user_main_nickname, R.id.txt_user_main_monologue,
			R.id.txt_user_main_condition, R.id.txt_user_main_checkid, R.id.txt_user_main_bindphone,
			R.id.txt_user_main_credit, R.id.txt_user_main_setting};

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setTitleText(getString(R.string.tab_me));
	}

	@Override
	protected void addListeners() {
		for (int entry : entries) {
			findViewById(entry).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Drawing before the load means the page shows data at once instead of waiting for the
		// server.
		showUser();
		AppCore.getInstance().loadUserInfo(new ResultCallback<Boolean>() {
			@Override
			public void onResult(Boolean loaded) {
				// The loaded flag is not checked; showUser reads whatever getCurrentUser() returns
				// at that point.
				showUser();
			}
		});
	}

	private void showUser() {
		UserDetailP user = AppCore.getInstance().getCurrentUser();
		imageLoader.displayImage(user.getAvatar(), (ImageView) findViewById(R.id.img_user_main_avatar));
		((TextView) findViewById(R.id.txt_username)).setText(user.getNickname());
		((TextView) findViewById(R.id.txt_user_main_uid)).setText("ID：" + user.getUid());
	}

	@Override
	public void onClick(View v) {
		RouterBase router = AppCore.getInstance().getFunctionRouter();
		int id = v.getId();
		if (id == R.id.txt_user_main_moment) {
			router.openFMUser();
		} else if (id == R.id.txt_user_main_looked) {
			router.openLookedMe();
		} else if (id == R.id.txt_user_main_follow) {
			router.openMyConcernedList();
		} else if (id == R.id.txt_user_main_follower) {
			router.openConcerned();
		} else if (id == R.id.txt_user_main_greet) {
			router.openGreetMessage();
		} else if (id == R.id.txt_user_main_gift) {
			Form form = new Form();
			// The form carries the same uid that this page shows.
			form.setUid(AppCore.getInstance().getCurrentUser().getUid());
			openActivity(GiftReceiveActivity.class, form);
		} else if (id == R.id.txt_user_main_info) {
			router.openUserInfo();
		} else if (id == R.id.txt_user_main_photo) {
			router.openUserPhoto();
		} else if (id == R.id.txt_user_main_nickname) {
			router.openChangeNickname();
		} else if (id == R.id.txt_user_main_monologue) {
			router.openMonologue();
		} else if (id == R.id.txt_user_main_condition) {
			router.openCondition();
		} else if (id == R.id.txt_user_main_checkid) {
			router.openCheckId();
		} else if (id == R.id.txt_user_main_bindphone) {
			router.openBindPhone();
		} else if (id == R.id.txt_user_main_credit) {
			router.openCredit();
		} else if (id == R.id.txt_user_main_setting) {
			router.openSetting();
		}
	}
}
