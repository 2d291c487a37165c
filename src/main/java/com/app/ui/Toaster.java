package com.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short messages over the screen: plain toasts, or a toast in a layout of the app's own.
 */
public class Toaster {
	/**
	 * Created lazily under the class lock. The instance holds no state, so it serves every
	 * context.
	 */
	private static Toaster instance;

	public static synchronized Toaster getInstance() {
		if (instance == null) {
			instance = new Toaster();
		}
		return instance;
	}

	public void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToastRes(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

	/** The layout is inflated and msg goes into its text view textViewId. */
	public void showLayoutToast(Context context, String msg, int layoutId, int textViewId) {
		// Inflated with no parent, so the root's layout params do not apply. textViewId must name
		// a TextView inside layoutId, or the next line throws.
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		((TextView) view.findViewById(textViewId)).setText(msg);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
