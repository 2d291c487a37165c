/*
 * Drives the message list, the followed and greeting lists, and the chat screen as a user would,
 * against the StubServer from AppTest. Each test logs a user in, fills server.store with users,
 * messages, files or gifts, and opens screens through the local open, which records every
 * controller. It then waits with waitUntil for the server's replies. Checks look both at what the
 * screen shows and at what server.store holds afterwards. closeScreens lets the last requests
 * finish and then tears down every recorded screen and the message service.
 */
package com.selvelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.activity.CropActivity;
import com.app.core.AppCore;
import com.app.message.adapter.MessageChatAdapter;
import com.app.model.form.Form;
import com.app.ui.BaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvelin.main.activity.AvatarActivity;
import com.selvelin.main.activity.ChatActivity;
import com.selvelin.main.activity.DetailsActivity;
import com.selvelin.main.activity.GiftShopActivity;
import com.selvelin.main.activity.GreetMessageActivity;
import com.selvelin.main.activity.ImgBurnActivity;
import com.selvelin.main.activity.MainActivity;
import com.selvelin.main.activity.MessageActivity;
import com.selvelin.main.activity.MyConcernedActivity;
import com.selvelin.main.activity.UploadavatarActivity;
import com.selvelin.main.activity.UserChangeNicknameActivity;
import com.selvelin.main.activity.UserMainActivity;
import com.selvelin.main.activity.YFSplashActivity;
import com.selvelin.main.activity.YfAnswerActivity;
import com.selvelin.main.activity.YfScoreActivity;
import com.selvelin.main.process.MaleChatProcess;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Messages and chat: the conversations, the users I follow, the greetings, the chat itself, burn
 * pictures, avatars and the chat's guide, run as a user runs them against the server stand-in.
 */
public class ChatTest extends AppTest {
	/**
	 * Every controller made by open(type, intent), in opening order; the burn picture test uses
	 * index 0 to pause and resume the chat.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
	/**
	 * Set only by the test that starts MAService and null otherwise, hence the check in
	 * closeScreens.
	 */
	private ServiceController<MAService> service;

	/** The last replies reach the screens, which then go away, so nothing reaches the next test. */
	@After
	public void closeScreens() {
		// Called here because JUnit runs this method ahead of the inherited one, and the screens
		// must still be alive when the replies arrive.
		finishRequests();
		for (ActivityController<?> screen : screens) {
			if (!screen.get().isDestroyed()) {
				screen.pause().stop().destroy();
			}
		}
		if (service != null) {
			service.destroy();
		}
	}

	/**
	 * Unlike AppTest.open, this takes an intent, which may be null, and records the controller for
	 * closeScreens.
	 */
	private <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	/** Opens the screen the app asked for. */
	private <T extends Activity> T next(Class<T> type) {
		final Intent[] next = new Intent[1];
		// nextStarted hands each started intent out once, so the loop takes the first one that
		// appears.
		waitUntil(() -> (next[0] = nextStarted()) != null);
		// The class is checked before launching, so a wrong screen fails here rather than later.
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		return open(type, next[0]);
	}

	private static Form formOf(Class<? extends Activity> type) {
		// Does not wait: the start must already have been asked for by the time the click returns.
		Intent next = nextStarted();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return (Form) next.getSerializableExtra(BaseActivity.PARAM_FORM);
	}

	private ChatActivity chat(JsonObject partner) {
		Form form = new Form();
		form.setUid(uid(partner));
		ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra(BaseActivity.PARAM_FORM, form));
		// Returns only once the partner's nickname is shown, so each test starts from a loaded
		// chat.
		waitUntil(() -> texts(chat).contains(partner.get("nickname").getAsString()));
		return chat;
	}

	private static JsonObject user(int sex, String nickname) {
		return server.store.addUser("pw", sex, nickname);
	}

	private static JsonObject message(JsonObject from, JsonObject to, String type, String content) {
		return server.store.addMessage(uid(from), uid(to), type, content);
	}

	private static boolean stored(String content) {
		// True when any stored message has exactly this content; used to see deletions reach the
		// server.
		return server.store.messages.stream().anyMatch(m -> m.get("content").getAsString().equals(content));
	}

	private static byte[] png() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 40 by 30 PNG; the html test checks that width on the shown picture.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private static void type(Activity chat, String text) {
		((TextView) chat.findViewById(R.id.edtTxt_face_moji_content)).append(text);
		click(chat, R.id.btn_face_moji_send);
	}

	private static TextView shown(View view, String text) {
		// Depth first: a view counts only if it is shown and its text is exactly equal; hidden
		// groups are not searched, and the first match ends the loop.
		TextView found = view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)
				? (TextView) view : null;
		for (int i = 0; found == null && view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = shown(((ViewGroup) view).getChildAt(i), text);
		}
		return found;
	}

	/** The shown view with this text, once there is one. */
	private static TextView shown(Activity activity, String text) {
		// Searched a second time because the condition only reports that a match exists.
		waitUntil(() -> shown(activity.getWindow().getDecorView(), text) != null);
		return shown(activity.getWindow().getDecorView(), text);
	}

	/** The first shown view of this id in the chat's rows. */
	private static View row(Activity chat, int viewId) {
		// Looks only at rows laid out as children of the list, not at every adapter item, and
		// gives null if none of them shows the view.
		ListView list = list(chat, R.id.prl_message_chat);
		for (int i = 0; i < list.getChildCount(); i++) {
			View found = list.getChildAt(i).findViewById(viewId);
			if (found != null && found.isShown()) {
				return found;
			}
		}
		return null;
	}

	/** The list row a view is in. */
	private static View rowOf(View view) {
		// Climbs parents until one is the ListView, so the view must sit inside the list.
		return view.getParent() instanceof ListView ? view : rowOf((View) view.getParent());
	}

	/** The contents of the chat's rows, oldest first. */
	private static List<String> contents(Activity chat) {
		// The list's adapter is a HeaderViewListAdapter; the wrapped MessageChatAdapter holds only
		// the messages, without header and footer.
		MessageChatAdapter adapter = (MessageChatAdapter) ((HeaderViewListAdapter) list(chat, R.id.prl_message_chat)
				.getAdapter()).getWrappedAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// String.valueOf turns a null content into the text null.
			out.add(String.valueOf(adapter.getItemAt(i).getContent()));
		}
		return out;
	}

	/** The user scrolls the list to its start (or end), pulls it on past and lets go. */
	private static void pull(Activity activity, int id, boolean fromStart) {
		ListView list = list(activity, id);
		// Selects the first data row after the headers, or the last one before the footers, so the
		// pull starts at that edge.
		list.setSelection(fromStart ? list.getHeaderViewsCount() : list.getCount() - 1 - list.getFooterViewsCount());
		advance(100);
		View view = activity.findViewById(id);
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		// Offsets from the middle of the view for each event: down at 0, moves at 30, 40 and 600,
		// up at 600. The sign makes the drag go down from the start or up from the end, and the
		// events are 20 ms apart.
		int[] moved = { 0, 30, 40, 600, 600 };
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < actions.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], view.getWidth() / 2f,
					view.getHeight() / 2f + (fromStart ? 1 : -1) * moved[i], 0));
		}
	}

	private static void touch(View view, int action) {
		// A single event at (10, 10) inside the view, with the down time and the event time equal.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	// ---------------------------------------------------------------- the message lists

	@Test
	public void theMessageTabShowsEachPartnersLastMessageAndIgnoreMarksAllRead() {
		JsonObject me = loginAs(0, "小红");
		JsonObject li = user(1, "小李");
		JsonObject him = user(1, "小王");
		message(li, me, "text", "早上好");
		message(me, him, "text", "在吗");
		message(him, me, "text", "你好呀");
		message(him, me, "image", "/files/1.png");
		MainActivity main = open(MainActivity.class, null);
		// Tab 2 is the message tab; its activity is found in the local activity manager under the
		// id 2.
		main.getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
		waitUntil(() -> main.getLocalActivityManager().getActivity("2") != null);
		MessageActivity screen = (MessageActivity) main.getLocalActivityManager().getActivity("2");
		waitUntil(() -> texts(screen).contains("小李"));
		List<String> shown = texts(screen);
		assertTrue(shown.containsAll(List.of("消息", "忽略", "2", "[图片]", "1", "早上好")));
		// 小王's last message is newer than 小李's, so he is listed first.
		assertTrue(shown.indexOf("小王") < shown.indexOf("小李"));

		shown(screen, "忽略").performClick();
		waitUntil(() -> texts(screen).contains("最新"));
		assertFalse(texts(screen).contains("2"));
		assertTrue(server.store.messages.stream().allMatch(m -> m.get("read").getAsBoolean() || m.get("to_uid").equals(him.get("uid"))));

		JsonObject more = message(him, me, "text", "还在吗");
		shown(screen, "最新").performClick();
		shown(screen, "还在吗");
		assertTrue(texts(screen).contains("1"));
		// Refreshing with the newest button shows the new message and its count but does not mark
		// it read on the server.
		assertFalse(more.get("read").getAsBoolean());
		// Position 1 is the first row after the list's header, here 小王.
		list(screen, R.id.lv_widget_message).performItemClick(null, 1, 0);
		assertEquals(uid(him), ((Form) next(ChatActivity.class).getParam()).getUid());
	}

	@Test
	public void myConcernedListsTheUsersIFollowWithoutIgnoring() {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		user(1, "小李");
		server.store.follows.add(record(me, him));
		message(him, me, "text", "关注我了？");
		click(open(UserMainActivity.class, null), R.id.txt_user_main_follow);
		MyConcernedActivity screen = next(MyConcernedActivity.class);
		waitUntil(() -> texts(screen).contains("小王"));
		assertTrue(texts(screen).containsAll(List.of("我关注的人", "最新", "关注我了？")));
		assertFalse(texts(screen).contains("小李") || texts(screen).contains("忽略"));
		click(screen, R.id.btn_top_left);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void greetingsListTheSendersPageByPageAndOpenTheirProfiles() {
		JsonObject me = loginAs(1, "小王");
		List<JsonObject> senders = new ArrayList<JsonObject>();
		// 21 greetings are one more than the first page of 20.
		for (int i = 1; i <= 21; i++) {
			senders.add(user(0, "姑娘" + i));
			message(senders.get(i - 1), me, "greet", "你好，很高兴认识你！");
		}
		click(open(UserMainActivity.class, null), R.id.txt_user_main_greet);
		GreetMessageActivity screen = next(GreetMessageActivity.class);
		// The last sender is the newest, so she appears in the first page.
		waitUntil(() -> texts(screen).contains("姑娘21"));
		assertEquals("打招呼的人", texts(screen).get(1));

		ListView greets = list(screen, R.id.lv_widget_greet_message);
		pull(screen, R.id.lv_widget_greet_message, false);
		// Counts include the list's header and footer, hence the added 2.
		waitUntil(() -> greets.getAdapter().getCount() == 21 + 2);
		pull(screen, R.id.lv_widget_greet_message, false);
		// A further page would be empty, so a toast says there are no more greetings.
		waitUntil(() -> "没有更多招呼了".equals(toast()));

		click(screen, R.id.btn_top_right);
		// The top right button reloads only the first page of 20.
		waitUntil(() -> greets.getAdapter().getCount() == 20 + 2);
		greets.performItemClick(null, 1, 0);
		// The row at position 1 is the newest sender, 姑娘21, who is senders.get(20).
		assertEquals(uid(senders.get(20)), ((Form) next(DetailsActivity.class).getParam()).getUid());
	}

	// ---------------------------------------------------------------- the chat

	@Test
	public void chatShowsTheHistoryAndSendsTextWithEmoji() {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		// The [表情2] code in the stored text is drawn as one image span.
		message(him, me, "text", "你好[表情2]");
		ChatActivity chat = chat(him);
		TextView got = shown(chat, "你好[表情2]");
		assertEquals(1, ((Spanned) got.getText()).getSpans(0, got.length(), ImageSpan.class).length);

		// An empty send gives only the prompt toast.
		type(chat, "");
		assertEquals("请输入消息内容", toast());
		click(chat, R.id.imgBtn_face_moji_face);
		((GridView) chat.findViewById(R.id.gv_face_moji)).performItemClick(null, 0, 0);
		type(chat, "晚上好");
		// The server keeps the code as text; only the screen turns it into a picture.
		waitUntil(() -> stored("[表情1]晚上好"));
		TextView sent = shown(chat, "[表情1]晚上好");
		assertEquals(1, ((Spanned) sent.getText()).getSpans(0, sent.length(), ImageSpan.class).length);
		click(chat, R.id.btn_top_left);
		assertTrue(chat.isFinishing());
	}

	/** A picture in an HTML message comes in its place; what is no picture leaves the mark of none. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void htmlMessagesShowTheirPictures() throws Exception {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		server.store.files.put("/files/in.png", png());
		// The second file holds plain text, so it is no picture.
		server.store.files.put("/files/not.png", "no picture".getBytes("UTF-8"));
		message(him, me, "text_html", "<img src='" + server.url() + "/files/in.png'>和<img src='" + server.url() + "/files/not.png'>");
		ChatActivity chat = chat(him);
		waitUntil(() -> {
			// Each img becomes the object replacement character, so the text to find is two of
			// them around the joining word.
			TextView got = shown(chat.getWindow().getDecorView(), "\uFFFC和\uFFFC");
			ImageSpan[] pictures = got == null ? new ImageSpan[0] : ((Spanned) got.getText()).getSpans(0, got.length(), ImageSpan.class);
			// Both places keep a span; only the first is checked to carry the 40 pixel wide
			// picture.
			return pictures.length == 2 && pictures[0].getDrawable().getIntrinsicWidth() == 40;
		});
	}

	@Test
	public void chatPagesBackToOlderMessagesAndReloadsTheNewest() {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		for (int i = 1; i <= 25; i++) {
			message(him, me, "text", "第" + i + "条");
		}
		ChatActivity chat = chat(him);
		// Of 25 messages the first load takes the newest 20, so the oldest shown is number 6.
		assertEquals("第6条", contents(chat).get(0));
		assertEquals(20, contents(chat).size());

		pull(chat, R.id.prl_message_chat, true);
		// Pulling from the start loads the 5 older ones, 25 in all.
		waitUntil(() -> contents(chat).size() == 25);
		assertEquals("第1条", contents(chat).get(0));
		pull(chat, R.id.prl_message_chat, true);
		// A further pull finds nothing older and says so in a toast.
		waitUntil(() -> "没有更早的消息了".equals(toast()));

		message(him, me, "text", "新来的");
		pull(chat, R.id.prl_message_chat, false);
		waitUntil(() -> contents(chat).contains("新来的"));
		// Pulling from the end reloads only the newest 20, now numbers 7 to 25 and the new one.
		assertEquals(20, contents(chat).size());
		message(him, me, "text", "又一条");
		click(chat, R.id.btn_top_right);
		waitUntil(() -> contents(chat).contains("又一条"));
	}

	@Test
	public void voiceTooShortIsRefusedAndSixtySecondsSendItself() throws Exception {
		loginAs(0, "小红");
		ChatActivity chat = chat(user(1, "小王"));
		// An empty chat opens with the no-history toast.
		assertEquals("还没有聊天记录，说句话吧", toast());
		click(chat, R.id.imgBtn_setmode_chat);
		View sound = chat.findViewById(R.id.iv_action_sound);
		touch(sound, MotionEvent.ACTION_DOWN);
		advance(1000);
		// One second of recording is refused on release.
		touch(sound, MotionEvent.ACTION_UP);
		advance(500);
		assertEquals("录制声音过短", toast());
		// A parent that takes the gesture cancels it: the recording stops as on release.
		Thread.sleep(600);
		// Cleared so the next assertion sees a new toast, not the earlier one.
		ShadowToast.reset();
		touch(sound, MotionEvent.ACTION_DOWN);
		advance(1000);
		touch(sound, MotionEvent.ACTION_CANCEL);
		advance(500);
		assertEquals("录制声音过短", toast());

		Thread.sleep(600);
		touch(sound, MotionEvent.ACTION_DOWN);
		advance(1000);
		// Robolectric tells the views their window is hidden, where a device shows it; the
		// recorder's chronometer only runs in a shown window.
		chat.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		assertEquals("抬起发送", ((TextView) chat.findViewById(R.id.tv_action_sound_hint)).getText().toString());
		advance(60000);
		// At 60 seconds the recording is sent while the finger is still down.
		waitUntil(() -> server.store.messages.size() == 1);
		touch(sound, MotionEvent.ACTION_UP);
		advance(500);
		JsonObject voice = server.store.messages.get(0);
		assertEquals("sound", voice.get("type").getAsString());
		assertEquals(60, voice.get("duration").getAsInt());
		assertNotNull(server.store.file(voice.get("content").getAsString()));
		assertEquals(1, server.store.messages.size());
		shown(chat, "60\"");
	}

	@Test
	public void picturesFromTheAlbumAndTheCameraAreSent() throws Exception {
		loginAs(0, "小红");
		ChatActivity chat = chat(user(1, "小王"));
		click(chat, R.id.btn_fase_moji_more_action);
		click(chat, R.id.iv_action_album);
		// The album button starts a pick for a result; the test answers it with a file URI of a
		// PNG in the cache.
		IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = new File(chat.getCacheDir(), "album.png");
		new FileOutputStream(photo).write(png());
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
		// The crop request is opened as its own screen and confirmed, and its result intent is
		// handed back to the chat.
		CropActivity cropper = open(CropActivity.class, crop.intent);
		click(cropper, R.id.btn_top_right);
		shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
		// The uploaded picture shows as a URL under the server's /files/.
		waitUntil(() -> contents(chat).stream().filter(c -> c.startsWith(server.url() + "/files/")).count() == 1);

		click(chat, R.id.iv_action_photo);
		IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera writes to the file it was given, so the result carries no data.
		new FileOutputStream(output.getPath()).write(png());
		shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
		waitUntil(() -> server.store.messages.size() == 2);
		for (JsonObject picture : server.store.messages) {
			assertEquals("image", picture.get("type").getAsString());
			assertNotNull(server.store.file(picture.get("content").getAsString()));
		}
		waitUntil(() -> contents(chat).stream().filter(c -> c.startsWith(server.url() + "/files/")).count() == 2);
	}

	@Test
	public void longPressDeletesAndBurnTextIsDestroyedTenSecondsAfterReading() {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		message(him, me, "text", "删掉我");
		message(him, me, "text_burn", "只看一次");
		ChatActivity chat = chat(him);
		shown(chat, "删掉我").performLongClick();
		// Item 0 of the long-press menu deletes the message both on screen and on the server.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitUntil(() -> !contents(chat).contains("删掉我"));
		assertFalse(stored("删掉我"));

		// A burn text shows a placeholder until it is clicked.
		shown(chat, "点击查看icon").performClick();
		shown(chat, "只看一次");
		// Nine seconds after reading, the text is still stored; at ten it is gone from the server
		// and from the chat.
		advance(9000);
		assertTrue(stored("只看一次"));
		advance(1000);
		waitUntil(() -> !contents(chat).contains("只看一次"));
		assertFalse(stored("只看一次"));

		click(chat, R.id.btn_fase_moji_burn);
		// The burn button asks first, and confirming switches sending to burn text.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_ok).performClick();
		type(chat, "看完就没了");
		waitUntil(() -> stored("看完就没了"));
		// Index 0 is this message, because the two earlier ones were deleted.
		assertEquals("text_burn", server.store.messages.get(0).get("type").getAsString());
	}

	@Test
	public void burnPictureIsShownWhilePressedThenDestroyedOnTheServerAndInTheChat() throws Exception {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		server.store.files.put("/files/burn.png", png());
		message(him, me, "image_burn", "/files/burn.png");
		ChatActivity chat = chat(him);
		row(chat, R.id.img_message_chat_content).performClick();
		// The chat is paused as the system would pause it when another screen opens over it.
		screens.get(0).pause();
		ImgBurnActivity burn = next(ImgBurnActivity.class);
		ImageView picture = (ImageView) burn.findViewById(R.id.img_burn_picture);
		waitUntil(() -> picture.getDrawable() != null);
		View touched = burn.findViewById(R.id.layout_burn_touch);
		// The picture is visible while pressed; letting go finishes the screen and deletes the
		// message on the server.
		touch(touched, MotionEvent.ACTION_DOWN);
		assertTrue(picture.isShown());
		touch(touched, MotionEvent.ACTION_UP);
		waitUntil(burn::isFinishing);
		assertTrue(server.store.messages.isEmpty());
		// Resuming the chat brings the deletion into its list.
		screens.get(0).resume();
		waitUntil(() -> contents(chat).isEmpty());
	}

	@Test
	public void giftsAreUnpackedTheSentOnesComeOpenedAndTheGiftIconOpensTheShopForThePartner() {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		JsonObject gift = record(him, me);
		gift.addProperty("gift_id", 1);
		gift.addProperty("quantity", 2);
		gift.addProperty("amount", 20);
		server.store.gifts.add(gift);
		JsonObject sent = record(me, him);
		sent.addProperty("time", gift.get("time").getAsLong() + 1);
		sent.addProperty("gift_id", 1);
		sent.addProperty("quantity", 3);
		server.store.gifts.add(sent);
		ChatActivity chat = chat(him);
		// My sent gift shows its count at once.
		shown(chat, "x3");
		// The received gift opens only after a click and its 800 ms animation, and the server then
		// marks it unpacked.
		row(chat, R.id.iv_message_gift_anim).performClick();
		advance(800);
		shown(chat, "x2");
		waitUntil(() -> gift.has("unpack") && gift.get("unpack").getAsBoolean());
		click(chat, R.id.btn_top_right);
		// After the reload, the gift icon row opens the shop for the partner.
		waitUntil(() -> row(chat, R.id.iv_message_gift) != null);
		row(chat, R.id.iv_message_gift).performClick();
		assertEquals(uid(him), formOf(GiftShopActivity.class).getUid());

		click(chat, R.id.btn_fase_moji_more_action);
		click(chat, R.id.iv_action_gift);
		// The gift action in the more panel opens the shop for the same user.
		assertEquals(uid(him), formOf(GiftShopActivity.class).getUid());
	}

	@Test
	public void withoutTheMonthlyServiceAManIsOfferedItAndNothingIsSent() {
		// A man without the monthly service who writes to a woman gets the offer dialog instead of
		// a sent message.
		loginAs(1, "小王");
		ChatActivity chat = chat(user(0, "小红"));
		type(chat, "你好");
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.txt_vipserver_power).getRootView();
		assertTrue(((TextView) dialog.findViewById(R.id.txt_vipserver_power)).getText().toString().contains("开通包月写信"));
		assertFalse(contents(chat).contains("你好"));
		// Confirming only closes the dialog here: no message is stored and no user gains the vip
		// field.
		dialog.findViewById(R.id.btn_pay_ok).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(server.store.messages.isEmpty());
		assertFalse(server.store.users.values().stream().anyMatch(u -> u.has("vip")));

		click(chat, R.id.btn_fase_moji_more_action);
		click(chat, R.id.iv_action_album);
		// The album action brings up the dialog again and starts no picker.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(chat).getNextStartedActivityForResult());
	}

	@Test
	public void yuanfenRowsOpenTheAnswerAndScorePagesAndInvite() {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		// q1 is stored as 小王's question, matching the qid on the question message below.
		JsonObject question = JsonParser.parseString("{qid: 'q1', items: [{id: '1', answer: 0}]}").getAsJsonObject();
		server.store.yfQuestions.put(uid(him), question);
		server.store.addMessage(uid(him), uid(me), "yf_question", "周末你更喜欢怎么过？").addProperty("qid", "q1");
		// An answer to my question q2 with a score of 80, which the score message points at.
		JsonObject answer = JsonParser.parseString("{qid: 'q2', answers: [], score: 80}").getAsJsonObject();
		answer.addProperty("question_uid", uid(me));
		answer.addProperty("answer_uid", uid(him));
		answer.addProperty("time", System.currentTimeMillis());
		server.store.yfAnswers.add(answer);
		JsonObject note = server.store.addMessage(uid(him), uid(me), "yf_score", "小王回答了小红关心的问题，缘分指数80%");
		note.addProperty("qid", "q2");
		note.addProperty("action", "show_match_score");
		ChatActivity chat = chat(him);
		// A question message is shown in brackets, and its row opens the answer screen.
		rowOf(shown(chat, "[周末你更喜欢怎么过？]")).performClick();
		shown(next(YfAnswerActivity.class), "周末你更喜欢怎么过？");
		// A score message with the show_match_score action opens the score screen.
		rowOf(shown(chat, "小王回答了小红关心的问题，缘分指数80%")).performClick();
		next(YfScoreActivity.class);

		click(chat, R.id.btn_fase_moji_more_action);
		click(chat, R.id.iv_action_yf);
		shown(chat, "邀请他回答我关心的问题").performClick();
		next(YFSplashActivity.class);
		// Inviting opens the question-setting screen and sends no message of mine.
		assertEquals(0, server.store.messages.stream().filter(m -> m.get("from_uid").equals(me.get("uid"))).count());
	}

	@Test
	public void thePartnersAvatarOpensBigWithTheNameAsTitle() throws Exception {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		// The partner's avatar path points to a stored PNG.
		him.addProperty("avatar", "/files/a.png");
		server.store.files.put("/files/a.png", png());
		message(him, me, "text", "看我头像");
		ChatActivity chat = chat(him);
		rowOf(shown(chat, "看我头像")).findViewById(R.id.img_message_chat_avatar).performClick();
		AvatarActivity avatar = next(AvatarActivity.class);
		assertEquals("小王", ((TextView) avatar.findViewById(R.id.txt_top_center)).getText().toString());
		// Waits for the loading indicator to go away.
		waitUntil(() -> avatar.findViewById(R.id.pb_start).getVisibility() == View.GONE);
		click(avatar, R.id.btn_top_left);
		assertTrue(avatar.isFinishing());
	}

	@Test
	public void aMessageFromThePartnerAppearsWhileTheChatIsOpen() {
		JsonObject me = loginAs(0, "小红");
		JsonObject him = user(1, "小王");
		ChatActivity chat = chat(him);
		// Stored after the chat has opened; the test starts MAService and waits for the chat to
		// show the message.
		message(him, me, "text", "刚发的");
		service = Robolectric.buildService(MAService.class, new Intent(chat, MAService.class)).create().startCommand(0, 1);
		waitUntil(() -> contents(chat).contains("刚发的"));
	}

	@Test
	public void theChatGuideLeadsAManToHisNicknameThenOnceToHisAvatar() {
		loginAs(1, "小王");
		ChatActivity chat = chat(user(0, "小红"));
		// A man is led through MaleChatProcess: saving the nickname opens the avatar upload and
		// ends the process.
		shown(chat, "去完善").performClick();
		assertTrue(AppCore.getNavigator().getProcess() instanceof MaleChatProcess);
		UserChangeNicknameActivity nickname = next(UserChangeNicknameActivity.class);
		((TextView) nickname.findViewById(R.id.edt_user_nickname)).setText("王先生");
		click(nickname, R.id.btn_user_center_info_nickname);
		next(UploadavatarActivity.class);
		assertTrue(nickname.isFinishing());
		assertNull(AppCore.getNavigator().getProcess());
		assertTrue(server.store.users.values().stream().anyMatch(u -> u.get("nickname").getAsString().equals("王先生")));

		// The second time, saving finishes the nickname screen and opens nothing more.
		shown(chat, "去完善").performClick();
		UserChangeNicknameActivity again = next(UserChangeNicknameActivity.class);
		click(again, R.id.btn_user_center_info_nickname);
		waitUntil(again::isFinishing);
		assertNull(nextStarted());

		// Opening the upload through the router and skipping it finishes that screen.
		AppCore.getInstance().getFunctionRouter().openUploadAvatar();
		UploadavatarActivity upload = next(UploadavatarActivity.class);
		click(upload, R.id.btn_skip);
		assertTrue(upload.isFinishing());
	}
}
