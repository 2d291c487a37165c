/*
 * Adapts a list of UserSimpleB to reusable online_item rows. setUsers swaps the list and asks the
 * view to redraw. getView fills the nickname, an info line built from age and, when showDistance
 * is set, distance, and the avatar through an ImageLoader with a default picture.
 */
package com.app.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.base.ImageLoader;
import com.app.model.protocol.bean.UserSimpleB;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of users (online_item): avatar, nickname, age and, for the radar, the distance.
 */
public class FoundUserAdapter extends BaseAdapter {
	private final Context context;
	private final boolean showDistance;
	private List<UserSimpleB> users = new ArrayList<UserSimpleB>();
	private ImageLoader imageLoader = new ImageLoader(R.drawable.avatar_default);

	public FoundUserAdapter(Context context, boolean showDistance) {
		this.context = context;
		this.showDistance = showDistance;
	}

	public void setUsers(List<UserSimpleB> list) {
		// Null becomes an empty list, so getCount and getItem never hit null. A non-null list is
		// kept as given, not copied.
		users = list == null ? new ArrayList<UserSimpleB>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public UserSimpleB getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every view in the row is rewritten each time and never keeps a
		// previous user's values.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.online_item, null);
		}
		UserSimpleB user = users.get(position);
		((TextView) convertView.findViewById(R.id.txt_online_nickname)).setText(user.getNickname());
		// An age of 0 or less gives no age text; age 25 gives "25岁".
		String info = user.getAge() > 0 ? user.getAge() + "岁" : "";
		if (showDistance) {
			// The separator appears only after an age. Age 25 at 3.14 km gives "25岁 | 3.1km", and
			// age 0 gives "3.1km". The format uses the default locale, so some locales show a
			// comma as the decimal mark.
			info += (info.length() > 0 ? " | " : "") + String.format("%.1fkm", user.getDistance());
		}
		((TextView) convertView.findViewById(R.id.txt_online_info)).setText(info);
		imageLoader.displayImage(user.getSmall_avatar(), (ImageView) convertView.findViewById(R.id.img_online_avatar));
		return convertView;
	}
}
