package com.app.ui;

import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a paged list: refresh() asks for the first page and loadMore() for the next. A
 * page handed to setData replaces the rows after a refresh and is added to them after loadMore.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	private final ArrayList<T> items = new ArrayList<T>();
	/**
	 * Set by loadMore and cleared after each page, so a page replaces the rows unless loadMore
	 * came just before.
	 */
	private boolean appending = false;

	public BaseListAdapter(ListView listView) {
	}

	public void refresh() {
		appending = false;
		onRefresh();
	}

	public void loadMore() {
		appending = true;
		onLoadMore();
	}

	protected void onRefresh() {
	}

	protected void onLoadMore() {
	}

	/** Shows a page of rows; pageCapacity is the room to keep for the rows still to come. */
	public void setData(List<T> data, int pageCapacity) {
		if (!appending) {
			items.clear();
		}
		// Reset so the next page without loadMore replaces the rows.
		appending = false;
		// Only reserves room. 20 rows with pageCapacity 10 reserves 30, and rows are still added
		// one list at a time.
		items.ensureCapacity(items.size() + pageCapacity);
		// data must not be null, since addAll throws on null.
		items.addAll(data);
		notifyDataSetChanged();
	}

	/** A page of rows at position: after a refresh it replaces the rows. */
	public void addPageData(List<T> page, int perPage, int position) {
		if (!appending) {
			items.clear();
		}
		appending = false;
		items.ensureCapacity(items.size() + perPage);
		// A position past the end appends. With 5 rows, position 9 inserts at 5, and after a
		// refresh the page always starts at 0.
		items.addAll(Math.min(position, items.size()), page);
		notifyDataSetChanged();
	}

	public void addItem(T item) {
		// Does not notify. The caller calls notifyDataSetChanged() to show the row.
		items.add(item);
	}

	public void removeItem(int position) {
		// A position out of range removes nothing. As with addItem, no notify is sent.
		if (position >= 0 && position < items.size()) {
			items.remove(position);
		}
	}

	public void clearData() {
		items.clear();
		appending = false;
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
