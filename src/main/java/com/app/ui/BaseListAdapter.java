package com.app.ui;

import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows, filled page by page: refresh asks its subclass for the first page, loadMore for
 * the next; a page handed to setData replaces the rows after a refresh and is added to them after
 * a loadMore.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	private final List<T> items = new ArrayList<T>();
	protected final ListView listView;
	private boolean refreshing = true;

	public BaseListAdapter(ListView listView) {
		this.listView = listView;
	}

	/** Asks for the first page. */
	protected abstract void onRefresh();

	/** Asks for the page after the last one. */
	protected abstract void onLoadMore();

	public void refresh() {
		refreshing = true;
		onRefresh();
	}

	public void loadMore() {
		refreshing = false;
		onLoadMore();
	}

	/** A page from the server; pageRows is how many rows two pages hold. */
	public void setData(List<T> page, int pageRows) {
		if (refreshing) {
			items.clear();
		}
		addData(page, pageRows);
	}

	/** Adds a page to the rows. */
	public void addData(List<T> page, int pageRows) {
		if (page != null) {
			items.addAll(page);
		}
		notifyDataSetChanged();
	}

	public void clearData() {
		items.clear();
	}

	public void removeItem(int position) {
		if (position >= 0 && position < items.size()) {
			items.remove(position);
		}
	}

	public T getDataItem(int position) {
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
