/*
 * Drives the search list on MainActivity's first tab and on SouyuanActivity, using accounts put
 * straight into the server's store. The rows are read back as uids from the adapter items of the
 * PullToRefreshListView. Paging and refresh use pull, which scrolls the list and then sends a
 * synthetic drag. Filters use choose, which sets a condition spinner and waits for the exact uids
 * expected. Greet and follow results are checked by scanning the store's message and follow lists
 * under the store's lock.
 */
package com.selvelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.core.AppCore;
import com.app.model.form.Form;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.ui.BaseActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvelin.main.activity.DetailsActivity;
import com.selvelin.main.activity.MainActivity;
import com.selvelin.main.activity.RegisterActivity;
import com.selvelin.main.activity.SouyuanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search screens: the first tab (YuanFenActivity) and the souyuan screen, against the server
 * stand-in.
 */
public class SearchTest extends AppTest {
	/** A man looks for women: the list of the yuanfen tab in pages, pulled up and down; no ad rows. */
	@Test
	public void yuanfenTabListsTheOtherSexInPages() {
		// The signed-in man should see only the twelve women, not the extra man "x".
		loginAs(1, "我");
		List<String> women = new ArrayList<String>();
		for (int i = 0; i < 12; i++) {
			women.add(uid(woman("女" + i, 25, "北京", "165", "8000")));
		}
		server.store.addUser("x", 1, "男");
		Activity tab = yuanfenTab();
		// The first page holds the first 10 women in creation order.
		assertEquals(women.subList(0, 10), uids(tab));
		assertTrue(texts(tab).containsAll(Arrays.asList("找缘分", "只看在线", "女0", "25岁", "内心独白:", "打招呼", "关注")));
		// A pull up from the end loads the last 2, for 12; a further pull up finds no more and
		// shows the no-data toast.
		pull(tab, false);
		waitUntil(() -> uids(tab).size() == 12);
		assertEquals(women, uids(tab));
		pull(tab, false);
		waitUntil(() -> tab.getString(R.string.souyuan_no_data).equals(ShadowToast.getTextOfLatestToast()));
		// A pull down refreshes the list back to the first page of 10.
		pull(tab, true);
		waitUntil(() -> uids(tab).size() == 10);
		ListView list = list(tab).getRefreshableView();
		for (int i = 0; i < list.getCount(); i++) {
			Object row = list.getItemAtPosition(i);
			// Positions with no item are allowed; any user row must not be an ad row.
			assertTrue(row == null || ((UserSimpleB) row).infoType != UserSimpleB.SearchInfoType.ADV);
		}
	}

	/**
	 * The condition popup's spinners filter by province, height, income and age, and find a woman
	 * registered through the app as its register screen gives her area, height and income.
	 */
	@Test
	public void conditionPopupFiltersAndFindsARegisteredUser() {
		// A woman registers through the register screen with area, height and income picked by
		// label; the test waits until the store holds her.
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.rb_regist_woman).performClick();
		select(register, R.id.spn_regist_area, R.array.reg_area, "上海");
		select(register, R.id.spn_regist_height, R.array.reg_height, "170厘米");
		select(register, R.id.spn_regist_income, R.array.reg_income, "5000-10000元");
		register.findViewById(R.id.btn_regist).performClick();
		waitUntil(() -> !server.store.allUsers().isEmpty());
		String registered = uid(server.store.allUsers().get(0));
		// Each woman fails one filter: 小北 by province, 小高 by height 180, 小穷 by income 3000. 小青
		// alone is expected to pass the 23-26 age step.
		String young = uid(woman("小青", 24, "上海", "168", "8000"));
		String tall = uid(woman("小高", 24, "上海", "180", "8000"));
		String poor = uid(woman("小穷", 24, "上海", "168", "3000"));
		woman("小北", 24, "北京", "168", "8000");
		loginAs(1, "我");
		Activity tab = yuanfenTab();
		tab.findViewById(R.id.layout_condition).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View conditions = popup.getContentView();
		// The filters add up, because each choose keeps the earlier choices: province leaves 4,
		// height 3, income 2, age 1. Raising income to 10000 then leaves none and shows the
		// no-data toast.
		choose(tab, conditions, R.id.spn_souyuan_province, R.array.souyuan_search_province, "上海",
				registered, young, tall, poor);
		choose(tab, conditions, R.id.spn_souyuan_height, R.array.souyuan_search_height, "166-170cm",
				registered, young, poor);
		choose(tab, conditions, R.id.spn_souyuan_income, R.array.souyuan_search_income, "5000元以上", registered, young);
		choose(tab, conditions, R.id.spn_souyuan_age, R.array.souyuan_search_age, "23-26岁", young);
		choose(tab, conditions, R.id.spn_souyuan_income, R.array.souyuan_search_income, "10000元以上");
		assertEquals(tab.getString(R.string.souyuan_no_data), ShadowToast.getTextOfLatestToast());
		// Confirming closes the popup, and the tab's title shows the girl-search text.
		conditions.findViewById(R.id.btn_pop_confirm).performClick();
		assertFalse(popup.isShowing());
		assertTrue(texts(tab).contains(tab.getString(R.string.souyuan_condition_search_girl)));
	}

	/**
	 * From a row: greet (the server's word each time, the fourth past the presenter's three
	 * notices; a second greet is refused), follow, and the row opens the profile.
	 */
	@Test
	public void yuanfenRowGreetsFollowsAndOpensTheProfile() {
		JsonObject me = loginAs(1, "我");
		List<String> women = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			women.add(uid(woman("女" + i, 25, "北京", "165", "8000")));
		}
		Activity tab = yuanfenTab();
		// Each row's greet button relabels at once; the loop then waits for both the server
		// message and the success toast, and resets toasts so the next wait cannot match an old
		// toast.
		for (int i = 0; i < 4; i++) {
			View greet = row(tab, i).findViewById(R.id.btn_greet);
			greet.performClick();
			assertEquals("已打招呼", label(greet));
			final String to = women.get(i);
			waitUntil(() -> has(server.store.messages, uid(me), to, "greet") && "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
		}
		// A second greet to the first woman is refused by the server's toast.
		row(tab, 0).findViewById(R.id.btn_greet).performClick();
		waitUntil(() -> "你已经和TA打过招呼了".equals(ShadowToast.getTextOfLatestToast()));

		View follow = row(tab, 1).findViewById(R.id.btn_fource);
		follow.performClick();
		assertEquals("已关注", label(follow));
		waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// Follow records are matched without a type.
		assertTrue(has(server.store.follows, uid(me), women.get(1), null));

		// Clears earlier intents so assertProfileOpened reads the one started by the row click.
		drainStarted();
		row(tab, 2).findViewById(R.id.layout_souyuan_item_touch).performClick();
		assertProfileOpened(women.get(2));
	}

	/** "只看在线": refused with the pay notice to a user without the right, the users online to a VIP. */
	@Test
	public void onlineOnlyIsForAVip() {
		JsonObject me = loginAs(1, "我");
		String online = uid(woman("在线", 25, "北京", "165", "8000"));
		// Only the first woman gets a session, which makes her the online one.
		server.store.newSession(online);
		String away = uid(woman("离线", 25, "北京", "165", "8000"));
		Activity tab = yuanfenTab();
		// Without VIP the click shows the pay toast and leaves both women listed; after vip is set
		// on the server account, the same click lists only the online one.
		tab.findViewById(R.id.btn_top_right).performClick();
		waitUntil(() -> tab.getString(R.string.nearby_pay_online).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList(online, away), uids(tab));
		me.addProperty("vip", true);
		tab.findViewById(R.id.btn_top_right).performClick();
		waitUntil(() -> uids(tab).equals(Arrays.asList(online)));
	}

	/** The souyuan screen: the list, a spinner filter and its "any", paging to the end. */
	@Test
	public void souyuanListsFiltersAndPages() {
		loginAs(1, "我");
		List<String> women = new ArrayList<String>();
		for (int i = 0; i < 12; i++) {
			// Only woman 5 is in 上海.
			women.add(uid(woman("女" + i, 25, i == 5 ? "上海" : "北京", "165", "8000")));
		}
		Activity screen = Robolectric.buildActivity(SouyuanActivity.class).setup().get();
		waitUntil(() -> uids(screen).size() == 10);
		assertTrue(texts(screen).containsAll(Arrays.asList("找缘分", "在线用户", "女0", "25岁 | 165cm | 8000", "打招呼")));
		pull(screen, false);
		waitUntil(() -> uids(screen).equals(women));
		pull(screen, false);
		waitUntil(() -> screen.getString(R.string.souyuan_no_data).equals(ShadowToast.getTextOfLatestToast()));
		// The spinners sit on the screen itself, so its decor view is searched for them.
		choose(screen, screen.getWindow().getDecorView(), R.id.spn_souyuan_province, R.array.souyuan_search_province,
				"上海", women.get(5));
		// With no expected uids, choose waits for an empty list. After 收入不限 the list is refreshed
		// by a pull down; the 上海 filter still holds, so only woman 5 shows.
		choose(screen, screen.getWindow().getDecorView(), R.id.spn_souyuan_income, R.array.souyuan_search_income, "10000元以上");
		choose(screen, screen.getWindow().getDecorView(), R.id.spn_souyuan_income, R.array.souyuan_search_income, "收入不限");
		pull(screen, true);
		waitUntil(() -> uids(screen).equals(Arrays.asList(women.get(5))));
	}

	/** The souyuan screen: greet from a row, the row opens the profile, online users for a VIP only. */
	@Test
	public void souyuanGreetsOpensTheProfileAndShowsOnlineToAVip() {
		JsonObject me = loginAs(1, "我");
		String online = uid(woman("在线", 25, "北京", "165", "8000"));
		server.store.newSession(online);
		String away = uid(woman("离线", 25, "北京", "165", "8000"));
		Activity screen = Robolectric.buildActivity(SouyuanActivity.class).setup().get();
		waitUntil(() -> uids(screen).size() == 2);
		// Greets the second row, the woman without a session.
		TextView greet = (TextView) row(screen, 1).findViewById(R.id.btn_souyuan_greet);
		greet.performClick();
		assertEquals("已打招呼", greet.getText().toString());
		waitUntil(() -> has(server.store.messages, uid(me), away, "greet") && "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));

		drainStarted();
		row(screen, 0).performClick();
		assertProfileOpened(online);

		screen.findViewById(R.id.btn_top_right).performClick();
		assertEquals(screen.getString(R.string.nearby_pay_online), ShadowToast.getTextOfLatestToast());
		me.addProperty("vip", true);
		// After vip is set on the server, the user info is reloaded, and the test waits for its
		// callback before pressing top-right again.
		final Boolean[] loaded = new Boolean[1];
		AppCore.getInstance().loadUserInfo(result -> loaded[0] = result);
		waitUntil(() -> loaded[0] != null);
		screen.findViewById(R.id.btn_top_right).performClick();
		waitUntil(() -> uids(screen).equals(Arrays.asList(online)));
	}

	// ---------------------------------------------------------------- helpers

	private static JsonObject woman(String nickname, int age, String province, String height, String income) {
		// Adds a woman (sex 0) whose height and income are stored as strings.
		JsonObject user = server.store.addUser("x", 0, nickname);
		user.addProperty("age", age);
		user.addProperty("province", province);
		user.addProperty("height", height);
		user.addProperty("income", income);
		return user;
	}

	/** Whether the server holds a record from one user to another (of the type, if one is given). */
	private static boolean has(List<JsonObject> records, String from, String to, String type) {
		// Scans under the store's lock, since requests may still be served while the records are
		// read.
		synchronized (server.store) {
			for (JsonObject record : records) {
				if (record.get("from_uid").getAsString().equals(from) && record.get("to_uid").getAsString().equals(to)
						&& (type == null || type.equals(record.get("type").getAsString()))) {
					return true;
				}
			}
		}
		return false;
	}

	/** The main screen's first tab, once its first page has come. */
	private static Activity yuanfenTab() {
		// The first tab is the current activity of MainActivity's LocalActivityManager; the wait
		// ends once it lists at least one user.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity tab = main.getLocalActivityManager().getCurrentActivity();
		waitUntil(() -> !uids(tab).isEmpty());
		return tab;
	}

	private static PullToRefreshListView list(Activity screen) {
		return (PullToRefreshListView) screen.findViewById(R.id.prl_souyuan);
	}

	/** The users in the list's rows, in order. */
	private static List<String> uids(Activity screen) {
		// Only UserSimpleB items are kept, so positions without a user are skipped.
		ListView list = list(screen).getRefreshableView();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof UserSimpleB) {
				out.add(((UserSimpleB) item).getUid());
			}
		}
		return out;
	}

	/** The row of a list position, scrolled into view. */
	private static View row(Activity screen, int position) {
		ListView list = list(screen).getRefreshableView();
		// Offsets by the header count and scrolls there, then converts to a child index. For
		// example, position 2 with one header and first visible 3 gives child 0.
		int at = position + list.getHeaderViewsCount();
		list.setSelection(at);
		advance(100);
		return list.getChildAt(at - list.getFirstVisiblePosition());
	}

	private static String label(View button) {
		// The button is a ViewGroup whose first child is the TextView holding its label.
		return ((TextView) ((ViewGroup) button).getChildAt(0)).getText().toString();
	}

	/** A finger pulling the list down from its top, or up from its end. */
	private static void pull(Activity screen, boolean down) {
		PullToRefreshListView pull = list(screen);
		ListView list = pull.getRefreshableView();
		// Starts at the top, or near the end at count - 2, so the drag begins at the edge that
		// triggers that pull.
		list.setSelection(down ? 0 : list.getCount() - 2);
		advance(100);
		long t = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f;
		// Starts 20 px inside the edge and makes 15 moves of 40 px, 10 ms apart, for a 600 px drag
		// released at 200 ms; the clock then advances 1000 ms for the load.
		float y = down ? 20 : pull.getHeight() - 20;
		float step = down ? 40 : -40;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 15; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + step * 15, 0));
		advance(1000);
	}

	private static void select(Activity screen, int spinnerId, int arrayId, String item) {
		// Picks the spinner item by its label in the array resource.
		List<String> items = Arrays.asList(screen.getResources().getStringArray(arrayId));
		((Spinner) screen.findViewById(spinnerId)).setSelection(items.indexOf(item));
		advance(100);
	}

	/** Picks an item of a condition spinner and waits for the list to show just the users expected. */
	private void choose(Activity screen, View conditions, int spinnerId, int arrayId, String item, String... expected) {
		// Finishes pending requests first, so an earlier load cannot change the list during the
		// wait; the label must exist in the array.
		finishRequests();
		List<String> items = Arrays.asList(screen.getResources().getStringArray(arrayId));
		assertNotEquals(-1, items.indexOf(item));
		((Spinner) conditions.findViewById(spinnerId)).setSelection(items.indexOf(item));
		advance(100);
		waitUntil(() -> uids(screen).equals(Arrays.asList(expected)));
	}

	private static void drainStarted() {
		// Discards every started intent still queued.
		while (nextStarted() != null) {
		}
	}

	private static void assertProfileOpened(String uid) {
		// The row must start DetailsActivity with a Form carrying the woman's uid.
		Intent next = nextStarted();
		assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(uid, ((Form) next.getSerializableExtra(BaseActivity.PARAM_FORM)).getUid());
	}
}
