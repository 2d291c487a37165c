/*
 * Binds a list of label and value rows to an Android list view, inflating one row layout per item
 * and filling its two text views.
 */
package com.app.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.resource.AppResources;

import java.util.List;

/**
 * The rows of a profile, label and value, from the list the widget fills.
 */
public class ProfileAdapter extends BaseAdapter {
	private final List<ProfileItem> items;
	private final LayoutInflater inflater;

	/**
	 * The list is kept as given, not copied, so the owner's later changes to it show here once
	 * notifyDataSetChanged is called.
	 */
	public ProfileAdapter(List<ProfileItem> items, DetailsPresenter presenter, Context context) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so a row's id changes when rows are inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so both text views must be set below for every
		// position, or stale text from an earlier row would remain.
		if (convertView == null) {
			convertView = inflater.inflate(AppResources.LayoutRes.details_info_item, parent, false);
		}
		ProfileItem item = items.get(position);
		((TextView) convertView.findViewById(AppResources.IdRes.tv_info_key)).setText(item.getLabel());
		((TextView) convertView.findViewById(AppResources.IdRes.tv_info_value)).setText(item.getValue());
		return convertView;
	}
}
