package com.selvelin.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.bean.LoginB;
import com.app.model.protocol.UserDetailP;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
	protected static StubServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new StubServer(0).start();
		}
		server.reset();
		// Screens that earlier tests left open keep their receivers in the one LocalBroadcastManager.
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		System.setProperty(AppCore.SERVER_PROPERTY, server.url());
	}

	/** The app's server calls still under way are answered in this test, not in the next one. */
	@After
	public void finishRequests() {
		ThreadPoolExecutor requests = ReflectionHelpers.getField(AppCore.getInstance(), "executor");
		for (int round = 0; round < 2; round++) {
			waitUntil(() -> requests.getActiveCount() == 0);
			advance(0);
		}
	}

	/**
	 * A new account on the server, logged in on this device as the login screen does it: saved as
	 * current and into the login history, and marked logged in. Returns the server's user.
	 */
	public static JsonObject loginAs(int sex, String nickname) {
		JsonObject user = server.store.addUser("secret", sex, nickname);
		LoginB login = new LoginB();
		login.userName = user.get("uid").getAsString();
		login.password = "secret";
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
		return user;
	}

	/** Runs the main looper until the condition holds, waiting for the app's server calls. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the app's clock run on, firing what was posted for that time. */
	public static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The next screen the app asked to open, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the next screen the app asked for, as the system would, after waiting for it. */
	public static Activity openNext() {
		final Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted()) != null);
		return launch(next[0]);
	}

	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent) {
		try {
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
		if (!view.isShown()) {
			return;
		}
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
