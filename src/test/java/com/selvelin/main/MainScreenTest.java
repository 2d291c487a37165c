/*
 * Exercises MainActivity together with MAService, the message polling service, against the stub
 * server. Each test logs in, seeds messages, visits or questions in server.store, runs the service
 * with poll or pollAgain, and checks the main screen or the notification manager. Synchronisation
 * rests on the receiver registered in logIn: every broadcast on AppCore's main action lands in
 * mainActions, and openMain and the poll helpers wait for that list to grow before anything is
 * asserted. RING_ANIM broadcasts are counted apart in rings. The After method unregisters the
 * receiver, tears the screen down if it is still alive and resets AppContext's menuShowing flag,
 * which outlives a single test.
 */
package com.selvelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.presenter.MessagePresenter;
import com.app.core.AppCore;
import com.app.model.AppContext;
import com.app.model.form.Form;
import com.app.service.MessageService;
import com.app.ui.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvelin.main.activity.ChatActivity;
import com.selvelin.main.activity.DetailsActivity;
import com.selvelin.main.activity.FoundActivity;
import com.selvelin.main.activity.FriendMomentActivity;
import com.selvelin.main.activity.MainActivity;
import com.selvelin.main.activity.MessageActivity;
import com.selvelin.main.activity.UserMainActivity;
import com.selvelin.main.activity.YuanFenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: its tabs, the unread badge, the message service and what it hands on (roll
 * banner, question popup, status bar, an open chat), BACK, and the screen's life cycle.
 */
public class MainScreenTest extends AppTest {
	/**
	 * me is the logged-in user and her is the default sender of messages, visits and questions;
	 * both are the stub store's user objects.
	 */
	private JsonObject me;
	private JsonObject her;
	/**
	 * The controller is kept so that tests can pause, resume and destroy the screen themselves.
	 */
	private ActivityController<MainActivity> screen;
	private MainActivity main;
	/** What the main action carried to the main screen: each poll's unread count, tab switches. */
	private final List<Intent> mainActions = new ArrayList<Intent>();
	/**
	 * RING_ANIM broadcasts; one arrives per poll that brings a new notice, so its size counts
	 * those polls.
	 */
	private final List<Intent> rings = new ArrayList<Intent>();
	/**
	 * Both actions arrive at this one receiver, which files each intent into rings or mainActions
	 * by its action.
	 */
	private final BroadcastReceiver listener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			(intent.getAction().equals("RING_ANIM") ? rings : mainActions).add(intent);
		}
	};

	@Before
	public void logIn() {
		me = loginAs(1, "小王");
		her = server.store.addUser("pw", 2, "小红");
		IntentFilter filter = new IntentFilter(AppCore.getInstance().getMainAction());
		filter.addAction("RING_ANIM");
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(listener, filter);
	}

	@After
	public void leave() {
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(listener);
		// A test may already have destroyed the screen, so it is only torn down while still alive.
		if (screen != null && !main.isDestroyed()) {
			screen.pause().stop().destroy();
		}
		// Reset because a test sets this AppContext flag, and it would otherwise carry into the
		// next test.
		AppContext.getInstance().menuShowing = false;
	}

	@Test
	public void tabsOpenTheirScreensAndTheRouterSwitchesThem() {
		openMain();
		// The arrays run in parallel, indexed by tab position 0 to 4.
		String[] titles = { "缘分", "搜爱", "私信", "附近", "我" };
		Class<?>[] screens = { YuanFenActivity.class, FriendMomentActivity.class, MessageActivity.class,
				FoundActivity.class, UserMainActivity.class };
		int[] focusedIcons = { R.drawable.tab_yuanfen_selector, R.drawable.tab_souai_selector,
				R.drawable.tab_sixin_selector, R.drawable.tab_fujin_selector, R.drawable.tab_woo_selector };
		int focused = main.getResources().getColor(R.color.mainColor);
		int plain = main.getResources().getColor(R.color.txt_mainpress);
		for (int i = 0; i < titles.length; i++) {
			tab(i).performClick();
			assertEquals(screens[i], main.getCurrentActivity().getClass());
			// The tapped tab's icon must come from its own selector resource.
			assertEquals(focusedIcons[i], shadowOf(((ImageView) tab(i).findViewById(R.id.img_tabIcon)).getDrawable()).getCreatedFromResId());
			for (int j = 0; j < titles.length; j++) {
				TextView title = (TextView) tab(j).findViewById(R.id.txt_tabTitle);
				assertEquals(titles[j], title.getText().toString());
				// Only the selected tab's title takes the main colour; every other title stays
				// plain.
				assertEquals(j == i ? focused : plain, title.getCurrentTextColor());
			}
		}
		// Router switches happen asynchronously, so each one is waited for instead of checked at
		// once.
		AppCore.getInstance().getFunctionRouter().showThirdTab();
		waitUntil(() -> main.getCurrentActivity() instanceof MessageActivity);
		AppCore.getInstance().getFunctionRouter().showSecondTab();
		waitUntil(() -> main.getCurrentActivity() instanceof FriendMomentActivity);
		AppCore.getInstance().getFunctionRouter().showFirstTab();
		waitUntil(() -> main.getCurrentActivity() instanceof YuanFenActivity);
		assertEquals(focused, ((TextView) tab(0).findViewById(R.id.txt_tabTitle)).getCurrentTextColor());
	}

	@Test
	public void badgeShowsTheServersUnreadCountAsTheServiceHearsOfIt() {
		// Badge by unread count: 9 shows "9" on the small background, 10 switches to the large
		// one, and 150 unread (9 + 1 + 140) is capped at the text "99".
		messages(9);
		openMain();
		assertBadge("9", R.drawable.msg_badge_bg);
		messages(1);
		poll();
		assertBadge("10", R.drawable.msg_badge_bg_large);
		messages(140);
		poll();
		assertBadge("99", R.drawable.msg_badge_bg_large);
		// Once every stored message is read, the badge is hidden and its text cleared.
		for (JsonObject message : server.store.messages) {
			message.addProperty("read", true);
		}
		poll();
		assertEquals(View.GONE, badge().getVisibility());
		assertEquals("", badge().getText().toString());
	}

	@Test
	public void serviceHandsNoticesToTheMainScreenOnce() {
		openMain();
		// A greeting and a question arrive in the same poll, so the banner and the question popup
		// both show.
		server.store.addMessage(uid(her), uid(me), "greet", "你好");
		ask("你喜欢猫吗？", "喜欢", "不喜欢");
		poll();
		// One poll with new notices rings once.
		assertEquals(1, rings.size());
		assertEquals("1", badge().getText().toString());
		assertEquals(View.VISIBLE, roll().getVisibility());
		assertEquals("小红向你打了招呼", text(R.id.txt_roll_content));
		assertEquals(View.VISIBLE, popup().getVisibility());
		assertEquals("小红问了你一个问题\n你喜欢猫吗？", text(R.id.txt_pop_question));
		assertEquals("不喜欢", text(R.id.btn_message_pop_answer2));
		// The question has two answers, so the third answer button stays hidden.
		assertEquals(View.GONE, main.findViewById(R.id.btn_message_pop_answer3).getVisibility());
		main.findViewById(R.id.btn_roll_close).performClick();
		assertEquals(View.GONE, roll().getVisibility());
		// A banner closed by hand stays closed on the next poll of the same data, and no new ring
		// follows.
		pollAgain();
		assertEquals(View.GONE, roll().getVisibility());
		assertEquals(1, rings.size());
		// A greeting from a new user reopens the banner and rings again.
		server.store.addMessage(uid(server.store.addUser("pw", 2, "小李")), uid(me), "greet", "你好");
		pollAgain();
		assertEquals("小李向你打了招呼", text(R.id.txt_roll_content));
		assertEquals(2, rings.size());
	}

	@Test
	public void withoutTheMainScreenNoticesGoToTheStatusBarAndATapOpensTheirScreen() {
		// No main screen is open, so the image message and the visit each become a status bar
		// notification.
		server.store.addMessage(uid(her), uid(me), "image", "/files/1.jpg");
		visit(her);
		poll();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil(() -> shadowOf(manager).size() == 2);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			assertEquals("小红", shadowOf(notification).getContentTitle().toString());
			String text = shadowOf(notification).getContentText().toString();
			assertTrue(text, text.equals("[图片]") || text.equals("小红看过了你"));
			try {
				// send can throw a checked exception; it is wrapped so that any failure fails the
				// test.
				notification.contentIntent.send();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			Intent[] opened = new Intent[1];
			waitUntil(() -> (opened[0] = nextStarted()) != null);
			// The image notice opens ChatActivity and the visit opens DetailsActivity, each with
			// her uid in its Form.
			assertEquals((text.equals("[图片]") ? ChatActivity.class : DetailsActivity.class).getName(),
					opened[0].getComponent().getClassName());
			assertEquals(uid(her), ((Form) opened[0].getSerializableExtra(BaseActivity.PARAM_FORM)).getUid());
		}
	}

	@Test
	public void serviceStopsOnceNoUserIsLoggedIn() {
		AppCore.getInstance().clearAccount();
		// With no user logged in, a started service stops itself once its queued work has run.
		ServiceController<MAService> service = Robolectric.buildService(MAService.class, new Intent()).create().startCommand(0, 1);
		advance(0);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void greetingBackFromTheRollBanner() {
		JsonObject him = server.store.addUser("pw", 2, "小李");
		openMain();
		server.store.addMessage(uid(her), uid(me), "greet", "你好");
		// The banner cycles through the greeting, then her visit, then his, one per ROLL_INTERVAL.
		visit(her);
		visit(him);
		poll();
		assertEquals("小红向你打了招呼", text(R.id.txt_roll_content));
		greetBack();
		assertEquals("打招呼成功，对方回复后会第一时间通知你", lastToast());
		assertTrue(greeted(her));

		advance(MessagePresenter.ROLL_INTERVAL);
		assertEquals("小红看过了你", text(R.id.txt_roll_content));
		// Greeting the same user twice gets the already-greeted toast.
		greetBack();
		assertEquals("你已经和TA打过招呼了", lastToast());

		advance(MessagePresenter.ROLL_INTERVAL);
		assertEquals("小李看过了你", text(R.id.txt_roll_content));
		// A failing server gives the failure toast and stores no greeting to him; the property is
		// then restored.
		System.setProperty(AppCore.SERVER_PROPERTY, "http://127.0.0.1:1");
		greetBack();
		assertEquals("打招呼失败", lastToast());
		assertFalse(greeted(him));
		System.setProperty(AppCore.SERVER_PROPERTY, server.url());

		server.store.addMessage(uid(him), uid(me), "greet", "你好");
		// While the message tab is showing, a new greeting leaves the banner hidden.
		tab(2).performClick();
		poll();
		assertEquals(View.GONE, roll().getVisibility());
	}

	@Test
	public void questionPopupAnswerAndSkipGoToTheServer() {
		openMain();
		server.store.addMessage(uid(her), uid(me), "greet", "你好");
		visit(her);
		JsonObject first = ask("你喜欢猫吗？", "喜欢", "不喜欢");
		poll();
		// The stub server marks a question "shown" once the client reports it displayed; the
		// answer is only clicked after that.
		waitUntil(() -> first.has("shown"));
		main.findViewById(R.id.btn_message_pop_answer2).performClick();
		assertEquals(View.GONE, popup().getVisibility());
		// Answering hides the popup at once, while the chosen text reaches the server
		// asynchronously.
		waitUntil(() -> first.has("answer"));
		assertEquals("不喜欢", first.get("answer").getAsString());
		advance(MessagePresenter.ROLL_INTERVAL);
		assertEquals("小红向你打了招呼", text(R.id.txt_roll_content));

		JsonObject second = ask("周末去爬山吗？", "去", "不去");
		poll();
		// Skipping records the attitude "skip" and sends no answer.
		main.findViewById(R.id.btn_pop_question_skip).performClick();
		waitUntil(() -> second.has("attitude"));
		assertEquals("skip", second.get("attitude").getAsString());
		assertFalse(second.has("answer"));

		// With tab 1 showing, a new question does not bring up the popup.
		tab(1).performClick();
		ask("喜欢看电影吗？", "喜欢", "一般");
		poll();
		assertEquals(View.GONE, popup().getVisibility());
	}

	@Test
	public void backGoesToTheTabFirstThenNeedsASecondPressWithinTwoSeconds() {
		openMain();
		tab(1).performClick();
		// While menuShowing is set, BACK is taken without the exit toast.
		AppContext.getInstance().menuShowing = true;
		back();
		assertNull(ShadowToast.getLatestToast());
		AppContext.getInstance().menuShowing = false;

		back();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Moves the recorded press 2000 ms into the past, so the next press counts as a new first
		// press instead of a second one within two seconds.
		long last = ReflectionHelpers.getField(main, "lastBackPressTime");
		ReflectionHelpers.setField(main, "lastBackPressTime", last - 2000);
		back();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());

		// A press right after the toast finishes the screen and sets AppContext's mainFinished.
		back();
		assertTrue(main.isFinishing());
		assertTrue(AppContext.getInstance().mainFinished);
	}

	@Test
	public void pausedScreenKeepsBannersTillResumedAndADestroyedOneHearsNothing() {
		openMain();
		// Opening the screen starts MAService, and pausing it starts the service again.
		assertEquals(MAService.class.getName(), nextStartedService().getComponent().getClassName());
		screen.pause();
		assertEquals(MAService.class.getName(), nextStartedService().getComponent().getClassName());
		server.store.addMessage(uid(her), uid(me), "greet", "你好");
		// While paused the banner is held back, and it appears once the screen resumes.
		poll();
		assertEquals(View.GONE, roll().getVisibility());
		screen.resume();
		assertEquals(View.VISIBLE, roll().getVisibility());
		assertEquals("小红向你打了招呼", text(R.id.txt_roll_content));

		// After the screen is destroyed, a new message becomes a status bar notification instead.
		screen.pause().stop().destroy();
		server.store.addMessage(uid(her), uid(me), "text", "在吗");
		poll();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil(() -> shadowOf(manager).size() == 1);
	}

	// ---------------------------------------------------------------- helpers

	private void openMain() {
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		main = screen.get();
		// Waits for the first main-action broadcast, so tests begin after the initial unread count
		// has arrived.
		waitUntil(() -> mainActions.size() == 1);
	}

	/** Runs the message service once, as the app starts it, and waits for the server's answer. */
	private void poll() {
		// Taking the count before starting means only a broadcast from this run ends the wait.
		int before = mainActions.size();
		// Each call builds a fresh service instance and starts it as the system would.
		Robolectric.buildService(MAService.class, new Intent()).create().startCommand(0, 1);
		waitUntil(() -> mainActions.size() > before);
	}

	/** Lets the running service poll again by itself, and waits for the server's answer. */
	private void pollAgain() {
		int before = mainActions.size();
		// Advancing by POLL_INTERVAL lets the service already running poll by itself.
		advance(MessageService.POLL_INTERVAL);
		waitUntil(() -> mainActions.size() > before);
	}

	private static Intent nextStartedService() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	private void back() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private void greetBack() {
		int toasts = ShadowToast.shownToastCount();
		main.findViewById(R.id.btn_roll_greet).performClick();
		// The banner hides at once on the tap, while the reply toast comes later, so the toast
		// count is waited on.
		assertEquals(View.GONE, roll().getVisibility());
		waitUntil(() -> ShadowToast.shownToastCount() > toasts);
	}

	private static String lastToast() {
		// Reads the text from the toast's own layout view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message)).getText().toString();
	}

	/** Whether the server holds my greeting to the user. */
	private boolean greeted(JsonObject to) {
		// Scans every stored message for a "greet" from me to that user.
		for (JsonObject message : server.store.messages) {
			if (message.get("from_uid").getAsString().equals(uid(me))
					&& message.get("to_uid").getAsString().equals(uid(to)) && message.get("type").getAsString().equals("greet")) {
				return true;
			}
		}
		return false;
	}

	private void messages(int count) {
		for (int i = 0; i < count; i++) {
			server.store.addMessage(uid(her), uid(me), "text", "消息" + i);
		}
	}

	private void visit(JsonObject from) {
		JsonObject visit = new JsonObject();
		visit.addProperty("from_uid", uid(from));
		visit.addProperty("to_uid", uid(me));
		// time is stored in milliseconds and created_at in seconds.
		visit.addProperty("time", System.currentTimeMillis());
		visit.addProperty("created_at", System.currentTimeMillis() / 1000);
		server.store.visits.add(visit);
	}

	/** A question from her to me, as the server holds it. */
	private JsonObject ask(String question, String... answers) {
		JsonObject entry = new JsonObject();
		// Ids follow the store's current size, so the first question is "q0" and the next "q1".
		entry.addProperty("id", "q" + server.store.questions.size());
		entry.addProperty("from_uid", uid(her));
		entry.addProperty("to_uid", uid(me));
		entry.addProperty("question", question);
		JsonArray options = new JsonArray();
		for (String answer : answers) {
			options.add(answer);
		}
		entry.add("answers", options);
		entry.addProperty("time", System.currentTimeMillis());
		server.store.questions.add(entry);
		return entry;
	}

	private void assertBadge(String count, int background) {
		assertEquals(View.VISIBLE, badge().getVisibility());
		assertEquals(count, badge().getText().toString());
		// The background is checked by the resource it was created from, since the count picks
		// between two.
		assertEquals(background, shadowOf(badge().getBackground()).getCreatedFromResId());
	}

	private View tab(int index) {
		// Tab views are the tab widget's children, in the same order as the titles.
		return main.getTabHost().getTabWidget().getChildAt(index);
	}

	private TextView badge() {
		return (TextView) main.findViewById(R.id.txt_msgCount);
	}

	private View roll() {
		return main.findViewById(R.id.roll_widget);
	}

	private View popup() {
		return main.findViewById(R.id.pop_question_widget);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
