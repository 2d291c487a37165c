/*
 * Runs SplashActivity, moves time on by 2000 and checks the class of the next activity opened. It
 * expects RegisterActivity when nothing was logged in before, and LoginActivity when a login took
 * place and its account was then cleared.
 */
package com.selvelin.main;

import static org.junit.Assert.assertEquals;

import com.app.core.AppCore;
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
		loginAs(1, "小王");
		AppCore.getInstance().clearAccount();
		Robolectric.buildActivity(SplashActivity.class).setup();
		advance(2000);
		assertEquals(LoginActivity.class, openNext().getClass());
	}
}
