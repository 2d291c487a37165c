package com.app.controller;

import com.app.core.AppCore;
import com.app.model.form.UserDetailForm;
import com.app.model.form.UserForm;

/**
 * Opens the screens about another user that the moments feed leads to, through the app's router.
 */
public class DataStore {
	/** Starts a conversation with the user: the chat screen. */
	public void openChat(UserForm form) {
		AppCore.getInstance().getFunctionRouter().openChat(form);
	}

	public void openUserDetails(UserDetailForm form) {
		// The form goes to the router as it is.
		AppCore.getInstance().getFunctionRouter().openDetails(form);
	}
}
