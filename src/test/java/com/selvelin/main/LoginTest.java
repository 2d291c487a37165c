/*
 * Drives the login screen and the screens it leads to under Robolectric against the stub server in
 * server.store. After each user action it checks toasts, dialogs, the saved login history and
 * AppCore's session state. Most tests seed a user in the store, open LoginActivity and type
 * credentials through logIn. They then wait with waitUntil, because the server reply, and with it
 * the toast or next screen, arrives asynchronously. Several tests call loginAs and then
 * clearAccount, which leaves the uid in the login history with no active session, so the login
 * screen has saved accounts to prefill and list.
 */
package com.selvelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.core.AppCore;
import com.app.model.protocol.UserDetailP;
import com.google.gson.JsonObject;
import com.selvelin.main.activity.BatchGreetActivity;
import com.selvelin.main.activity.ForgotPassWordActivity;
import com.selvelin.main.activity.LoginActivity;
import com.selvelin.main.activity.MainActivity;
import com.selvelin.main.activity.RegisterActivity;
import com.selvelin.main.activity.UploadavatarActivity;
import com.selvelin.main.activity.UserSettingActivity;
import com.selvelin.main.process.StartProcess;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.LoginApi;

/**
 * Login, the saved accounts, forgotten passwords, logging out, and a start with a saved session.
 */
public class LoginTest extends AppTest {
	/**
	 * Mobile number bound to users in the forgotten-password tests; the stub store keys each sent
	 * SMS code by it.
	 */
	private static final String PHONE = "13800138000";

	@Test
	public void loginRunsTheStartGuide() {
		// The earlier login puts a uid in the history, so the drop-down opened below has an entry;
		// clearAccount ends that session but keeps the history.
		loginAs(0, "小红");
		AppCore.getInstance().clearAccount();
		String uid = uid(server.store.addUser("secret", 1, "小王"));
		LoginActivity login = openLogin();
		// Opening the saved-account popup first lets the test check that a successful login also
		// dismisses it.
		login.findViewById(R.id.layout_view_drop).performClick();
		logIn(login, uid, "secret");
		// A successful login starts a StartProcess, whose first screen in this setup is
		// UploadavatarActivity.
		assertEquals(UploadavatarActivity.class, openNext().getClass());
		assertFalse(popup().isShowing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		assertTrue(AppCore.getInstance().isLoggedIn());
		assertTrue(AppCore.getInstance().getProcess() instanceof StartProcess);
		assertEquals(uid, AppCore.getInstance().getCurrentUser().getUid());
		// The uid just logged in goes to position 0 of the history, ahead of the earlier account.
		assertEquals(uid, history().get(0));
	}

	@Test
	public void failedLoginsStayOnLogin() {
		String uid = uid(server.store.addUser("secret", 1, "小王"));
		LoginActivity login = openLogin();
		// Pointing the server property at an address that cannot answer makes the request fail, so
		// the request-failure toast appears; the property is restored before the next attempt.
		System.setProperty(AppCore.SERVER_PROPERTY, "http://127.0.0.1:1");
		logIn(login, uid, "secret");
		// The progress dialog stays up while the request is in flight and must be gone once the
		// reply has been handled.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals(login.getString(R.string.login_being), shadowOf(progress).getMessage().toString());
		// waitUntil polls because the failure toast comes from the asynchronous reply, not from
		// the click itself.
		waitUntil(() -> login.getString(R.string.error_request_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progress.isShowing());

		System.setProperty(AppCore.SERVER_PROPERTY, server.url());
		logIn(login, uid, "wrong");
		waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progress.isShowing());

		// With the uid marked forbidden, the right password gets a toast plus a non-cancelable
		// alert carrying the same text.
		LoginApi.setForbidden(server.store, uid, true);
		logIn(login, uid, "secret");
		waitUntil(() -> "该账号已被禁止登录".equals(ShadowToast.getTextOfLatestToast()));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertEquals("该账号已被禁止登录", shadowOf(update).getMessage().toString());
		assertFalse(shadowOf(update).isCancelable());

		// None of the three failures leaves the screen, starts a session or writes to the history.
		assertNull(nextStarted());
		assertFalse(login.isFinishing());
		assertFalse(AppCore.getInstance().isLoggedIn());
		assertTrue(history().isEmpty());
	}

	@Test
	public void savedAccountsArePickedAndDeleted() {
		// With an empty history the drop-down opens no list and only shows the no-more-accounts
		// toast.
		LoginActivity empty = openLogin();
		empty.findViewById(R.id.layout_view_drop).performClick();
		assertEquals(empty.getString(R.string.login_no_more_uid), ShadowToast.getTextOfLatestToast());

		// Two logins put both uids in the history, the later one first; the login screen then
		// prefills the later account and its saved password.
		String first = uid(loginAs(1, "甲"));
		String second = uid(loginAs(0, "乙"));
		AppCore.getInstance().clearAccount();
		LoginActivity login = openLogin();
		assertEquals(second, text(login, R.id.edittext_login_account));
		assertEquals("secret", text(login, R.id.edittext_login_password));

		View drop = login.findViewById(R.id.layout_view_drop);
		drop.performClick();
		assertEquals(List.of(second, first), rows());
		// Tapping a row's uid copies it into the account field and closes the popup.
		row(1).findViewById(R.id.txt_login_user_list_uid).performClick();
		assertFalse(popup().isShowing());
		assertEquals(first, text(login, R.id.edittext_login_account));

		drop.performClick();
		// The delete icon in row 0 removes that uid from the shown list and from the stored
		// history alike.
		row(0).findViewById(R.id.imgView_login_user_delete).performClick();
		assertEquals(List.of(first), rows());
		assertEquals(List.of(first), history());
		// While the popup is open a tap on the drop area closes it, and the next tap opens it
		// again.
		drop.performClick();
		assertFalse(popup().isShowing());
		drop.performClick();
		assertTrue(popup().isShowing());
		// A freshly opened login screen leaves the account field empty here, even though first is
		// still in the history.
		assertEquals("", text(openLogin(), R.id.edittext_login_account));
	}

	@Test
	public void passwordVisibilityAndBack() {
		loginAs(1, "小王");
		AppCore.getInstance().clearAccount();
		LoginActivity login = openLogin();
		EditText password = (EditText) login.findViewById(R.id.edittext_login_password);
		View toggle = login.findViewById(R.id.imgbtn_login_change_pass_type);
		// Each tap on the toggle flips the field between visible and hidden password; masking with
		// TYPE_MASK_VARIATION compares only the variation bits and ignores the text class bits.
		toggle.performClick();
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
		toggle.performClick();
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);

		login.findViewById(R.id.layout_view_drop).performClick();
		assertTrue(popup().isShowing());
		// With the popup open, the first BACK only closes it; a second BACK then finishes the
		// activity.
		back(login);
		assertFalse(popup().isShowing());
		assertFalse(login.isFinishing());
		back(login);
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerFromLogin() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.btn_register).performClick();
		assertEquals(RegisterActivity.class, openNext().getClass());
		assertTrue(login.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithTheTextedCode() {
		// Only a user with a bound mobile can be sent a reset code.
		JsonObject user = server.store.addUser("secret", 1, "小王");
		user.addProperty("mobile", PHONE);
		String uid = uid(user);
		LoginActivity login = openLogin();
		login.findViewById(R.id.txt_login_forgotpassword).performClick();
		Activity forgot = openNext();
		assertEquals(ForgotPassWordActivity.class, forgot.getClass());
		type(forgot, R.id.edittext_forgot_account, uid);
		forgot.findViewById(R.id.btn_forgot_send_code).performClick();
		// The toast shows the number with its middle four digits masked.
		waitUntil(() -> "验证码已发送至手机138****8000".equals(ShadowToast.getTextOfLatestToast()));
		// The code is read from what the stub server stored for the phone, as the user would read
		// it from the text message.
		type(forgot, R.id.edittext_forgot_code, server.store.smsCodes.get(PHONE));
		type(forgot, R.id.edittext_forgot_password, "newpass");
		forgot.findViewById(R.id.btn_forgot_submit).performClick();
		waitUntil(forgot::isFinishing);
		assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());

		// After the reset the old password is refused and the new one logs in and runs the start
		// guide.
		logIn(login, uid, "secret");
		waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		logIn(login, uid, "newpass");
		assertEquals(UploadavatarActivity.class, openNext().getClass());
	}

	@Test
	public void forgottenPasswordErrorsKeepTheOldPassword() {
		JsonObject user = server.store.addUser("secret", 1, "小王");
		String uid = uid(user);
		// The forgotten-password screen is opened directly here, with no login screen beneath it.
		Activity forgot = Robolectric.buildActivity(ForgotPassWordActivity.class).setup().get();
		type(forgot, R.id.edittext_forgot_account, uid);
		forgot.findViewById(R.id.btn_forgot_send_code).performClick();
		waitUntil(() -> "该账号未绑定手机，无法找回密码".equals(ShadowToast.getTextOfLatestToast()));

		// Adding the mobile to the same user object is enough for the next send to succeed, as the
		// following wait shows.
		user.addProperty("mobile", PHONE);
		forgot.findViewById(R.id.btn_forgot_send_code).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("验证码已发送"));
		// Picks a code that cannot match the one sent: 000000, or 111111 when 000000 was sent.
		type(forgot, R.id.edittext_forgot_code, "000000".equals(server.store.smsCodes.get(PHONE)) ? "111111" : "000000");
		type(forgot, R.id.edittext_forgot_password, "newpass");
		forgot.findViewById(R.id.btn_forgot_submit).performClick();
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(forgot.isFinishing());
		// The failed submit leaves the stored password as it was.
		assertEquals("secret", user.get("password").getAsString());
	}

	@Test
	public void logoutOpensLoginAndKeepsTheHistory() {
		String uid = uid(loginAs(1, "小王"));
		// MainActivity is open beneath the settings screen so the test can check that logout
		// finishes both.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
		settings.findViewById(R.id.btn_user_setting_logout).performClick();
		Activity login = openNext();
		assertEquals(LoginActivity.class, login.getClass());
		assertTrue(main.isFinishing());
		assertTrue(settings.isFinishing());
		assertFalse(AppCore.getInstance().isLoggedIn());
		assertFalse(AppCore.getInstance().isSessionValid());
		// Logout ends the session but keeps the uid in the history, and the new login screen
		// prefills it.
		assertEquals(List.of(uid), history());
		assertEquals(uid, text(login, R.id.edittext_login_account));
	}

	@Test
	public void startWithSessionLoadsUnknownAgeFirst() {
		// loginAs leaves a saved session; the server's copy of the user then gains an age and an
		// avatar that the client does not yet know.
		String uid = uid(loginAs(1, "小王"));
		server.store.users.get(uid).addProperty("age", 28);
		server.store.users.get(uid).addProperty("avatar", "/files/none.jpg");
		// The splash screen starts with the saved session, and advancing the clock 2000 ms lets it
		// move on.
		Robolectric.buildActivity(SplashActivity.class).setup();
		advance(2000);
		// Since the saved user had no age, the start loads the user from the server first, which
		// brings age 28 and leads to BatchGreetActivity.
		assertEquals(BatchGreetActivity.class, openNext().getClass());
		assertEquals(Integer.valueOf(28), AppCore.getInstance().getCurrentUser().getAge());
		assertTrue(AppCore.getInstance().getProcess() instanceof StartProcess);
	}

	@Test
	public void startWithKnownAgeUsesTheSavedUser() {
		// Here the age is known at login, so the start uses the saved user; the avatar added on
		// the server afterwards does not reach the client, and the guide opens avatar upload
		// again.
		JsonObject user = server.store.addUser("secret", 1, "小王");
		user.addProperty("age", 30);
		String uid = uid(user);
		logIn(openLogin(), uid, "secret");
		// Consumes the screen started by this login, so the check below sees the one the splash
		// asks for.
		nextScreen();
		user.addProperty("avatar", "/files/none.jpg");
		Robolectric.buildActivity(SplashActivity.class).setup();
		advance(2000);
		assertEquals(UploadavatarActivity.class.getName(), nextScreen());
	}

	// ---- helpers ----

	private static LoginActivity openLogin() {
		// setup runs the activity through create, start and resume, so its views exist and take
		// clicks.
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Types both fields and clicks login; any result arrives asynchronously, so callers wait for
	 * it.
	 */
	private static void logIn(Activity login, String uid, String password) {
		type(login, R.id.edittext_login_account, uid);
		type(login, R.id.edittext_login_password, password);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** The class of the next screen the app asks for, once it asks. */
	private static String nextScreen() {
		// The one-element array lets the lambda pass the class name out; waitUntil keeps calling
		// the lambda until an activity start is recorded.
		final String[] name = new String[1];
		waitUntil(() -> {
			Intent next = nextStarted();
			name[0] = next == null ? null : next.getComponent().getClassName();
			return name[0] != null;
		});
		return name[0];
	}

	private static void back(Activity activity) {
		// BACK is sent as a key down followed by a key up, as a real press arrives.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Reads the uids of AppCore's login history in its stored order.
	 */
	private static List<String> history() {
		List<String> uids = new ArrayList<String>();
		for (UserDetailP user : AppCore.getInstance().getLoginHistory()) {
			uids.add(user.getUid());
		}
		return uids;
	}

	private static PopupWindow popup() {
		// The popup shown last in the application is the saved-account drop-down.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static ListView accountList() {
		ListView list = (ListView) popup().getContentView().findViewById(R.id.listview_userlogin_users);
		// advance(0) runs already-queued work, so the list has laid out its rows before they are
		// read.
		advance(0);
		return list;
	}

	private static View row(int position) {
		return accountList().getChildAt(position);
	}

	/** The accounts the open list shows. */
	private static List<String> rows() {
		ListView list = accountList();
		List<String> uids = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each row's uid text is read from the visible children, so the list gives what the
			// popup shows, top first.
			uids.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_login_user_list_uid)).getText().toString());
		}
		return uids;
	}
}
