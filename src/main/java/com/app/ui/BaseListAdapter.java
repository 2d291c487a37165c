package com.app.ui;

import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows, loaded page by page: refresh() asks for the first page, loadMore() for the next;
 * the subclass asks its presenter in onRefresh / onLoadMore and hands the page back.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected final ListView listView;
	private final List<T> data = new ArrayList<T>();
	private boolean refreshing = true;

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
		refreshing = false;
		onLoadMore();
	}

	/**
	 * A page from the server: after refresh() it replaces the rows, after loadMore() it goes in at
	 * the position given (0: above the rows shown). perPage is the size of a full page.
	 */
	public void addPageData(List<T> page, int perPage, int position) {
		if (refreshing) {
			data.clear();
		}
		data.addAll(Math.min(position, data.size()), page);
		notifyDataSetChanged();
	}

	public void addItem(T item) {
		data.add(item);
	}

	public void removeItem(int position) {
		if (position >= 0 && position < data.size()) {
			data.remove(position);
		}
	}

	public void clearData() {
		data.clear();
	}

	public T getItemAt(int position) {
		return data.get(position);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
