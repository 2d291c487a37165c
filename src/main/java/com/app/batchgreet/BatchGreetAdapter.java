/*
 * Keeps the offered users in list order and the chosen uids in a set. setUsers chooses them all,
 * toggle flips one by row, and getChosen copies the set out in the order the uids were added. Each
 * row is redrawn from these two collections, so its checkbox follows the set and keeps no state of
 * its own.
 */
package com.app.batchgreet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.UserDetailP;
import com.selvelin.main.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The users offered for a batch greeting, each with a check; all are chosen at first and a tap
 * toggles one.
 */
public class BatchGreetAdapter extends BaseAdapter {
	private final Context context;
	private final List<UserDetailP> users = new ArrayList<UserDetailP>();
	/**
	 * Keyed by uid, so two rows with the same uid check and uncheck together and appear once in
	 * getChosen.
	 */
	private final Set<String> chosen = new LinkedHashSet<String>();

	public BatchGreetAdapter(Context context) {
		this.context = context;
	}

	public void setUsers(List<UserDetailP> list) {
		users.clear();
		// Clearing the choice together with the list drops uids from an earlier load; a null list
		// leaves both empty.
		chosen.clear();
		if (list != null) {
			users.addAll(list);
			for (UserDetailP user : list) {
				chosen.add(user.getUid());
			}
		}
		notifyDataSetChanged();
	}

	public void toggle(int position) {
		String uid = users.get(position).getUid();
		// remove returns false when the uid was not chosen, and then it is added, so one call
		// flips the state. A re-chosen uid moves to the end of the order.
		if (!chosen.remove(uid)) {
			chosen.add(uid);
		}
		notifyDataSetChanged();
	}

	public List<String> getChosen() {
		return new ArrayList<String>(chosen);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reused rows keep their views; every field below is set again, so nothing from an
			// earlier user remains.
			convertView = LayoutInflater.from(context).inflate(R.layout.batch_greet_item, parent, false);
		}
		UserDetailP user = users.get(position);
		((ImageView) convertView.findViewById(R.id.img_batch_greet_avatar))
				.setImageResource(user.getSex() == 1 ? R.drawable.boy_avatar : R.drawable.girl_avatar);
		// Falls back to the uid when there is no nickname; the age is added only when present,
		// through the batch_greet_age format.
		String name = TextUtils.isEmpty(user.getNickname()) ? user.getUid() : user.getNickname();
		if (user.getAge() != null) {
			name = name + " " + context.getString(R.string.batch_greet_age, user.getAge());
		}
		((TextView) convertView.findViewById(R.id.txt_batch_greet_name)).setText(name);
		((CheckBox) convertView.findViewById(R.id.chb_widget_batch_greet_check)).setChecked(chosen.contains(user.getUid()));
		return convertView;
	}
}
