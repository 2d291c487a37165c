/*
 * Opens the profile, report, photo viewer, gift shop, gift list, visitor and follower screens
 * through Robolectric. It seeds the test server's store with users and records, then checks both
 * the texts on screen and what the store recorded. Screens start from intents whose Form carries
 * the uid of the profile's user. Tests wait on a screen's own text or on a toast before asserting,
 * since replies arrive after the click. Helpers build a full woman profile, read texts and
 * drawables, open the top-right dropdown, build list rows from the adapter and drag a
 * pull-to-refresh list with synthetic touch events.
 */
package com.selvelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.activity.PhotoActivity;
import com.app.core.AppCore;
import com.app.model.form.Form;
import com.app.resource.AppResources;
import com.app.ui.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvelin.main.activity.AvatarActivity;
import com.selvelin.main.activity.ChatActivity;
import com.selvelin.main.activity.ConcernedActivity;
import com.selvelin.main.activity.DetailsActivity;
import com.selvelin.main.activity.DialogActivity;
import com.selvelin.main.activity.GiftReceiveActivity;
import com.selvelin.main.activity.GiftShopActivity;
import com.selvelin.main.activity.LookedMeActivity;
import com.selvelin.main.activity.UserreportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

/**
 * Profiles, the report, the photo viewer, the gift shop and gift lists, who looked at me and who
 * follows me, run as a user runs them against the server stand-in.
 */
public class ProfileTest extends AppTest {

	/** A woman with a full profile as the server keeps it: photos, a voice greeting, a phone, conditions. */
	static JsonObject woman(String nickname) {
		// The sex value 2 is what nextUserSkipsSameSexAndBlacklisted compares against: users added
		// with 1 share the male caller's sex and are skipped.
		JsonObject b = server.store.addUser("secret", 2, nickname);
		b.addProperty("age", 24);
		b.addProperty("area", "北京");
		b.addProperty("height", 165);
		b.addProperty("occupation", "教师");
		b.addProperty("education", "本科");
		b.addProperty("income", "5000-8000");
		b.addProperty("monologue", "你好呀");
		b.addProperty("interests", "读书,旅行,电影,音乐");
		b.addProperty("qq", "123456");
		b.addProperty("mobile", "13800000000");
		// The voice path is relative; the voice test registers it under server.url() plus this
		// path.
		b.addProperty("hello_voice", "/files/hello.wav");
		b.addProperty("condition_place", "上海");
		b.addProperty("condition_age", "25-30岁");
		// Three photos give the album grid three cells and the viewer counters out of 3.
		JsonArray photos = new JsonArray();
		for (int i = 1; i <= 3; i++) {
			photos.add("/files/p" + i + ".jpg");
		}
		b.add("photos", photos);
		return b;
	}

	static Intent open(Class<?> screen, JsonObject user) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// With no user, no Form is attached, as for the screens that list the logged-in user's own
		// records.
		if (user != null) {
			Form form = new Form();
			form.setUid(uid(user));
			intent.putExtra(BaseActivity.PARAM_FORM, form);
		}
		return intent;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		// Looking up from the decor view searches the whole window of the screen.
		return text(screen.getWindow().getDecorView(), id);
	}

	static Activity details(JsonObject user) {
		final Activity screen = launch(open(DetailsActivity.class, user));
		final String nickname = user.get("nickname").getAsString();
		// The nickname view showing the nickname means the profile reply has been applied, so
		// callers can assert at once.
		waitUntil(() -> text(screen, AppResources.IdRes.tv_details_nickName).equals(nickname));
		return screen;
	}

	static void waitForToast(final String toast) {
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	static int drawableOf(ImageView view) {
		// Returns the resource id the drawable was created from, so the play and pause icons can
		// be compared by id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static View dropDownItem(Activity screen, int id) {
		screen.findViewById(R.id.btn_top_right).performClick();
		// The dropdown is the application's latest popup window, opened by the top-right click
		// just before.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		return menu.getContentView().findViewById(id);
	}

	static View row(ListView list, int position) {
		// The row is built from the adapter, not read from a laid-out child, so rows that are not
		// yet laid out can still be read. Header views are skipped by offset.
		return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
	}

	@Test
	public void profileShowsTheUserAndCountsAVisit() {
		JsonObject me = loginAs(1, "阿明");
		JsonObject her = woman("小红");
		Activity screen = details(her);
		assertEquals("小红", text(screen, R.id.txt_top_center));
		// The integrity level, the interests cut short with an ellipsis, and the condition texts
		// come from the record built by woman.
		assertTrue(texts(screen).containsAll(Arrays.asList("你好呀", "北京", "24岁", "165cm|教师|本科|5000-8000",
				"诚信等级：3", "读书,旅行,电影...", "上海 ", "25-30", "开通VIP可见")));
		// This non-VIP viewer must not see the QQ or the mobile number as text, though the mobile
		// icon is shown.
		assertFalse(texts(screen).toString().contains("123456"));
		assertFalse(texts(screen).toString().contains("13800000000"));
		assertTrue(screen.findViewById(AppResources.IdRes.layout_iv_mobile).isShown());
		assertEquals(3, ((GridView) screen.findViewById(AppResources.IdRes.gv_album)).getAdapter().getCount());
		// Opening the profile records exactly one visit, from me to her.
		assertEquals(1, server.store.visits.size());
		assertEquals(uid(me), server.store.visits.get(0).get("from_uid").getAsString());
		assertEquals(uid(her), server.store.visits.get(0).get("to_uid").getAsString());

		screen.findViewById(R.id.btn_detail_greet).performClick();
		waitForToast("打招呼成功");
		assertEquals("greet", server.store.messages.get(0).get("type").getAsString());
		// After a successful greet the greet button is disabled.
		assertFalse(screen.findViewById(R.id.btn_detail_greet).isEnabled());
		screen.findViewById(R.id.btn_detail_follow).performClick();
		waitForToast("关注成功");
		assertEquals("已关注", text(screen, R.id.btn_detail_follow));
		assertEquals(uid(her), server.store.follows.get(0).get("to_uid").getAsString());

		// Registers a 3000 ms clip for the exact URL the profile plays, so the shadow media player
		// can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/files/hello.wav"),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		ImageView voice = (ImageView) screen.findViewById(AppResources.IdRes.iv_sound_voice);
		voice.performClick();
		// After 100 ms of clock the icon shows pause; a second click restores the play icon.
		advance(100);
		assertEquals(R.drawable.yuanfen_voice_pause_icon, drawableOf(voice));
		voice.performClick();
		assertEquals(R.drawable.yuanfen_voice_play_icon, drawableOf(voice));

		screen.findViewById(R.id.btn_detail_gift).performClick();
		// The gift shop receives a Form naming her as the recipient.
		assertEquals(uid(her), ((Form) ((GiftShopActivity) openNext()).getParam()).getUid());
		screen.findViewById(AppResources.IdRes.img_details_avatar).performClick();
		Activity avatar = openNext();
		assertEquals(AvatarActivity.class, avatar.getClass());
		assertEquals("小红", text(avatar, R.id.txt_top_center));
	}

	@Test
	public void profileMenuBlacklistsAndReports() {
		loginAs(1, "阿明");
		JsonObject her = woman("小红");
		Activity screen = details(her);
		dropDownItem(screen, AppResources.IdRes.tv_black).performClick();
		waitForToast("已加入黑名单");
		assertEquals(uid(her), server.store.blacklists.get(0).get("to_uid").getAsString());

		dropDownItem(screen, AppResources.IdRes.tv_report).performClick();
		Activity report = openNext();
		assertEquals(UserreportActivity.class, report.getClass());
		report.findViewById(R.id.btn_wdiget_report_submit).performClick();
		// Submitting with no reason checked gives a toast, and nothing is recorded until a reason
		// is chosen.
		assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
		RadioGroup reasons = (RadioGroup) report.findViewById(R.id.rg_report_reason);
		// The second reason's text is what the store must record as the report reason.
		RadioButton reason = (RadioButton) reasons.getChildAt(1);
		reason.setChecked(true);
		report.findViewById(R.id.btn_wdiget_report_submit).performClick();
		waitUntil(report::isFinishing);
		assertEquals(1, server.store.reports.size());
		assertEquals(uid(her), server.store.reports.get(0).get("to_uid").getAsString());
		assertEquals(reason.getText().toString(), server.store.reports.get(0).get("reason").getAsString());
	}

	@Test
	public void albumPhotoOpensTheViewerAtIt() {
		loginAs(1, "阿明");
		Activity screen = details(woman("小红"));
		GridView album = (GridView) screen.findViewById(AppResources.IdRes.gv_album);
		// The photo in the second album cell opens the viewer at 2/3, and paging to item 2 shows
		// 3/3.
		album.getChildAt(1).findViewById(AppResources.IdRes.img_details_photos_photo).performClick();
		Activity viewer = openNext();
		assertEquals(PhotoActivity.class, viewer.getClass());
		assertEquals("2/3", text(viewer, R.id.txt_photo));
		((ViewPager) viewer.findViewById(R.id.vp_wdiget_photo_page)).setCurrentItem(2);
		assertEquals("3/3", text(viewer, R.id.txt_photo));
	}

	/** Next skips the caller's own sex and whom the caller blacklisted, and counts as a visit too. */
	@Test
	public void nextUserSkipsSameSexAndBlacklisted() {
		JsonObject me = loginAs(1, "阿明");
		JsonObject first = woman("小红");
		server.store.addUser("secret", 1, "阿强");
		// She is put on my blacklist, so Next passes over her as well as over 阿强, who shares my
		// sex, and lands on 小兰.
		server.store.blacklists.add(record(me, woman("小蓝")));
		woman("小兰");
		Activity screen = details(first);
		screen.findViewById(R.id.btn_detail_next).performClick();
		waitUntil(() -> text(screen, AppResources.IdRes.tv_details_nickName).equals("小兰"));
		assertEquals("小兰", text(screen, R.id.txt_top_center));
		// Two visits: the first profile and the one Next reached.
		assertEquals(2, server.store.visits.size());
	}

	/** A VIP chats instead of greeting, sees the online state and sees the contact as kept secret. */
	@Test
	public void vipChatsAndSeesOnlineState() {
		JsonObject me = loginAs(1, "阿明");
		me.addProperty("vip", true);
		switchTo(me);
		JsonObject her = woman("小红");
		assertTrue(texts(details(her)).containsAll(Arrays.asList("已保密", "离线")));
		// A session for her uid makes the next profile open show her as online.
		server.store.newSession(uid(her));
		Activity screen = details(her);
		// A VIP viewer gets no greet button, only the chat button.
		assertEquals(View.GONE, screen.findViewById(R.id.btn_detail_greet).getVisibility());
		assertTrue(texts(screen).contains("在线"));
		screen.findViewById(R.id.btn_detail_chat).performClick();
		Intent chat = nextStarted();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(uid(her), ((Form) chat.getSerializableExtra(BaseActivity.PARAM_FORM)).getUid());
	}

	/**
	 * The greeting is remembered per account: seen again, the profile offers no second one. One the
	 * server already holds is refused with its reason.
	 */
	@Test
	public void greetedUserCannotBeGreetedAgain() {
		JsonObject me = loginAs(1, "阿明");
		JsonObject her = woman("小红");
		details(her).findViewById(R.id.btn_detail_greet).performClick();
		waitForToast("打招呼成功");
		// Opening the same profile again still shows the greet button disabled.
		assertFalse(details(her).findViewById(R.id.btn_detail_greet).isEnabled());
		loginAs(1, "阿强");
		JsonObject other = woman("小兰");
		// This greet is put straight into the store, so the app learns of it only when the server
		// refuses the next greet.
		server.store.addMessage(uid(me), uid(other), "greet", "");
		// As another account, the greet button for her is enabled again.
		assertTrue(details(her).findViewById(R.id.btn_detail_greet).isEnabled());
		switchTo(me);
		Activity screen = details(other);
		screen.findViewById(R.id.btn_detail_greet).performClick();
		waitForToast("你已经和TA打过招呼了");
		// The refusal also relabels the button as already greeted.
		assertEquals("已打招呼", text(screen, R.id.btn_detail_greet));
	}

	/** With no answer from the server the profile says the request failed and stops waiting. */
	@Test
	public void profileWithoutServerSaysSo() {
		loginAs(1, "阿明");
		JsonObject her = woman("小红");
		// Pointing the server at port 1 on localhost gets no answer, so the profile request fails.
		// The loading dialog is dismissed and the nickname stays empty.
		System.setProperty(AppCore.SERVER_PROPERTY, "http://127.0.0.1:1");
		Activity screen = launch(open(DetailsActivity.class, her));
		waitForToast("网络请求失败，请稍后再试");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(screen, AppResources.IdRes.tv_details_nickName));
	}

	@Test
	public void giftShopSendsFromTheRedBeansAndOffersRecharge() {
		JsonObject me = loginAs(1, "阿明");
		// Thirty red beans are enough for two roses but not for the later second gift.
		me.addProperty("red_beans", 30);
		JsonObject her = woman("小红");
		Activity shop = launch(open(GiftShopActivity.class, her));
		GridView gifts = (GridView) shop.findViewById(R.id.gv_gift_shop);
		// The shop lists six gifts, and the first costs 10 beans.
		waitUntil(() -> gifts.getAdapter().getCount() == 6);
		assertEquals("我的红豆：30颗", text(shop, R.id.tv_gift_balance));
		View rose = gifts.getChildAt(0);
		assertEquals("玫瑰", text(rose, R.id.tv_gift_item_name));
		assertEquals("10颗红豆", text(rose, R.id.tv_gift_item_price));

		gifts.performItemClick(rose, 0, 0);
		Dialog send = ShadowDialog.getLatestDialog();
		// Plus raises the quantity to 2, so the total is 2 × 10 = 20.
		send.findViewById(R.id.btn_jia).performClick();
		assertEquals("2", text(send.getWindow().getDecorView(), R.id.tv_gift_send_num));
		assertEquals("共需20颗红豆", text(send.getWindow().getDecorView(), R.id.tv_gift_send_total));
		send.findViewById(R.id.dialog_btn_send).performClick();
		// The balance drops from 30 to 30 − 20 = 10 once the send succeeds.
		waitUntil(() -> text(shop, R.id.tv_gift_balance).equals("我的红豆：10颗"));
		assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
		assertFalse(send.isShowing());
		JsonObject sent = server.store.gifts.get(0);
		assertEquals(uid(her), sent.get("to_uid").getAsString());
		assertEquals(2, sent.get("quantity").getAsInt());

		// The second gift is refused for lack of beans, and the refusal brings up the recharge
		// prompt.
		gifts.performItemClick(gifts.getChildAt(1), 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_send).performClick();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "红豆余额不足，是否去充值？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming opens the unpaid dialog screen, while the balance and the number of stored
		// gifts stay unchanged.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Activity unpaid = openNext();
		assertEquals(DialogActivity.class, unpaid.getClass());
		assertEquals("支付未完成", text(unpaid, R.id.tv_payfaild_title));
		assertEquals(10, me.get("red_beans").getAsInt());
		assertEquals(1, server.store.gifts.size());
	}

	@Test
	public void giftListsShowReceivedAndSent() {
		JsonObject him = loginAs(1, "阿明");
		him.addProperty("red_beans", 100);
		JsonObject her = woman("小红");
		// The male user sends gift 1, quantity 2, through AppCore directly, without the shop
		// screen.
		AppCore.getInstance().sendGift(uid(her), 1, 2, r -> { });
		waitUntil(() -> server.store.gifts.size() == 1);
		switchTo(her);
		Activity screen = launch(open(GiftReceiveActivity.class, null));
		waitUntil(() -> text(screen, R.id.tv_receive).equals("共收到礼物：2个"));
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.prl_receive_gift)).getRefreshableView();
		assertEquals(1, rows(list));
		View row = row(list, 0);
		assertEquals("阿明", text(row, R.id.tv_username));
		assertEquals("玫瑰", text(row, R.id.tv_item_gift_name));
		assertEquals("x2", text(row, R.id.tv_item_gift_count));
		// The value is quantity times price: 2 × 10 = 20.
		assertEquals("价值20颗红豆", text(row, R.id.tv_item_gift_amount));
		// The present button opens the shop with the sender as recipient.
		row.findViewById(R.id.btn_present).performClick();
		assertEquals(uid(him), ((Form) ((GiftShopActivity) openNext()).getParam()).getUid());

		((RadioButton) screen.findViewById(R.id.rb_gift_send)).setChecked(true);
		// The sent tab shows 0 for her, with an empty list.
		waitUntil(() -> text(screen, R.id.tv_receive).equals("共送出礼物：0个"));
		assertEquals(0, rows(list));
		((RadioButton) screen.findViewById(R.id.rb_gift_receive)).setChecked(true);
		// Going back to the received tab shows the stored result again, with no wait.
		assertEquals("共收到礼物：2个", text(screen, R.id.tv_receive));
		assertEquals(1, rows(list));

		// The sent tab chosen before the lists come: each reply still goes to its own tab.
		Activity early = Robolectric.buildActivity(GiftReceiveActivity.class).create().get();
		((RadioButton) early.findViewById(R.id.rb_gift_send)).setChecked(true);
		finishRequests();
		assertEquals("共送出礼物：0个", text(early, R.id.tv_receive));
		((RadioButton) early.findViewById(R.id.rb_gift_receive)).setChecked(true);
		assertEquals("共收到礼物：2个", text(early, R.id.tv_receive));
		assertEquals(1, rows(list(early, R.id.prl_receive_gift)));
	}

	/** Ten gifts a page; pulling up adds the next, past the last it says so, pulling down starts over. */
	@Test
	public void giftListPages() {
		JsonObject her = loginAs(2, "小红");
		JsonObject him = server.store.addUser("secret", 1, "阿明");
		for (int i = 0; i < 12; i++) {
			// Each record links him as sender to her as receiver. Twelve gifts give pages of 10
			// and 2.
			JsonObject gift = record(him, her);
			gift.addProperty("gift_id", 1);
			gift.addProperty("quantity", 1);
			gift.addProperty("amount", 10);
			server.store.gifts.add(gift);
		}
		Activity screen = launch(open(GiftReceiveActivity.class, null));
		waitUntil(() -> text(screen, R.id.tv_receive).equals("共收到礼物：12个"));
		PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.prl_receive_gift);
		ListView list = pull.getRefreshableView();
		assertEquals(10, rows(list));
		// Pulling up loads the remaining 2 for 12 rows. A second pull up finds no more and shows a
		// toast. Pulling down reloads only the first 10.
		pull(pull, true);
		waitUntil(() -> rows(list) == 12);
		pull(pull, true);
		waitForToast("已经到最底页了");
		pull(pull, false);
		waitUntil(() -> rows(list) == 10);
	}

	/** Drags the list as a finger does: up from its end loads more, down from its top refreshes. */
	static void pull(PullToRefreshListView pull, boolean up) {
		ListView list = pull.getRefreshableView();
		// An up drag first selects the last item before the footers, and a down drag selects the
		// first, so the list sits at the end the gesture pulls from.
		list.setSelection(up ? list.getCount() - 1 - list.getFooterViewsCount() : 0);
		// Advancing the clock lets the selection settle before the drag starts.
		advance(100);
		float x = pull.getWidth() / 2f;
		float y = pull.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down at the centre, ten moves of 30 px each for 300 px in all, then up at that offset.
		// The up at t + 120 comes after the last move at t + 100.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + (up ? -30 : 30) * i, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + (up ? -300 : 300), 0));
		// A second of clock lets the release and the refresh callbacks run.
		advance(1000);
	}

	@Test
	public void lookedMeListsVisitorsAndOpensOne() {
		JsonObject her = loginAs(2, "小红");
		// He logs in after her, so he is the current user and details(her) records his visit to
		// her.
		JsonObject him = loginAs(1, "阿明");
		details(her);
		switchTo(her);
		Activity screen = launch(open(LookedMeActivity.class, null));
		waitUntil(() -> text(screen, R.id.tv_user_list_count).equals("共有1人看过我"));
		ListView list = (ListView) screen.findViewById(R.id.lv_user_list);
		assertEquals("阿明", text(list.getChildAt(0), R.id.tv_user_item_nickname));
		// Clicking the first visitor opens that visitor's profile.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(uid(him), ((Form) ((DetailsActivity) openNext()).getParam()).getUid());
		JsonObject other = server.store.addUser("secret", 1, "阿强");
		// A visit seeded straight into the store shows only after the top-right refresh, and the
		// newest visitor is listed first.
		server.store.visits.add(record(other, her));
		screen.findViewById(R.id.btn_top_right).performClick();
		waitUntil(() -> text(screen, R.id.tv_user_list_count).equals("共有2人看过我"));
		// The adapter builds row 0 directly, without waiting for the list to lay out again.
		assertEquals("阿强", text(list.getAdapter().getView(0, null, list), R.id.tv_user_item_nickname));
	}

	@Test
	public void concernedListsFollowersAndOpensOne() {
		JsonObject her = loginAs(2, "小红");
		Activity screen = launch(open(ConcernedActivity.class, null));
		waitUntil(() -> text(screen, R.id.tv_user_list_count).equals("共有0人关注了我"));
		// The empty-list hint shows with zero followers and is gone once a follower exists and the
		// list is refreshed.
		assertTrue(texts(screen).contains("还没有人关注你"));
		JsonObject him = server.store.addUser("secret", 1, "阿明");
		server.store.follows.add(record(him, her));
		screen.findViewById(R.id.btn_top_right).performClick();
		waitUntil(() -> text(screen, R.id.tv_user_list_count).equals("共有1人关注了我"));
		assertFalse(texts(screen).contains("还没有人关注你"));
		ListView list = (ListView) screen.findViewById(R.id.lv_user_list);
		assertEquals("阿明", text(list.getChildAt(0), R.id.tv_user_item_nickname));
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Clicking the follower opens that follower's profile.
		assertEquals(uid(him), ((Form) ((DetailsActivity) openNext()).getParam()).getUid());
	}
}
