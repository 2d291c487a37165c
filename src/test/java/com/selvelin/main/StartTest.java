package com.selvelin.main;

import static org.junit.Assert.assertEquals;

import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.model.bean.LoginB;
import com.app.model.protocol.UserDetailP;
import com.selvelin.main.activity.LoginActivity;
import com.selvelin.main.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start path: splash, then the run guide's choice of the first screen.
 */
public class StartTest extends AppTest {
	@Test
	public void freshInstallReachesRegister() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		advance(2000);
		assertEquals(RegisterActivity.class, openNext().getClass());
	}

	@Test
	public void deviceWithLoginHistoryReachesLogin() {
		String uid = server.store.addUser("secret", 1, "小王").get("uid").getAsString();
		final LoginB login = new LoginB();
		login.userName = uid;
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

		Robolectric.buildActivity(SplashActivity.class).setup();
		advance(2000);
		assertEquals(LoginActivity.class, openNext().getClass());
	}
}
