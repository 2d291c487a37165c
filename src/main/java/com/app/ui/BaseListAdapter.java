package com.app.ui;

import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows, loaded a page at a time: refresh asks for the first page, which then replaces
 * the rows; loadMore asks for the next, which is appended.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	private final List<T> items = new ArrayList<T>();
	protected final ListView listView;
	private boolean refreshing = false;

	public BaseListAdapter(ListView listView) {
		this.listView = listView;
	}

	protected abstract void onRefresh();

	protected abstract void onLoadMore();

	public void refresh() {
		refreshing = true;
		onRefresh();
	}

	public void loadMore() {
		onLoadMore();
	}

	/** Adds a page of rows; pageSize is the size of a page the caller loads. */
	public void addData(List<T> list, int pageSize) {
		if (refreshing) {
			items.clear();
			refreshing = false;
		}
		items.addAll(list);
		notifyDataSetChanged();
	}

	public T getItemAt(int position) {
		return items.get(position);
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
		return position;
	}
}
