package com.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.model.form.Form;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.ui.BaseActivity;

/**
 * Opens what a tapped notice is about: a message opens the chat with its sender, any other notice
 * the user's details. The app names the two screens.
 */
public abstract class Receiver extends BroadcastReceiver {
	public static final String ACTION_OPEN = "com.app.receiver.OPEN";
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_UID = "uid";

	@Override
	public void onReceive(Context context, Intent intent) {
		Form form = new Form();
		// The uid is null when the intent has no uid extra.
		form.setUid(intent.getStringExtra(EXTRA_UID));
		// Any other type, or none at all, opens the details screen.
		boolean message = NotifiesItemB.TYPE_MESSAGE.equals(intent.getStringExtra(EXTRA_TYPE));
		Intent open = new Intent(context, message ? getChatActivityClass() : getDetailsActivityClass());
		open.putExtra(BaseActivity.PARAM_FORM, form);
		// Starting an activity from a receiver's non-activity context needs
		// FLAG_ACTIVITY_NEW_TASK.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(open);
	}

	public abstract Class<?> getChatActivityClass();

	public abstract Class<?> getDetailsActivityClass();
}
