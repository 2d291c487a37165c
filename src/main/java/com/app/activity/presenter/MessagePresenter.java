package com.app.activity.presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.app.activity.view.MessageView;
import com.app.controller.startup.AppStarter;
import com.app.core.AppCore;
import com.app.core.AppNavigator;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.msg.MessageObserver;
import com.app.msg.MsgReceiver;

import java.util.LinkedList;
import java.util.List;

/**
 * The main screen's link to the message service: each notice rings; users who greeted or visited
 * roll by in the banner one every {@link #ROLL_INTERVAL} ms while the screen is in front, and
 * questions pop up.
 */
public class MessagePresenter implements MessageObserver {
	public static final long ROLL_INTERVAL = 5000;
	private final MessageView view;
	/**
	 * Only greet and visit notices wait here; questions pop up at once.
	 */
	private final LinkedList<NotifiesItemB> rollQueue = new LinkedList<NotifiesItemB>();
	/**
	 * The main looper runs rollTask on the UI thread, where the view is changed.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Context context;
	private MsgReceiver receiver;
	private boolean foreground = false;
	private boolean rolling = false;
	/**
	 * After ROLL_INTERVAL the next banner may show, so three queued notices show at 0, 5000 and
	 * 10000 ms.
	 */
	private final Runnable rollTask = new Runnable() {
		@Override
		public void run() {
			rolling = false;
			showNextRoll();
		}
	};

	public MessagePresenter(MessageView view) {
		this.view = view;
	}

	public void start(Context context) {
		this.context = context;
		receiver = new MsgReceiver(this);
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(MsgReceiver.ACTION_NOTIFIES));
	}

	public AppNavigator getNavigator() {
		return AppCore.getNavigator();
	}

	@Override
	public void onNotifiesReceived(List<NotifiesItemB> notifies) {
		// Every notice reaches onNotifyReceived before its kind is handled.
		for (NotifiesItemB notify : notifies) {
			view.onNotifyReceived(notify);
			if (NotifiesItemB.TYPE_QUESTION.equals(notify.getType())) {
				view.showQuestionNotify(notify);
			} else if (NotifiesItemB.TYPE_GREET.equals(notify.getType()) || NotifiesItemB.TYPE_VISIT.equals(notify.getType())) {
				rollQueue.add(notify);
			}
		}
		// The ring plays once per batch, even for an empty list.
		view.playRing();
		showNextRoll();
	}

	private void showNextRoll() {
		// Nothing shows while in the background, while a banner is showing, or with an empty
		// queue.
		if (!foreground || rolling || rollQueue.isEmpty()) {
			return;
		}
		rolling = true;
		view.showRollNotify(rollQueue.removeFirst());
		handler.postDelayed(rollTask, ROLL_INTERVAL);
	}

	public void clearRollQueue() {
		rollQueue.clear();
	}

	/** The screen is in front: queued banners roll again. */
	public void onForeground() {
		foreground = true;
		showNextRoll();
	}

	/** The screen goes away: banners wait, and the message service goes on by itself. */
	public void onBackground() {
		// Queued banners are kept. A pending rollTask still fires but shows nothing while in the
		// background.
		foreground = false;
		AppStarter.getInstance().start();
	}

	public void stop() {
		foreground = false;
		// A pending banner is cancelled along with the queue.
		handler.removeCallbacks(rollTask);
		rollQueue.clear();
		// Stop before start, or a second stop, skips unregistering.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
