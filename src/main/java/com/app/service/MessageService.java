/*
 * Polls on the main looper. poll checks the login and starts one request; when its callback comes
 * back while the service is still running, it delivers any notices and schedules the next poll.
 * The polling flag marks a request in flight, and onDestroy clears running so a late callback
 * neither delivers nor reschedules.
 */
package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.msg.MsgReceiver;

import java.util.ArrayList;

/**
 * Asks the server what is new for the logged-in user, every {@link #POLL_INTERVAL} ms, and
 * broadcasts it: to the main screen when it listens, else to the app's MsgReceiver; an open chat
 * reloads when messages came. It stops once no user is logged in.
 */
public class MessageService extends Service {
	public static final long POLL_INTERVAL = 10000;
	private Handler handler;
	private boolean running = false;
	private boolean polling = false;
	private final Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			poll();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler(Looper.getMainLooper());
		running = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!polling) {
			// Dropping a pending delayed poll before posting keeps a single poll chain when the
			// service is started again between polls.
			handler.removeCallbacks(pollTask);
			handler.post(pollTask);
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		running = false;
		handler.removeCallbacks(pollTask);
		super.onDestroy();
	}

	private void poll() {
		if (!AppCore.getNavigator().isLoggedIn()) {
			stopSelf();
			return;
		}
		polling = true;
		AppCore.getDataManager().pollMessages(new ResultCallback<NotifiesP>() {
			@Override
			public void onResult(NotifiesP result) {
				polling = false;
				if (!running) {
					return;
				}
				if (result != null && result.isErrorNone() && result.getNotifies() != null
						&& !result.getNotifies().isEmpty()) {
					deliver(new ArrayList<NotifiesItemB>(result.getNotifies()));
				}
				// Rescheduled even after an error or an empty answer, so polling goes on until
				// logout or destroy.
				handler.postDelayed(pollTask, POLL_INTERVAL);
			}
		});
	}

	private void deliver(ArrayList<NotifiesItemB> notifies) {
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
		Intent intent = new Intent(MsgReceiver.ACTION_NOTIFIES);
		intent.putExtra(MsgReceiver.EXTRA_NOTIFIES, notifies);
		// sendBroadcast returns false when no local receiver is registered; the intent then goes
		// out system-wide, limited to this package.
		if (!lbm.sendBroadcast(intent)) {
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
		}
		for (NotifiesItemB notify : notifies) {
			if (NotifiesItemB.TYPE_MESSAGE.equals(notify.getType()) || NotifiesItemB.TYPE_GREET.equals(notify.getType())) {
				// One refresh is enough however many messages or greets came, hence the break.
				lbm.sendBroadcast(new Intent("CHAT_REFRESH"));
				break;
			}
		}
	}
}
