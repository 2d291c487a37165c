/*
 * Drives the moments screens through Robolectric against the test server's in-memory store. Each
 * test seeds users, moments and likes into server.store and builds an activity. It waits for the
 * list to fill, then clicks rows, dialogs and popups. It checks either what the store now holds or
 * which intent was started next. The @Before step empties the shared selected-images list, the
 * Media rows and the default EventBus, so one test's photos or subscribers do not reach the next.
 * Helpers seed records, find rows past header and scroll offsets, fire the pull-up listener
 * directly, and fake the camera and the device media store.
 */
package com.selvelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.app.activity.PhotoActivity;
import com.app.friendmomentuserwidget.ResourceIds;
import com.app.model.AppContext;
import com.app.model.form.Form;
import com.app.momentwritewidget.R2;
import com.app.ui.BaseActivity;
import com.selvelin.main.activity.ChatActivity;
import com.selvelin.main.activity.DetailsActivity;
import com.selvelin.main.activity.FMUserActivity;
import com.selvelin.main.activity.FriendMomentActivity;
import com.selvelin.main.activity.MomentLUserActivity;
import com.selvelin.main.activity.PublishMomentActivity;
import com.selvelin.main.activity.UploadavatarActivity;
import com.selvelin.main.activity.UserBindPhoneActivity;
import com.selvelin.main.activity.UserreportActivity;
import com.selvelin.main.activity.ZoomImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * Moments: the feed, my moments, the likers of a moment, writing a moment with photos from the
 * camera or the albums, and the viewer of the chosen photos.
 */
public class MomentsTest extends AppTest {
	@Before
	public void noPhotosChosen() {
		// Selected images are held by the AppContext singleton, not by any activity. Without this
		// a photo chosen in one test would appear in the next writer's grid.
		AppContext.getInstance().getSelectedImages().clear();
		// Media.rows is static as well. Emptying it also makes the next Media.add register the
		// provider again, because add registers only when rows is empty.
		Media.rows.clear();
		// Screens other tests left open stay subscribed to the one EventBus.
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
	}

	@Test
	public void feedPagesLikesAndGreets() {
		JsonObject me = loginAs(1, "小王");
		JsonObject author = server.store.addUser("secret", 2, "小美");
		// Eleven moments give one full first page of ten plus one moment that only the later
		// pull-up fetches.
		for (int i = 1; i <= 11; i++) {
			addMoment(author, "动态" + i, 0);
		}
		Activity feed = Robolectric.buildActivity(FriendMomentActivity.class).setup().get();
		ListView list = list(feed, R.id.prl_friendmoment);
		// The first load stops at ten of the eleven rows.
		waitUntil(() -> rows(list) == 10);
		assertTrue(texts(feed).containsAll(Arrays.asList("最新动态", "小美", "动态11")));

		// Row 0 is the newest moment, which likes(1) reads from the end of the store. The first
		// click adds this user's like and the second click removes it.
		row(list, 0).findViewById(R.id.layout_zan).performClick();
		waitUntil(() -> likes(1).size() == 1);
		assertEquals(me.get("uid"), likes(1).get(0).getAsJsonObject().get("uid"));
		row(list, 0).findViewById(R.id.layout_zan).performClick();
		waitUntil(() -> likes(1).size() == 0);
		// Row 1 is the second newest moment, so its like is read through likes(2).
		row(list, 1).findViewById(R.id.layout_zan).performClick();
		waitUntil(() -> likes(2).size() == 1);

		row(list, 0).findViewById(R.id.layout_greet).performClick();
		// A greet is stored as a message whose type is greet and whose from_uid is the logged-in
		// user.
		waitUntil(() -> server.store.messages.size() == 1 && "greet".equals(server.store.messages.get(0).get("type").getAsString())
				&& me.get("uid").equals(server.store.messages.get(0).get("from_uid")));

		// Pulling up fetches the second page, which adds the oldest moment as the eleventh row.
		pullUp(feed, R.id.prl_friendmoment);
		waitUntil(() -> rows(list) == 11);
		// Child 1 of the like button holds the count, and it matches the one like left on the
		// second newest moment.
		assertEquals("1", text(row(list, 1), R.id.layout_zan, 1));
		pullUp(feed, R.id.prl_friendmoment);
		// A third page has nothing, so the screen only shows its no-more-data toast.
		waitUntil(() -> ShadowToast.showedToast("没有更多的数据咯"));
	}

	@Test
	public void feedErrorsShowTheServersReason() {
		loginAs(1, "小王");
		JsonObject author = server.store.addUser("secret", 2, "小美");
		addMoment(author, "动态", 0);
		Activity feed = Robolectric.buildActivity(FriendMomentActivity.class).setup().get();
		ListView list = list(feed, R.id.prl_friendmoment);
		waitUntil(() -> rows(list) == 1);
		row(list, 0).findViewById(R.id.layout_greet).performClick();
		// The first greet must reach the store before the second click, so the repeat is refused
		// by the server and not by the screen.
		waitUntil(() -> server.store.messages.size() == 1);
		row(list, 0).findViewById(R.id.layout_greet).performClick();
		// The toast shows the refusal text the server sent for a repeated greet.
		waitUntil(() -> "你已经和TA打过招呼了".equals(ShadowToast.getTextOfLatestToast()));
		// With the moments gone from the store, the like request on the still-visible row fails,
		// and the toast shows the deleted-moment reason.
		server.store.moments.clear();
		row(list, 0).findViewById(R.id.layout_zan).performClick();
		waitUntil(() -> "这条动态已被删除".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void feedLinksOpenPhotosProfileChatAndMoreMenu() {
		loginAs(1, "小王");
		JsonObject author = server.store.addUser("secret", 2, "小美");
		String uid = author.get("uid").getAsString();
		// Two images give the row's photo grid positions 0 and 1.
		addMoment(author, "看海", 2);
		Activity feed = Robolectric.buildActivity(FriendMomentActivity.class).setup().get();
		ListView list = list(feed, R.id.prl_friendmoment);
		waitUntil(() -> rows(list) == 1);
		View row = row(list, 0);

		// Clicking the second photo opens the viewer at it, so its counter reads 2/2.
		clickItem((AdapterView<?>) row.findViewById(R.id.gv_friendmoment_photo), 1);
		Activity photo = openNext();
		assertEquals(PhotoActivity.class, photo.getClass());
		assertTrue(texts(photo).contains("2/2"));

		row.findViewById(R.id.iv_friendmoment_avatar).performClick();
		// assertForm checks both the started class and that its Form extra carries the author's
		// uid.
		assertForm(DetailsActivity.class, uid);
		row.findViewById(R.id.layout_message).performClick();
		assertForm(ChatActivity.class, uid);
		feed.findViewById(R.id.btn_top_right).performClick();
		assertEquals(PublishMomentActivity.class.getName(), nextStarted().getComponent().getClassName());

		// The more button opens a dialog. Its report button passes the author's uid the same way
		// the avatar does.
		row.findViewById(R.id.iv_friendmoment_more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_fm_report).performClick();
		assertForm(UserreportActivity.class, uid);
		row.findViewById(R.id.iv_friendmoment_more).performClick();
		// The blacklist button of the same dialog writes one record whose to_uid is the author.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_fm_black).performClick();
		waitUntil(() -> server.store.blacklists.size() == 1);
		assertEquals(uid, server.store.blacklists.get(0).get("to_uid").getAsString());
	}

	@Test
	public void myMomentsPageDeleteAndOpenLikers() {
		JsonObject me = loginAs(2, "小美");
		JsonObject fan = server.store.addUser("secret", 1, "小王");
		for (int i = 1; i <= 11; i++) {
			// Only the eleventh moment, which is the newest and sits in row 0, gets a photo, so
			// row 0 has a picture to click.
			addMoment(me, "动态" + i, i == 11 ? 1 : 0);
		}
		// moments.get(10) is that same eleventh moment, so row 0 also has one liker.
		like(server.store.moments.get(10), fan);
		Activity mine = Robolectric.buildActivity(FMUserActivity.class).setup().get();
		ListView list = list(mine, R.id.prl_fmuser);
		waitUntil(() -> rows(list) == 10);
		pullUp(mine, R.id.prl_fmuser);
		waitUntil(() -> rows(list) == 11);
		assertTrue(texts(mine).containsAll(Arrays.asList("我的动态", "动态11")));
		pullUp(mine, R.id.prl_fmuser);
		// Past the second page the screen shows the no-more-data toast.
		waitUntil(() -> "没有更多的数据咯".equals(ShadowToast.getTextOfLatestToast()));

		View row = row(list, 0);
		// Row 0's picture grid opens the photo viewer, and its grid of liker avatars opens the
		// likers list, which then shows the liker's nickname.
		clickItem((AdapterView<?>) row.findViewById(ResourceIds.ViewIds.gv_pic), 0);
		assertEquals(PhotoActivity.class, openNext().getClass());
		clickItem((AdapterView<?>) row.findViewById(ResourceIds.ViewIds.gv_user_photo), 0);
		Activity likers = openNext();
		assertEquals(MomentLUserActivity.class, likers.getClass());
		waitUntil(() -> texts(likers).contains("小王"));

		// Deleting row 0 after confirming removes it from the store. The list reloads to ten rows
		// with the next newest moment first.
		row.findViewById(ResourceIds.ViewIds.iv_user_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
		waitUntil(() -> server.store.moments.size() == 10 && rows(list) == 10);
		assertEquals("动态10", ((TextView) row(list, 0).findViewById(ResourceIds.ViewIds.txt_user_content)).getText().toString());
	}

	@Test
	public void myMomentDeleteRefusedKeepsTheRow() {
		JsonObject me = loginAs(2, "小美");
		addMoment(me, "动态", 0);
		Activity mine = Robolectric.buildActivity(FMUserActivity.class).setup().get();
		ListView list = list(mine, R.id.prl_fmuser);
		waitUntil(() -> rows(list) == 1);
		// The row stays on screen while the moment is gone from the store, so the confirmed delete
		// fails with the deleted-moment reason and the list keeps its one row.
		server.store.moments.clear();
		row(list, 0).findViewById(ResourceIds.ViewIds.iv_user_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
		waitUntil(() -> "这条动态已被删除".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, rows(list));
	}

	@Test
	public void likersPageAndOpenProfile() {
		JsonObject me = loginAs(2, "小美");
		JsonObject moment = addMoment(me, "赞我", 0);
		JsonObject last = null;
		// Eleven likers fill one page of ten and one on the next. last keeps the eleventh liker,
		// who is listed first, so clicking row 0 opens that liker's profile.
		for (int i = 1; i <= 11; i++) {
			like(moment, last = server.store.addUser("secret", 1, "粉丝" + i));
		}
		Activity mine = Robolectric.buildActivity(FMUserActivity.class).setup().get();
		ListView list = list(mine, R.id.prl_fmuser);
		waitUntil(() -> rows(list) == 1);
		// The like count on the row opens the likers screen.
		row(list, 0).findViewById(ResourceIds.ViewIds.txt_avatar_nums).performClick();
		Activity likers = openNext();
		ListView likerList = list(likers, R2.IdRes.prl_likeusers_moment);
		waitUntil(() -> rows(likerList) == 10);
		assertTrue(texts(likers).containsAll(Arrays.asList("赞过的人", "粉丝11")));
		// The pull-up brings in the one liker left over from the first page.
		pullUp(likers, R2.IdRes.prl_likeusers_moment);
		waitUntil(() -> rows(likerList) == 11);
		row(likerList, 0).performClick();
		assertForm(DetailsActivity.class, last.get("uid").getAsString());
	}

	@Test
	public void publishWithCameraPhotosAndViewerReloadsMyMoments() throws Exception {
		JsonObject me = loginAs(2, "小美");
		// Avatar and mobile are set on the store's user record so that publishing passes the
		// checks shown in publishRefusalsOpenTheirActionDialogs.
		me.addProperty("avatar", "/files/a.jpg");
		me.addProperty("mobile", "13800000000");
		Activity mine = Robolectric.buildActivity(FMUserActivity.class).setup().get();
		// The empty view appearing shows that the first load has finished before the writer is
		// opened.
		waitUntil(() -> mine.findViewById(R.id.txt_nobody).isShown());
		mine.findViewById(R.id.btn_top_right).performClick();
		// The writer is built from the intent the top-right button started, so it runs as if
		// launched from my moments.
		ActivityController<PublishMomentActivity> controller = Robolectric.buildActivity(PublishMomentActivity.class, nextStarted()).setup();
		PublishMomentActivity writer = controller.get();
		EditText input = writer.findViewById(R2.IdRes.et_publish);
		// 250 characters are typed but the field keeps 240, and the counter reads 0 left. Five
		// characters then leave 240 − 5 = 235.
		input.setText(new String(new char[250]).replace('\0', '好'));
		assertEquals(240, input.length());
		assertTrue(texts(writer).contains("0"));
		input.setText("今天天气好");
		assertTrue(texts(writer).contains("235"));
		GridView grid = writer.findViewById(R2.IdRes.gridview);
		// takePhoto always clicks the last cell. Two photos plus that cell make the 3 counted
		// below.
		takePhoto(writer, grid);
		takePhoto(writer, grid);
		assertEquals(3, grid.getAdapter().getCount());

		String first = AppContext.getInstance().getSelectedImages().get(0).imagePath;
		// Position 1 is the second photo. Deleting it in the viewer leaves only the first in the
		// shared selection.
		clickItem(grid, 1);
		Activity zoom = openNext();
		assertEquals(ZoomImageActivity.class, zoom.getClass());
		zoom.findViewById(R2.IdRes.photo_bt_del).performClick();
		assertEquals(1, AppContext.getInstance().getSelectedImages().size());
		assertEquals(first, AppContext.getInstance().getSelectedImages().get(0).imagePath);
		zoom.findViewById(R2.IdRes.photo_bt_exit).performClick();
		assertTrue(zoom.isFinishing());
		// Pausing and resuming the writer makes its grid show the removal: one photo plus the add
		// cell makes 2.
		controller.pause().resume();
		assertEquals(2, grid.getAdapter().getCount());

		writer.findViewById(R.id.btn_top_right).performClick();
		waitUntil(() -> server.store.moments.size() == 1);
		JsonObject moment = server.store.moments.get(0);
		assertEquals("今天天气好", moment.get("content").getAsString());
		// The one remaining photo is uploaded with the typed text as a single moment.
		assertEquals(1, moment.getAsJsonArray("images").size());
		waitUntil(writer::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// A successful publish empties the shared selection as the writer finishes.
		assertTrue(AppContext.getInstance().getSelectedImages().isEmpty());
		// The my-moments screen opened at the start reloads and shows the new moment.
		waitUntil(() -> rows(list(mine, R.id.prl_fmuser)) == 1);
		assertTrue(texts(mine).contains("今天天气好"));
	}

	@Test
	public void publishRefusalsOpenTheirActionDialogs() {
		JsonObject me = loginAs(1, "小王");
		PublishMomentActivity writer = Robolectric.buildActivity(PublishMomentActivity.class).setup().get();
		// With no text and no photos, publishing is refused with a toast.
		writer.findViewById(R.id.btn_top_right).performClick();
		waitUntil(() -> "说点什么或者选几张照片吧".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) writer.findViewById(R2.IdRes.et_publish)).setText("你好");
		// The refusals come in order: no avatar, then no mobile, then the VIP prompt. Setting each
		// field on the store's user record moves the test on to the next reason.
		assertAction(writer, "上传头像后才能发布动态", "上传头像", UploadavatarActivity.class);
		me.addProperty("avatar", "/files/a.jpg");
		assertAction(writer, "绑定手机后才能发布动态", "绑定手机", UserBindPhoneActivity.class);
		me.addProperty("mobile", "13800000000");
		// The VIP prompt's button starts no activity, so null is the expected class.
		assertAction(writer, "开通会员后才能发布动态", "去开通", null);
		assertTrue(server.store.moments.isEmpty());
		assertFalse(writer.isFinishing());
	}

	@Test
	public void albumsChooseUpToTheAllowedCount() throws Exception {
		loginAs(2, "小美");
		// Ten pictures in one album and one in another give two album rows, counted 10 and 1.
		for (int i = 0; i < 10; i++) {
			Media.add("相机", i);
		}
		Media.add("下载", 10);
		ActivityController<PublishMomentActivity> controller = Robolectric.buildActivity(PublishMomentActivity.class).setup();
		PublishMomentActivity writer = controller.get();
		GridView grid = writer.findViewById(R2.IdRes.gridview);
		// In an empty writer grid, position 0 is the add cell, whose popup offers the album
		// button.
		clickItem(grid, 0);
		popupButton(R2.IdRes.item_popupwindows_Photo).performClick();
		Activity albums = openNext();
		assertEquals(Arrays.asList("返回", "相册", "相机", "10张", "下载", "1张"), texts(albums));
		clickItem((AdapterView<?>) albums.findViewById(R.id.listview), 0);
		Activity chooser = openNext();
		// Opening an album finishes the album list, so back from the chooser returns to the
		// writer.
		assertTrue(albums.isFinishing());
		assertTrue(texts(chooser).containsAll(Arrays.asList("相机", "完成(0/9)")));
		AdapterView<?> images = chooser.findViewById(R.id.gridview);
		// Ten clicks against a limit of nine: the tenth is refused with a toast.
		for (int i = 0; i < 10; i++) {
			clickItem(images, i);
		}
		assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
		// Clicking the first picture again unselects it, leaving 8 of 9 chosen.
		clickItem(images, 0);
		assertTrue(texts(chooser).contains("完成(8/9)"));
		chooser.findViewById(R.id.finish_btn).performClick();
		assertTrue(chooser.isFinishing());
		controller.pause().resume();
		// Eight chosen photos plus the add cell make 9 cells.
		assertEquals(9, grid.getAdapter().getCount());

		// Position 8 is now the add cell. With eight chosen, 9 − 8 = 1 more may be picked, which
		// getMaxSelectCount reports.
		clickItem(grid, 8);
		popupButton(R2.IdRes.item_popupwindows_Photo).performClick();
		assertEquals(1, AppContext.getInstance().getMaxSelectCount());
		// A back key press does not finish the writer; only the top-left button does, and closing
		// the writer empties the selection.
		writer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		writer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(writer.isFinishing());
		writer.findViewById(R.id.btn_top_left).performClick();
		assertTrue(writer.isFinishing());
		assertTrue(AppContext.getInstance().getSelectedImages().isEmpty());
	}

	// ---- helpers ----

	private static JsonObject addMoment(JsonObject author, String content, int images) {
		// Builds a moment in the shape the store keeps: a string id from the store's counter, the
		// author uid, the content, one saved file URL per image, the creation time in seconds and
		// an empty likes array. Each moment is appended, so a later call makes a newer moment.
		JsonObject moment = new JsonObject();
		moment.addProperty("id", String.valueOf(server.store.nextMoment++));
		moment.addProperty("uid", author.get("uid").getAsString());
		moment.addProperty("content", content);
		JsonArray urls = new JsonArray();
		for (int i = 0; i < images; i++) {
			// Each image is a file of three fixed bytes, sent to the store Base64-encoded with a
			// jpg extension.
			urls.add(server.store.saveFile(Base64.getEncoder().encodeToString(new byte[] { 1, 2, 3 }), "jpg"));
		}
		moment.add("images", urls);
		moment.addProperty("created_at", System.currentTimeMillis() / 1000);
		moment.add("likes", new JsonArray());
		server.store.moments.add(moment);
		return moment;
	}

	/**
	 * Presses publish and waits for a dialog that is showing and has a message view, then checks
	 * its message and button text. It presses the button, then checks that the dialog closed and
	 * which activity, if any, was started.
	 */
	private static void assertAction(Activity writer, String message, String action, Class<?> opens) {
		writer.findViewById(R.id.btn_top_right).performClick();
		// A one-slot array lets the lambda hand back the dialog it found, because a lambda can
		// only capture effectively final locals.
		Dialog[] shown = new Dialog[1];
		// The check for a message view keeps waiting while the latest dialog lacks one.
		waitUntil(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
				&& shown[0].findViewById(R2.IdRes.dialog_message) != null);
		Dialog dialog = shown[0];
		assertEquals(message, ((TextView) dialog.findViewById(R2.IdRes.dialog_message)).getText().toString());
		Button button = dialog.findViewById(R2.IdRes.btn_upload);
		assertEquals(action, button.getText().toString());
		button.performClick();
		assertFalse(dialog.isShowing());
		Intent next = nextStarted();
		// Both sides become null when opens is null, so a button that starts nothing passes.
		assertEquals(opens == null ? null : opens.getName(), next == null ? null : next.getComponent().getClassName());
	}

	private static View popupButton(int id) {
		// The add cell's camera and album choices are in the most recent popup window the
		// application showed.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** The camera button, and the camera writes its picture where it was asked to. */
	private static void takePhoto(Activity writer, GridView grid) throws Exception {
		// The last grid cell is always the add cell, whatever the number of photos.
		clickItem(grid, grid.getAdapter().getCount() - 1);
		popupButton(R2.IdRes.item_popupwindows_camera).performClick();
		// The EXTRA_OUTPUT URI of the camera intent names the file the writer expects. Writing
		// three bytes there makes the picture exist before the result is delivered.
		Intent capture = shadowOf(writer).getNextStartedActivityForResult().intent;
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(new File(output.getPath()).toPath(), new byte[] { 1, 2, 3 });
		shadowOf(writer).receiveResult(capture, Activity.RESULT_OK, null);
	}

	/** The device's media store, holding the pictures a test puts there. */
	public static class Media extends ContentProvider {
		/**
		 * Each row holds id, file path, album hash and album name. MatrixCursor.addRow copies by
		 * position, so this order must match the columns the query asks for.
		 */
		private static final List<Object[]> rows = new ArrayList<Object[]>();

		static void add(String album, int id) throws Exception {
			if (rows.isEmpty()) {
				// Registers the provider under the media authority on the first add only, since
				// rows is emptied before each test.
				Robolectric.setupContentProvider(Media.class, "media");
			}
			// A real temporary file gives each row a path that exists on disk.
			File file = File.createTempFile("img", ".jpg");
			Files.write(file.toPath(), new byte[] { 1, 2, 3 });
			// album.hashCode() gives every row of one album the same bucket value, so the ten
			// pictures share one bucket and the download picture another.
			rows.add(new Object[] { id, file.getPath(), album.hashCode(), album });
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			for (Object[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void like(JsonObject moment, JsonObject user) {
		// The like goes straight into the stored moment's likes array, with the user's uid and the
		// time in seconds, so the next server reply includes it.
		JsonObject like = new JsonObject();
		like.addProperty("uid", user.get("uid").getAsString());
		like.addProperty("like_at", System.currentTimeMillis() / 1000);
		moment.getAsJsonArray("likes").add(like);
	}

	private static void assertForm(Class<?> screen, String uid) {
		Intent next = nextStarted();
		// nextStarted supplies the intent, which must target the class and carry a Form whose uid
		// matches.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(uid, ((Form) next.getSerializableExtra(BaseActivity.PARAM_FORM)).getUid());
	}

	private static void clickItem(AdapterView<?> grid, int position) {
		// Idling the main looper lets pending layout and adapter updates land before a child view
		// is looked up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The child index is the position minus the first visible position. For example, position
		// 5 with first visible 2 clicks child 3.
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, grid.getItemIdAtPosition(position));
	}

	/** The text of the child'th view in a row's button. */
	private static String text(View row, int button, int child) {
		// The button must be a ViewGroup whose child at that index is a TextView.
		return ((TextView) ((ViewGroup) row.findViewById(button)).getChildAt(child)).getText().toString();
	}

	/** The likes of the index'th newest moment, counting from 1. */
	private static JsonArray likes(int index) {
		// Moments are appended oldest first, so index 1 is the last element. With 11 moments,
		// likes(2) reads get(9).
		return server.store.moments.get(server.store.moments.size() - index).getAsJsonArray("likes");
	}

	/** The row at position, as the list shows it. */
	private static View row(ListView list, int position) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The child index adds the header views and subtracts the first visible position. With one
		// header and first visible 0, position 1 is child 2.
		return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
	}

	/** The user drags the list up past its end. */
	@SuppressWarnings("unchecked")
	private static void pullUp(Activity activity, int id) {
		PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(id);
		// The listener is read from the view's mOnRefreshListener2 field and called directly, so
		// no drag or scroll position is needed. This depends on that field name in the library.
		PullToRefreshBase.OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(view, "mOnRefreshListener2");
		listener.onPullUpToRefresh(view);
	}
}
