/*
 * Robolectric tests that drive the discover tab and the screens it opens against an in-process
 * fake server, whose store (server.store) each test seeds and later inspects. A test signs in one
 * or two users with loginAs, opens activities, clicks their views, then waits on async work with
 * waitUntil before checking visible texts, the latest toast, the next started intent (through
 * opened) or the stored records. Helpers such as gift, question and shake build store records or
 * sensor events. openChat and scoresWith reach screens the way the app itself does. Tests with two
 * users call switchTo before acting as the other one.
 */
package com.selvelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.app.core.AppCore;
import com.app.core.ResultCallback;
import com.app.foundwidget.ResourceIds.ViewIds;
import com.app.model.form.Form;
import com.app.model.protocol.bean.MessageItemB;
import com.app.model.protocol.bean.MessageItemB.MessageType;
import com.app.ui.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvelin.main.activity.BottleActivity;
import com.selvelin.main.activity.CharmAboutActivity;
import com.selvelin.main.activity.CharmActivity;
import com.selvelin.main.activity.FoundActivity;
import com.selvelin.main.activity.GiftReceiveActivity;
import com.selvelin.main.activity.MainActivity;
import com.selvelin.main.activity.NearbyActivity;
import com.selvelin.main.activity.OnlineActivity;
import com.selvelin.main.activity.RadarActivity;
import com.selvelin.main.activity.ShakeActivity;
import com.selvelin.main.activity.WealthActivity;
import com.selvelin.main.activity.WebActivity;
import com.selvelin.main.activity.YFSplashActivity;
import com.selvelin.main.activity.YfAnswerActivity;
import com.selvelin.main.activity.YfScoreActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The found tab and the screens it opens: bottles, the charm and wealth ranks, shake, online,
 * radar, the nearby page and the yuanfen questions.
 */
public class FoundTest extends AppTest {

	/** The class the app asked to open next, and the uid of its form if any. */
	private static String opened() {
		Intent next = nextStarted();
		// A null result lets a test assert that a click opened nothing, as the online entry does
		// for a user without VIP.
		if (next == null) {
			return null;
		}
		Object form = next.getSerializableExtra(BaseActivity.PARAM_FORM);
		// The greedy pattern drops everything up to the last dot, so a component named
		// com.selvelin.main.activity.ShakeActivity gives "ShakeActivity". A Form extra appends a
		// space and its uid, giving the "DetailsActivity " + uid shape the tests compare against.
		return next.getComponent().getShortClassName().replaceAll(".*\\.", "")
				+ (form instanceof Form ? " " + ((Form) form).getUid() : "");
	}

	private static void clickRow(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// getView with a null convertView builds a fresh row for that position, and the position
		// doubles as the id. This fires the list's item click listener without any layout pass.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** A gift as ProfileApi's /gift/send stores it. */
	private static void gift(JsonObject from, JsonObject to, int amount) {
		// The charm and wealth screens total the amount field, so these records drive the ranks
		// the tests check. time is in milliseconds and created_at in seconds.
		JsonObject gift = new JsonObject();
		gift.addProperty("from_uid", uid(from));
		gift.addProperty("to_uid", uid(to));
		gift.addProperty("gift_id", 1);
		gift.addProperty("quantity", 1);
		gift.addProperty("amount", amount);
		gift.addProperty("time", System.currentTimeMillis());
		gift.addProperty("created_at", System.currentTimeMillis() / 1000);
		server.store.gifts.add(gift);
	}

	@Test
	public void foundTabEntriesOpenTheirScreens() {
		loginAs(1, "小王");
		MainActivity main = open(MainActivity.class);
		// Tab index 3 is the discover tab; its activity is hosted in the tab's
		// LocalActivityManager rather than started as an intent.
		main.getTabHost().setCurrentTab(3);
		FoundActivity found = (FoundActivity) main.getLocalActivityManager().getCurrentActivity();
		assertTrue(texts(found).contains("发现"));
		// entries and screens are parallel arrays: clicking entries[i] must start screens[i], so
		// the two must stay the same length and in the same order.
		int[] entries = { ViewIds.layout_shake, ViewIds.layout_follbottle, ViewIds.layout_searchonline, ViewIds.layout_yfzs,
				ViewIds.layout_gift, ViewIds.layout_charm, ViewIds.layout_wealth };
		Class<?>[] screens = { ShakeActivity.class, BottleActivity.class, OnlineActivity.class, YFSplashActivity.class,
				GiftReceiveActivity.class, CharmActivity.class, WealthActivity.class };
		for (int i = 0; i < entries.length; i++) {
			found.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getSimpleName(), opened());
		}
	}

	@Test
	public void aBottleThrownIsPickedUpByAnotherAndRepliedToInAChat() {
		JsonObject thrower = loginAs(0, "小美");
		BottleActivity sea = open(BottleActivity.class);
		sea.findViewById(R.id.btn_bottle_throw).performClick();
		assertEquals(View.VISIBLE, sea.findViewById(R.id.layout_bottle_dialog).getVisibility());
		((EditText) sea.findViewById(R.id.edit_write_bottle)).setText("愿你今天开心");
		sea.findViewById(R.id.btn_throw_bottle).performClick();
		// Throwing is asynchronous: first wait for the bottle to reach the store, then for the
		// confirmation toast.
		waitUntil(() -> server.store.bottles.size() == 1);
		waitUntil(() -> "瓶子已经扔进大海".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, sea.findViewById(R.id.layout_bottle_dialog).getVisibility());

		loginAs(1, "小王");
		final BottleActivity other = open(BottleActivity.class);
		other.findViewById(R.id.btn_bottle_pick).performClick();
		waitUntil(() -> other.findViewById(R.id.layout_bottle_picked).getVisibility() == View.VISIBLE);
		assertTrue(texts(other).contains("来自 小美 的瓶子"));
		assertTrue(texts(other).contains("愿你今天开心"));
		other.findViewById(R.id.btn_bottle_reply).performClick();
		// Replying opens a chat with the thrower, whose uid travels in the Form extra.
		assertEquals("ChatActivity " + uid(thrower), opened());

		// The sea is empty now: the bottle was picked up once.
		other.findViewById(R.id.btn_bottle_pick).performClick();
		waitUntil(() -> "海里暂时没有瓶子，过会儿再来捞吧".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, other.findViewById(R.id.layout_bottle_picked).getVisibility());
	}

	@Test
	public void backClosesTheOpenBottleDialogBeforeTheScreen() {
		loginAs(0, "小美");
		BottleActivity sea = open(BottleActivity.class);
		sea.findViewById(R.id.btn_bottle_throw).performClick();
		// With the throw dialog open, back only hides the dialog and leaves the activity running.
		sea.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, sea.findViewById(R.id.layout_bottle_dialog).getVisibility());
		assertFalse(sea.isFinishing());
		sea.findViewById(R.id.btn_bottle_throw).performClick();
		((EditText) sea.findViewById(R.id.edit_write_bottle)).setText("   ");
		sea.findViewById(R.id.btn_throw_bottle).performClick();
		waitUntil(() -> "请写下瓶子里的话".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.store.bottles.isEmpty());
		// The first back closes the reopened dialog; only the second finishes the screen.
		sea.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		sea.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(sea.isFinishing());
	}

	@Test
	public void charmRanksUsersByTheGiftsTheyReceived() {
		JsonObject rich = server.store.addUser("x", 1, "大款");
		JsonObject star = server.store.addUser("x", 0, "明星");
		JsonObject me = loginAs(0, "小美");
		// Received totals: star gets 100 + 50 = 150, me gets 20, and rich receives nothing, so
		// rich must not appear in the charm list.
		gift(rich, star, 100);
		gift(me, star, 50);
		gift(rich, me, 20);
		final CharmActivity charm = open(CharmActivity.class);
		waitUntil(() -> texts(charm).contains("魅力值 150"));
		List<String> shown = texts(charm);
		assertTrue(shown.indexOf("明星") < shown.indexOf("小美"));
		assertTrue(shown.contains("魅力值 20"));
		assertFalse(shown.contains("大款"));
		// Row 0 is the top of the rank, star with 150, and tapping it opens that user's details.
		clickRow(charm, R.id.lv_charm_rank, 0);
		assertEquals("DetailsActivity " + uid(star), opened());
		charm.findViewById(R.id.txt_charm_about).performClick();
		// The charm explanation is a separate activity, unlike the wealth screen, which shows an
		// in-page widget.
		Activity about = openNext();
		assertEquals(CharmAboutActivity.class, about.getClass());
		assertTrue(texts(about).contains("关于魅力值"));
	}

	@Test
	public void wealthRanksUsersByTheGiftsTheySentAndBackClosesItsExplanation() {
		JsonObject rich = server.store.addUser("x", 1, "大款");
		JsonObject star = server.store.addUser("x", 0, "明星");
		JsonObject me = loginAs(1, "小王");
		// Sent totals: rich sends 100 + 30 = 130, me sends 50, and star sends nothing, so star
		// must not appear in the wealth list.
		gift(rich, star, 100);
		gift(rich, me, 30);
		gift(me, star, 50);
		final WealthActivity wealth = open(WealthActivity.class);
		waitUntil(() -> texts(wealth).contains("财富值 130"));
		List<String> shown = texts(wealth);
		assertTrue(shown.indexOf("大款") < shown.indexOf("小王"));
		assertTrue(shown.contains("财富值 50"));
		assertFalse(shown.contains("明星"));
		// Row 1 is the second rank, me with 50.
		clickRow(wealth, R.id.lv_charm_rank, 1);
		assertEquals("DetailsActivity " + uid(me), opened());
		wealth.findViewById(R.id.txt_charm_about).performClick();
		assertEquals(View.VISIBLE, wealth.findViewById(R.id.widget_wealthabout).getVisibility());
		assertTrue(texts(wealth).contains("关于财富值"));
		// Back first hides the explanation widget and only finishes the screen once it is gone.
		wealth.onBackPressed();
		assertEquals(View.GONE, wealth.findViewById(R.id.widget_wealthabout).getVisibility());
		assertFalse(wealth.isFinishing());
		wealth.onBackPressed();
		assertTrue(wealth.isFinishing());
	}

	private static void shake(float x) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The x value carries the shake strength, with gravity on z so that a device at rest reads
		// about 9.8.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0f, 9.8f }).build());
	}

	@Test
	public void aShakeFindsAnotherUserWhoseProfileOpensOnATap() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer must be registered before ShakeActivity opens, or getDefaultSensor
		// finds no sensor to listen on.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		loginAs(1, "小王");
		final ShakeActivity shake = open(ShakeActivity.class);
		// A strong shake with no other user in the store ends in the "nobody found" toast and no
		// popup.
		shake(20f);
		waitUntil(() -> "没有摇到人，再试一次吧".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, shake.findViewById(R.id.layout_shake_pop).getVisibility());

		JsonObject other = server.store.addUser("x", 0, "小美");
		// A weak reading of 2 leaves the popup hidden even after 100 ms have passed, while -20
		// does show it, so a strong reading triggers in either direction.
		shake(2f);
		advance(100);
		assertEquals(View.GONE, shake.findViewById(R.id.layout_shake_pop).getVisibility());
		shake(-20f);
		waitUntil(() -> shake.findViewById(R.id.layout_shake_pop).getVisibility() == View.VISIBLE);
		assertTrue(texts(shake).contains("小美"));
		shake.findViewById(R.id.layout_shake_pop).performClick();
		assertEquals("DetailsActivity " + uid(other), opened());
	}

	@Test
	public void theNearbyPageOpensShakeRadarOnlineAndTheLoveStories() {
		loginAs(1, "小王");
		NearbyActivity nearby = open(NearbyActivity.class);
		nearby.findViewById(R.id.view_yaoyiyao).performClick();
		assertEquals("ShakeActivity", opened());
		nearby.findViewById(R.id.view_nearby).performClick();
		assertEquals("RadarActivity", opened());
		nearby.findViewById(R.id.view_search_online).performClick();
		// Without VIP the online entry opens nothing and shows the pay prompt instead.
		assertNull(opened());
		assertEquals(nearby.getString(R.string.nearby_pay_online), ShadowToast.getTextOfLatestToast());
		nearby.findViewById(R.id.view_love_show).performClick();
		Activity web = openNext();
		assertEquals(WebActivity.class, web.getClass());
		// The love stories page loads from the fake server's own base URL.
		assertEquals(server.url() + "/m/love_stories", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void onlineListsTheUsersSignedInNowToAUserWhoMayViewThem() {
		// Signing in as 小美 first makes her an online user before 小王 takes over the session.
		loginAs(0, "小美");
		JsonObject me = loginAs(1, "小王");
		server.store.addUser("x", 0, "离线的人");
		final OnlineActivity refused = open(OnlineActivity.class);
		waitUntil(() -> texts(refused).contains("开通VIP后才能查看在线的用户"));

		// Only the store record changes here; loadUserInfo reloads the client's copy, and waiting
		// for its callback makes sure the VIP flag is present before the screen opens. The
		// one-element array lets the callback set a value the lambda can read.
		me.addProperty("vip", true);
		final boolean[] refreshed = new boolean[1];
		AppCore.getInstance().loadUserInfo(new ResultCallback<Boolean>() {
			@Override
			public void onResult(Boolean ok) {
				refreshed[0] = ok;
			}
		});
		waitUntil(() -> refreshed[0]);
		NearbyActivity nearby = open(NearbyActivity.class);
		nearby.findViewById(R.id.view_search_online).performClick();
		final Activity online = openNext();
		assertEquals(OnlineActivity.class, online.getClass());
		waitUntil(() -> texts(online).contains("小美"));
		// The list leaves out the viewer and any user who never signed in.
		assertFalse(texts(online).contains("小王"));
		assertFalse(texts(online).contains("离线的人"));
	}

	@Test
	public void radarListsTheUsersNearMyLocationNearestFirst() {
		JsonObject far = server.store.addUser("x", 0, "远的");
		far.addProperty("lat", 31.23);
		far.addProperty("lng", 121.47);
		JsonObject near = server.store.addUser("x", 0, "近的");
		near.addProperty("lat", 39.95);
		near.addProperty("lng", 116.40);
		server.store.addUser("x", 0, "没有位置的");
		JsonObject me = loginAs(1, "小王");
		final RadarActivity noPlace = open(RadarActivity.class);
		// Before a location is available, the radar shows a message instead of a list.
		waitUntil(() -> texts(noPlace).contains("无法获取你的位置"));

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.90);
		here.setLongitude(116.40);
		// Permission and a simulated fix are both set before the second radar opens so that it has
		// a position to send.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(here);
		final RadarActivity radar = open(RadarActivity.class);
		waitUntil(() -> texts(radar).contains("近的"));
		List<String> shown = texts(radar);
		assertTrue(shown.indexOf("近的") < shown.indexOf("远的"));
		assertFalse(shown.contains("没有位置的"));
		// near differs from here by 0.05 degrees of latitude, which is about 5.56 km and is shown
		// rounded as "5.6km". far, near the other coordinates, sorts after it, and the user with
		// no coordinates is left out.
		assertTrue(shown.contains("5.6km"));
		// Row 1 is the second nearest, which is far.
		clickRow(radar, R.id.lv_radar, 1);
		assertEquals("DetailsActivity " + uid(far), opened());
	}

	private static Activity openChat(JsonObject with) {
		Form form = new Form();
		form.setUid(uid(with));
		// The chat is opened through the app's function router with a Form carrying the partner's
		// uid, the same path the app uses.
		AppCore.getInstance().getFunctionRouter().openChat(form);
		return openNext();
	}

	/** The chat's row of the given kind, once it shows. */
	private static View chatRow(Activity chat, final MessageType type) {
		final ListView list = ((PullToRefreshListView) chat.findViewById(R.id.prl_message_chat)).getRefreshableView();
		final int[] at = new int[1];
		// The adapter fills asynchronously, so the scan repeats until an item of the wanted type
		// exists. at[0] keeps the matching index outside the lambda, which cannot assign a plain
		// local.
		waitUntil(() -> {
			for (at[0] = 0; at[0] < list.getAdapter().getCount(); at[0]++) {
				Object item = list.getAdapter().getItem(at[0]);
				if (item instanceof MessageItemB && ((MessageItemB) item).messageType == type) {
					return true;
				}
			}
			return false;
		});
		// The returned row is freshly built by the adapter, and clicks on it run the listeners
		// that row sets up.
		return list.getAdapter().getView(at[0], null, list);
	}

	/** The score screen with the scores handed over as a chat's score row hands them. */
	private static YfScoreActivity scoresWith(JsonObject user) {
		// YfScoreActivity reads its scores from the "yf_yuanfens" temp data, so the request must
		// finish before the screen opens.
		AppCore.getInstance().requestMatchScores(uid(user), result -> AppCore.getInstance().setTempData("yf_yuanfens", result));
		waitUntil(() -> AppCore.getInstance().getTempData("yf_yuanfens") != null);
		return open(YfScoreActivity.class);
	}

	private static void choose(Activity activity, int layoutId, int row, int option) {
		// Each row of the layout holds one question's RadioGroup; option is the index of the
		// button within that group.
		RadioGroup group = (RadioGroup) ((LinearLayout) activity.findViewById(layoutId)).getChildAt(row).findViewById(R.id.rg_yf_options);
		group.check(group.getChildAt(option).getId());
	}

	private static JsonObject question(String qid, int... idAndAnswer) {
		JsonObject question = new JsonObject();
		question.addProperty("qid", qid);
		JsonArray items = new JsonArray();
		// idAndAnswer is read in id/answer pairs and must have even length. For example
		// question("q1", 1, 2, 2, 0) gives items [{id:"1",answer:2},{id:"2",answer:0}].
		for (int i = 0; i < idAndAnswer.length; i += 2) {
			JsonObject item = new JsonObject();
			item.addProperty("id", String.valueOf(idAndAnswer[i]));
			item.addProperty("answer", idAndAnswer[i + 1]);
			items.add(item);
		}
		question.add("items", items);
		return question;
	}

	@Test
	public void myYuanfenQuestionIsSetFromTheFoundTab() {
		loginAs(0, "小美");
		final YFSplashActivity splash = open(YFSplashActivity.class);
		final LinearLayout rows = (LinearLayout) splash.findViewById(R.id.layout_yfsplash_questions);
		// The setup screen lists six question rows once they load, and submitting with none chosen
		// is refused.
		waitUntil(() -> rows.getChildCount() == 6);
		assertTrue(texts(splash).contains("你还没有设置自己的问题"));
		splash.findViewById(R.id.btn_yfsplash_submit).performClick();
		waitUntil(() -> "请至少选择一道问题和你希望的答案".equals(ShadowToast.getTextOfLatestToast()));

		choose(splash, R.id.layout_yfsplash_questions, 0, 2);
		choose(splash, R.id.layout_yfsplash_questions, 4, 0);
		splash.findViewById(R.id.btn_yfsplash_submit).performClick();
		waitUntil(() -> "你的问题已保存".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(texts(splash).contains("我的问题：已选 2 道题"));
		JsonObject mine = server.store.yfQuestions.values().iterator().next();
		// Row 0 with option 2 and row 4 with option 0 are stored as ids "1" and "5", so question
		// ids are the row index plus one.
		assertEquals("[{\"id\":\"1\",\"answer\":2},{\"id\":\"5\",\"answer\":0}]", mine.get("items").toString());

		final YFSplashActivity again = open(YFSplashActivity.class);
		waitUntil(() -> texts(again).contains("我的问题：已选 2 道题"));
	}

	@Test
	public void anInvitationInTheChatIsAnsweredAndTheScoresShowToBoth() {
		JsonObject man = loginAs(1, "小王");
		JsonObject woman = loginAs(0, "小美");
		// The woman's question expects answer 2 for id 1 and answer 0 for id 2.
		server.store.yfQuestions.put(uid(woman), question("q1", 1, 2, 2, 0));
		Activity chat = openChat(man);
		chat.findViewById(R.id.iv_action_yf).performClick();
		chatRow(chat, MessageType.Yf_Button).findViewById(R.id.btn_yf_contnt).performClick();
		chatRow(chat, MessageType.Yf_Wait);

		switchTo(man);
		chatRow(openChat(woman), MessageType.Yf_Answer).performClick();
		final Activity answer = openNext();
		assertEquals(YfAnswerActivity.class, answer.getClass());
		waitUntil(() -> texts(answer).contains("你能接受异地恋吗？"));
		// Answering 2 matches id 1 and answering 1 misses id 2, so one of two matches gives 50%.
		choose(answer, R.id.layout_yfanswer_questions, 0, 2);
		choose(answer, R.id.layout_yfanswer_questions, 1, 1);
		answer.findViewById(R.id.btn_yfanswer_submit).performClick();
		final Activity score = openNext();
		assertEquals(YfScoreActivity.class, score.getClass());
		waitUntil(() -> texts(score).contains("我符合TA:50%的要求"));
		assertTrue(texts(score).contains("小王回答了小美的问题"));
		// The man has no question of his own in the store, and the button leads him to the
		// question setup screen.
		score.findViewById(R.id.btn_yf_send_answer).performClick();
		final Activity set = openNext();
		assertEquals(YFSplashActivity.class, set.getClass());
		waitUntil(() -> ((LinearLayout) set.findViewById(R.id.layout_yfsplash_questions)).getChildCount() == 6);

		switchTo(woman);
		chatRow(openChat(man), MessageType.Yf_Normal).performClick();
		final Activity mine = openNext();
		assertEquals(YfScoreActivity.class, mine.getClass());
		waitUntil(() -> texts(mine).contains("TA符合我:50%的要求"));
		assertTrue(texts(mine).contains("小王回答了小美的问题"));
		// On the asker's side the scores screen hides the send button and offers a mail button
		// that opens a chat with the answerer.
		assertEquals(View.GONE, mine.findViewById(R.id.btn_yf_send_answer).getVisibility());
		mine.findViewById(R.id.btn_yf_mail).performClick();
		assertEquals("ChatActivity " + uid(man), opened());
	}

	@Test
	public void fromTheScoresOneInvitesOnceAndAnswersAChangedQuestionInFull() {
		JsonObject man = loginAs(1, "小王");
		JsonObject woman = loginAs(0, "小美");
		server.store.yfQuestions.put(uid(woman), question("q1", 1, 2));
		server.store.yfQuestions.put(uid(man), question("q2", 3, 1));
		// The woman has already answered the man's q2, so the score screen, seen by her, offers to
		// invite him to answer hers.
		JsonObject answered = new JsonObject();
		answered.addProperty("qid", "q2");
		answered.addProperty("question_uid", uid(man));
		answered.addProperty("answer_uid", uid(woman));
		answered.addProperty("score", 100);
		server.store.yfAnswers.add(answered);
		final YfScoreActivity score = scoresWith(man);
		waitUntil(() -> texts(score).contains("请TA回答我的问题"));
		score.findViewById(R.id.btn_yf_send_answer).performClick();
		waitUntil(() -> server.store.messages.size() == 1);
		// A second invite is refused with a toast and adds no message.
		score.findViewById(R.id.btn_yf_send_answer).performClick();
		waitUntil(() -> "你已经邀请过TA了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.store.messages.size());

		// Once the man's question is q3, her stored answer for q2 no longer counts and the button
		// offers to answer instead.
		server.store.yfQuestions.put(uid(man), question("q3", 4, 0, 6, 1));
		final YfScoreActivity changed = scoresWith(man);
		waitUntil(() -> texts(changed).contains("回答TA的问题"));
		changed.findViewById(R.id.btn_yf_send_answer).performClick();
		final Activity answer = openNext();
		waitUntil(() -> texts(answer).contains("你喜欢小孩吗？"));
		// Choosing only row 1 leaves row 0 blank, and a partial answer is refused.
		choose(answer, R.id.layout_yfanswer_questions, 1, 1);
		answer.findViewById(R.id.btn_yfanswer_submit).performClick();
		waitUntil(() -> "请回答全部问题".equals(ShadowToast.getTextOfLatestToast()));
		// Option 0 for id 4 and option 1 for id 6 both match q3, giving 100%.
		choose(answer, R.id.layout_yfanswer_questions, 0, 0);
		answer.findViewById(R.id.btn_yfanswer_submit).performClick();
		final Activity scores = openNext();
		waitUntil(() -> texts(scores).contains("我符合TA:100%的要求"));
		// The new answer replaces the q2 record instead of adding a second one.
		assertEquals("q3", server.store.yfAnswers.get(0).get("qid").getAsString());
		assertEquals(1, server.store.yfAnswers.size());
	}
}
