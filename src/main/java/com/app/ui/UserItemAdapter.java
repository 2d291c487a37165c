/*
 * A list adapter that shows a list of users, one row per user. setUsers copies the given list into
 * the adapter's own list and refreshes the rows. getView fills each row, recycled where possible,
 * from the user at that position: the avatar through a shared ImageLoader, the nickname, an age
 * and province line, and a date.
 */
package com.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.util.DensityUtil;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of users (visitors, followers): avatar, nickname, age and province, and the time.
 */
public class UserItemAdapter extends BaseAdapter {
	private final Context context;
	private final int layoutId;
	/**
	 * The adapter's own copy of the users. It changes only through setUsers, so changes to the
	 * caller's list after that call do not show up here.
	 */
	private final List<UserSimpleB> users = new ArrayList<UserSimpleB>();
	/**
	 * One loader serves every row, and R.drawable.avatar_default is passed to it.
	 */
	private final ImageLoader imageLoader = new ImageLoader(R.drawable.avatar_default);

	public UserItemAdapter(Context context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
	}

	/**
	 * A null list clears the rows instead of failing.
	 */
	public void setUsers(List<UserSimpleB> list) {
		users.clear();
		if (list != null) {
			users.addAll(list);
		}
		notifyDataSetChanged();
	}

	public UserSimpleB getUser(int position) {
		return users.get(position);
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable across setUsers.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated against parent without attaching it, so the row's layout params
			// apply. A convertView is reused as is and every field below is overwritten.
			convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		}
		UserSimpleB user = users.get(position);
		imageLoader.displayImage(user.getSmall_avatar(), (ImageView) convertView.findViewById(R.id.iv_user_item_avatar));
		((TextView) convertView.findViewById(R.id.tv_user_item_nickname)).setText(user.getNickname());
		// The age shows only when above zero. For age 25 the line is "25", then the age string,
		// then a space, then the province. For age 0 and a null province the line is empty.
		String age = user.getAge() > 0 ? user.getAge() + context.getString(R.string.age) + " " : "";
		((TextView) convertView.findViewById(R.id.tv_user_item_info)).setText(age + (user.getProvince() == null ? "" : user.getProvince()));
		((TextView) convertView.findViewById(R.id.tv_user_item_time)).setText(DensityUtil.formatDate(user.getCreated_at()));
		return convertView;
	}
}
