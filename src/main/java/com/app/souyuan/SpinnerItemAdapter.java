/*
 * Shows the given strings in the given row layout while the spinner is closed and in the
 * platform's dropdown item layout while it is open.
 */
package com.app.souyuan;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The entries of a search condition's spinner.
 */
public class SpinnerItemAdapter extends ArrayAdapter<String> {
	public SpinnerItemAdapter(Context context, int resource, String[] items) {
		super(context, resource, items);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
