package com.selvelin.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.bean.LoginB;
import com.app.model.protocol.UserDetailP;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Runs the app in Robolectric against the server stand-in, which is started once on a free port
 * and emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Static, so a single server serves every test in the JVM.
	 */
	protected static StubServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port, which url() then reports.
			server = new StubServer(0).start();
		}
		server.reset();
		// Screens that earlier tests left open keep their receivers in the one LocalBroadcastManager.
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		// Set before any screen of the test starts, so AppCore talks to this server.
		System.setProperty(AppCore.SERVER_PROPERTY, server.url());
	}

	/** The app's server calls still under way are answered in this test, not in the next one. */
	@After
	public void finishRequests() {
		// The private pool in which AppCore runs its server calls.
		ThreadPoolExecutor requests = ReflectionHelpers.getField(AppCore.getInstance(), "executor");
		// Two rounds, because a reply handled on the main looper can start another request, and
		// the second round waits for that one too.
		for (int round = 0; round < 2; round++) {
			waitUntil(() -> requests.getActiveCount() == 0);
			// Runs the main-looper tasks already due, which delivers the replies.
			advance(0);
		}
	}

	/** A new account on the server, logged in on this device as switchTo does it. Returns the server's user. */
	public static JsonObject loginAs(int sex, String nickname) {
		// The password must match the one switchTo logs in with.
		JsonObject user = server.store.addUser("secret", sex, nickname);
		switchTo(user);
		return user;
	}

	/**
	 * An account on the server logged in on this device as the login screen does it: saved as
	 * current and into the login history, and marked logged in.
	 */
	public static void switchTo(JsonObject user) {
		LoginB login = new LoginB();
		login.userName = uid(user);
		login.password = "secret";
		// An array, so the callback can hand back its result. A null reply leaves it empty, and
		// the wait fails after 10 s.
		final UserDetailP[] reply = new UserDetailP[1];
		AppCore.getInstance().login(login, new ResultCallback<UserDetailP>() {
			@Override
			public void onResult(UserDetailP result) {
				reply[0] = result;
			}
		});
		waitUntil(() -> reply[0] != null);
		AppCore.getInstance().saveLoginUser(reply[0], login);
		AppCore.getInstance().markLoggedIn();
	}

	public static String uid(JsonObject user) {
		return user.get("uid").getAsString();
	}

	public static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	/** A record as the server keeps follows, visits and gifts. */
	public static JsonObject record(JsonObject from, JsonObject to) {
		JsonObject record = new JsonObject();
		record.addProperty("from_uid", uid(from));
		record.addProperty("to_uid", uid(to));
		// The same moment twice: "time" in milliseconds and "created_at" in seconds, so 5000 ms
		// gives 5 s.
		record.addProperty("time", System.currentTimeMillis());
		record.addProperty("created_at", System.currentTimeMillis() / 1000);
		return record;
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	public static int rows(ListView list) {
		// Header and footer rows are not counted. An adapter of 22 with one header and one footer
		// has 20 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Runs the main looper until the condition holds, waiting for the app's server calls. */
	public static void waitUntil(BooleanSupplier condition) {
		// A 10-second wall-clock limit, since replies come from real threads.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs only what is already due, without moving the app's clock.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				// Gives the request threads time to run between checks.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the app's clock run on, firing what was posted for that time. */
	public static void advance(long millis) {
		// Moves the app's clock and runs what falls due; with 0 only tasks already due run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The next screen the app asked to open, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the next screen the app asked for, as the system would, after waiting for it. */
	public static Activity openNext() {
		final Intent[] next = new Intent[1];
		// Taking the intent consumes it, so each call gets the next screen.
		waitUntil(() -> (next[0] = nextStarted()) != null);
		return launch(next[0]);
	}

	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent) {
		try {
			// Needs an intent naming its component class.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts a user sees on the screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A hidden view hides its whole subtree.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
