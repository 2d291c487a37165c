/*
 * A lazily created singleton that shows the update dialog on the host's current activity, plus a
 * plain short toast from a string resource. A forced update leaves out the ignore button and
 * cannot be cancelled.
 */
package com.app.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.app.core.AppCore;
import com.app.model.protocol.SoftVersionP;
import com.selvelin.main.R;

/**
 * Messages and dialogs shown over the current screen.
 */
public class ToastHelper {
	private static ToastHelper instance;

	public static synchronized ToastHelper getInstance() {
		if (instance == null) {
			instance = new ToastHelper();
		}
		return instance;
	}

	/**
	 * Shows what the version brings; updating opens its address. A forced update offers only the
	 * update.
	 */
	public void showUpdateDialog(final AppCore host, final SoftVersionP softVersion) {
		Activity activity = host.getCurrentActivity();
		// A dialog needs a live window, so with no current activity, or one that is finishing,
		// nothing is shown.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.update_title);
		builder.setMessage(softVersion.getFeature());
		builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the first address in the list is opened. A null or empty list makes the
				// button do nothing beyond closing the dialog, which AlertDialog buttons always
				// do, even for a forced update.
				if (softVersion.getSofts() != null && !softVersion.getSofts().isEmpty()) {
					host.getFunctionRouter().openUrl(softVersion.getSofts().get(0));
				}
			}
		});
		if (!softVersion.isForce_update()) {
			builder.setNegativeButton(R.string.update_ignore, null);
		}
		// A forced update cannot be dismissed with back or an outside touch. With the ignore
		// button also absent, the update button is the only way out.
		builder.setCancelable(!softVersion.isForce_update());
		builder.show();
	}

	public void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
