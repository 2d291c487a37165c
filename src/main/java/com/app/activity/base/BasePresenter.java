package com.app.activity.base;

import com.app.core.AppCore;
import com.app.model.AppContext;
import com.app.model.protocol.BaseProtocol;
import com.app.ui.BaseView;
import com.selvelin.main.R;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * A widget's link to the app's data: it asks AppCore and reports to its view.
 */
public abstract class BasePresenter {

	public abstract BaseView getView();

	/** Runs once the widget has built its views. */
	public void onStart() {
	}

	public AppCore getAppController() {
		return AppCore.getInstance();
	}

	/**
	 * False when no reply came (the network failed); the view is told when showError is set. A
	 * reply's own error code is left to the caller.
	 */
	protected boolean checkResult(BaseProtocol result, boolean showError) {
		// A null result means no reply came.
		if (result == null) {
			// With no view, nothing is shown, but false is still returned.
			if (showError && getView() != null) {
				// The message is taken from the app context, not the view.
				getView().showToast(AppContext.getInstance().getContext().getString(R.string.error_request_fail));
			}
			return false;
		}
		return true;
	}

	protected boolean hasNetwork() {
		ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		return info != null && info.isConnected();
	}

	/** Runs when the screen that shows the widget goes away. */
	public void onDestroy() {
	}

	/** Lets go of the views the presenter keeps. */
	public void clearViews() {
	}
}
