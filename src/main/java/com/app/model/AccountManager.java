package com.app.model;

import android.app.Activity;

import com.app.core.AppCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that belong to the logged-in account, so that logging out closes them all
 * and forgets the account.
 */
public class AccountManager {
	private static AccountManager instance;
	/**
	 * Only clear empties this list, so every screen added stays referenced until logout.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void clear() {
		for (Activity activity : activities) {
			// Screens that are already finishing are not finished a second time.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
		// The account is forgotten only after all of its screens have been told to close.
		AppCore.getInstance().clearAccount();
	}
}
