/*
 * Takes a broadcast carrying a serialized list of NotifiesItemB. If the receiver was built with an
 * observer, the whole list goes to that observer and nothing is shown. Otherwise each notice
 * becomes its own status-bar entry. Tapping an entry sends an explicit broadcast with the notice's
 * type and uid.
 */
package com.app.msg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.model.AppContext;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.receiver.Receiver;
import com.selvelin.main.R;

import java.util.List;

/**
 * Receives the notices the message service broadcasts. With an observer (the main screen's) it
 * hands them on; created by the platform, when nothing in the app listens, it puts each in the
 * status bar, and a tap on one goes to the app's Receiver.
 */
public class MsgReceiver extends BroadcastReceiver {
	public static final String ACTION_NOTIFIES = "com.app.msg.NOTIFIES";
	public static final String EXTRA_NOTIFIES = "notifies";
	private static final String CHANNEL = "messages";
	/**
	 * Shared by every instance in the process and restarted at 1 in a new process. It serves as
	 * both the notification id and the PendingIntent request code.
	 */
	private static int nextId = 1;
	private MessageObserver observer;

	/**
	 * The platform needs a public no-argument constructor to create a receiver itself; the
	 * observer then stays null, so notices go to the status bar.
	 */
	public MsgReceiver() {
	}

	public MsgReceiver(MessageObserver observer) {
		this.observer = observer;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent intent) {
		// Unchecked cast: the extra must be a serializable List of NotifiesItemB. A missing extra
		// gives null, and the broadcast is then ignored.
		List<NotifiesItemB> notifies = (List<NotifiesItemB>) intent.getSerializableExtra(EXTRA_NOTIFIES);
		if (notifies == null) {
			return;
		}
		if (observer != null) {
			observer.onNotifiesReceived(notifies);
			return;
		}
		for (NotifiesItemB notify : notifies) {
			showInStatusBar(context, notify);
		}
	}

	private void showInStatusBar(Context context, NotifiesItemB notify) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Channels are required from Android 8.0; creating an existing channel again does not
		// change its importance, so repeating it per notice is harmless.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getString(R.string.notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent open = new Intent(Receiver.ACTION_OPEN);
		// Setting the package keeps the tap broadcast inside this app.
		open.setPackage(context.getPackageName());
		open.putExtra(Receiver.EXTRA_TYPE, notify.getType());
		open.putExtra(Receiver.EXTRA_UID, notify.getUid());
		// A distinct request code per entry stops FLAG_UPDATE_CURRENT from overwriting the type
		// and uid extras of an earlier entry's PendingIntent.
		int id = nextId++;
		PendingIntent tap = PendingIntent.getBroadcast(context, id, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(AppContext.getInstance().getLaunchConfig().iconResId)
				.setContentTitle(notify.getName())
				.setContentText(notify.describe(context))
				.setContentIntent(tap)
				.setAutoCancel(true);
		// Posting with an id that is still showing replaces that entry instead of adding one.
		manager.notify(id, builder.build());
	}
}
