/*
 * Drives registration and the guide screens after it under Robolectric, then checks what the
 * server's store and the app's core state hold afterwards. Most tests follow one pattern: open a
 * screen, click it, then read the intent the app started and check that the old screen is
 * finishing. inGuide signs in a fresh account part-way through the register process, so a test can
 * begin at any later screen of the guide. Camera and crop results are fed back by hand with
 * shadowOf(...).receiveResult. The start-guide tests instead launch SplashActivity and advance the
 * clock 2000 ms before reading the first screen started.
 */
package com.selvelin.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.activity.CropActivity;
import com.app.core.AppCore;
import com.app.model.AppContext;
import com.app.model.MaleGuide;
import com.google.gson.JsonObject;
import com.selvelin.main.activity.BatchGreetActivity;
import com.selvelin.main.activity.HelloVoiceActivity;
import com.selvelin.main.activity.MainActivity;
import com.selvelin.main.activity.MobileRegistActivity;
import com.selvelin.main.activity.RegAnswerActivity;
import com.selvelin.main.activity.RegisterActivity;
import com.selvelin.main.activity.UploadavatarActivity;
import com.selvelin.main.process.RegisterProcess;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Registration and the guides after it: the register screen, the questions, the phone, the
 * avatar, the voice greeting and the batch greeting, and the returning user's start guide.
 */
public class RegisterTest extends AppTest {
	/** A new account signed in, its registration guide started and its questions answered. */
	private static JsonObject inGuide(int sex) {
		// The RegisterProcess is set on the navigator and RegisterActivity is opened before the
		// process is started; onAnswered(0) then moves it past the question step.
		JsonObject user = loginAs(sex, null);
		MaleGuide process = new RegisterProcess();
		AppCore.getNavigator().setProcess(process);
		open(RegisterActivity.class);
		process.start();
		process.onAnswered(0);
		// Drains every intent queued while starting and answering, so a later nextStarted or
		// nextIntent sees only screens started after this point.
		while (nextStarted() != null) {
		}
		return user;
	}

	private static boolean greeted(JsonObject from, JsonObject to) {
		// Returns true on the first greet message whose from_uid and to_uid equal the two users'
		// uid elements; these are compared as JSON elements, so a string uid never equals a
		// numeric one.
		for (JsonObject message : server.store.messages) {
			if ("greet".equals(message.get("type").getAsString()) && message.get("from_uid").equals(from.get("uid"))
					&& message.get("to_uid").equals(to.get("uid"))) {
				return true;
			}
		}
		return false;
	}

	/** The next screen the app asked for, and that the screen that asked is closing. */
	private static Class<?> movedOn(Activity from) {
		// nextIntent waits until something has been started; a screen that starts the next one
		// without closing itself fails the assertion that follows.
		Intent next = nextIntent();
		assertTrue(from.isFinishing());
		try {
			return Class.forName(next.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into a test failure, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	@Test
	public void registeringCreatesTheAccountAndStartsTheGuide() {
		RegisterActivity register = open(RegisterActivity.class);
		assertTrue(texts(register).containsAll(List.of("注册", "性别", "生日", "地区", "身高", "学历", "收入", "创建账号")));
		((RadioButton) register.findViewById(R.id.rb_regist_woman)).setChecked(true);
		((Spinner) register.findViewById(R.id.spn_regist_height)).setSelection(4);
		// The birthday field opens a DatePickerDialog, which the shadow exposes as the latest
		// dialog.
		click(register, R.id.txt_regist_birthday_value);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so 1995, 5, 20 is June 20 and is expected to show as
		// "1995-06-20".
		picker.updateDate(1995, 5, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> texts(register).contains("1995-06-20"));
		click(register, R.id.btn_regist);

		assertEquals(RegAnswerActivity.class, movedOn(register));
		// Exactly one account must exist, the one just created.
		assertEquals(1, server.store.users.size());
		JsonObject user = server.store.users.values().iterator().next();
		// The woman radio button is expected to be stored as sex 0.
		assertEquals(0, user.get("sex").getAsInt());
		assertEquals("1995-06-20", user.get("birthday").getAsString());
		// The area spinner is left untouched, yet the account is expected to hold 北京.
		assertEquals("北京", user.get("province").getAsString());
		assertEquals(170, user.get("height").getAsInt());
		// The core's signed-in user must be the created account with the password the server gave
		// it.
		assertEquals(user.get("uid").getAsString(), AppCore.getInstance().getCurrentUser().getUid());
		assertEquals(user.get("password").getAsString(), AppCore.getInstance().getCurrentUser().getPassword());
		assertTrue(AppCore.getInstance().isLoggedIn());
		assertEquals(MaleGuide.ProcessType.EProcessRegister, AppCore.getNavigator().getProcess().getType());
		assertEquals("注册成功", toast());
	}

	@Test
	public void theQuestionsAreAnsweredOneByOneThenThePhoneIsAsked() {
		JsonObject user = loginAs(1, null);
		AppCore.getNavigator().setProcess(new RegisterProcess());
		RegAnswerActivity answer = open(RegAnswerActivity.class);
		// Waits for the "1/3" counter, which shows the first of three questions has loaded.
		waitUntil(() -> texts(answer).contains("1/3"));
		// Pressing next with no choice made is refused with a toast, checked at once without
		// waiting.
		click(answer, R.id.btn_reganswer_next);
		assertEquals("请选择一个答案", toast());
		// Question i is answered with option i: the first option of question 1, the second of 2,
		// the third of 3. The expected answers are keyed "1" to "3".
		for (int i = 0; i < 3; i++) {
			RadioGroup options = (RadioGroup) answer.findViewById(R.id.rg_reganswer_options);
			assertEquals(3, options.getChildCount());
			options.getChildAt(i).performClick();
			click(answer, R.id.btn_reganswer_next);
		}
		assertEquals(MobileRegistActivity.class, movedOn(answer));
		JsonObject answers = user.getAsJsonObject("reg_answers");
		assertEquals("每周都见", answers.get("1").getAsString());
		assertEquals("出门游玩", answers.get("2").getAsString());
		assertEquals("上进心", answers.get("3").getAsString());
		// The registering flag must still be set after the questions.
		assertTrue(AppContext.getInstance().registering);
	}

	@Test
	public void thePhoneIsBoundWithTheCodeTheServerSent() {
		JsonObject user = inGuide(1);
		MobileRegistActivity phone = open(MobileRegistActivity.class);
		// A five-digit number is refused locally, so the toast is checked without waiting, unlike
		// the server replies below.
		type(phone, R.id.edittext_mobile_regist_phone, "12345");
		click(phone, R.id.btn_get_verificationNum);
		assertEquals("请输入正确的手机号", toast());

		type(phone, R.id.edittext_mobile_regist_phone, "13800138000");
		click(phone, R.id.btn_get_verificationNum);
		waitUntil(() -> "验证码已发送".equals(toast()));

		// A wrong code is refused by the server and no mobile number is stored.
		type(phone, R.id.edittext_mobile_regist_code, "000000");
		click(phone, R.id.btn_mobile_regist_submit);
		waitUntil(() -> "验证码错误".equals(toast()));
		assertFalse(user.has("mobile"));

		// Submits the code the server recorded for this number.
		type(phone, R.id.edittext_mobile_regist_code, server.store.smsCodes.get("13800138000"));
		click(phone, R.id.btn_mobile_regist_submit);
		assertEquals(UploadavatarActivity.class, movedOn(phone));
		assertEquals("13800138000", user.get("mobile").getAsString());
		assertEquals("手机绑定成功", toast());
	}

	@Test
	public void backAndTheBackArrowLeaveThePhoneForRegistration() {
		inGuide(1);
		MobileRegistActivity phone = open(MobileRegistActivity.class);
		// Both the top-left button and the hardware back key lead back to RegisterActivity and
		// close the phone screen; a fresh screen is opened for the second path.
		phone.getLeftButton().performClick();
		assertEquals(RegisterActivity.class, movedOn(phone));

		MobileRegistActivity again = open(MobileRegistActivity.class);
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(RegisterActivity.class, movedOn(again));
	}

	/** The next screen the app asked for, of any kind. */
	private static Intent nextIntent() {
		// A one-element array lets the lambda keep the intent that ended the wait; each poll of
		// nextStarted that returns null changes nothing.
		final Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	/** The camera writes its picture to the file the app named, as a camera app does. */
	private static void takePicture(Activity activity) throws Exception {
		// The started intent must be an image capture; an 800x600 JPEG is written to its
		// EXTRA_OUTPUT path, then RESULT_OK is delivered with no data.
		Intent camera = nextIntent();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** The crop screen the app opened, run as the user does: its picture confirmed, then closed. */
	private static void crop(Activity activity) {
		Intent cropIntent = nextIntent();
		// CropActivity is built from the intent the app started and taken through its full setup.
		ActivityController<?> controller = Robolectric.buildActivity(CropActivity.class, cropIntent).setup();
		Activity crop = controller.get();
		// The top-right button confirms the crop and must finish the crop screen.
		click(crop, R.id.btn_top_right);
		assertTrue(crop.isFinishing());
		// The crop screen's lifecycle is wound down before its result code and intent are passed
		// back to the calling screen as this request's result.
		controller.pause().stop().destroy();
		shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
	}

	@Test
	public void aPhotoFromTheCameraBecomesTheAvatar() throws Exception {
		JsonObject user = inGuide(0);
		UploadavatarActivity avatar = open(UploadavatarActivity.class);
		click(avatar, R.id.btn_uploadavatar_camera);
		takePicture(avatar);
		crop(avatar);

		assertEquals(HelloVoiceActivity.class, movedOn(avatar));
		String url = user.get("avatar").getAsString();
		// The avatar path stored on the account is fetched over HTTP from the server and must
		// match the stored bytes.
		InputStream served = new URL(server.url() + url).openStream();
		assertArrayEquals(server.store.file(url), served.readAllBytes());
		served.close();
		assertEquals(url, AppCore.getInstance().getCurrentUser().getAvatar());
		assertTrue(AppCore.getDataManager().getUserConfig().isHasAvatar());
		assertEquals("头像上传成功", toast());
	}

	@Test
	public void theAvatarFromTheAlbumOutsideAGuideOrSkipped() throws Exception {
		// No process is set here, so the avatar screen runs outside a guide.
		JsonObject user = loginAs(1, "老张");
		UploadavatarActivity avatar = open(UploadavatarActivity.class);
		click(avatar, R.id.btn_uploadavatar_album);
		Intent album = nextIntent();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		// A 300x500 JPEG in a temp file is returned as the picked album item's data URI.
		File picture = File.createTempFile("album", ".jpg");
		ImageIO.write(new BufferedImage(300, 500, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		shadowOf(avatar).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		crop(avatar);
		// Outside a guide, the screen uploads, closes, and starts no next screen.
		waitUntil(() -> user.has("avatar"));
		waitUntil(avatar::isFinishing);
		assertNull(nextStarted());

		// A new account inside the guide: skipping moves on to the voice screen and records that
		// the avatar was skipped.
		inGuide(1);
		UploadavatarActivity skip = open(UploadavatarActivity.class);
		click(skip, R.id.btn_skip);
		assertEquals(HelloVoiceActivity.class, movedOn(skip));
		assertTrue(AppCore.getDataManager().isAvatarSkipped());
	}

	@Test
	public void aVoiceGreetingIsRecordedPlayedAndSaved() {
		JsonObject user = inGuide(1);
		// Every media source reports a 1000 ms duration and no preparation delay, so the shadow
		// player can prepare the recording.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		HelloVoiceActivity voice = open(HelloVoiceActivity.class);
		assertTrue(texts(voice).containsAll(List.of("语音招呼", "跳过", "还没有录音")));
		// Inside the guide the left button is hidden.
		assertTrue(voice.getLeftButton().getVisibility() != View.VISIBLE);

		// The first click starts recording and the second stops it, after which the top-right
		// label reads 保存.
		click(voice, R.id.btn_recoder);
		assertTrue(texts(voice).contains("正在录音…"));
		click(voice, R.id.btn_recoder);
		assertTrue(texts(voice).contains("保存"));
		// The state text "已录制N秒" is kept and compared later with the seconds the server stored.
		String seconds = ((TextView) voice.findViewById(R.id.txt_hello_voice_state)).getText().toString();
		assertTrue(seconds.matches("已录制\\d+秒"));
		click(voice, R.id.btn_hello_voice_play);
		// Playback must not raise the failure toast.
		assertFalse("无法播放录音".equals(toast()));

		click(voice, R.id.btn_top_right);
		assertEquals(BatchGreetActivity.class, movedOn(voice));
		assertNotNull(server.store.file(user.get("hello_voice").getAsString()));
		assertEquals(seconds, "已录制" + user.get("hello_voice_seconds").getAsInt() + "秒");
	}

	@Test
	public void theVoiceGreetingIsSkippedInTheGuideAndAskedForOutside() {
		JsonObject user = inGuide(1);
		HelloVoiceActivity voice = open(HelloVoiceActivity.class);
		// Inside the guide the back key is swallowed and the screen stays open.
		voice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(voice.isFinishing());
		// With no recording, top-right skips to batch greeting without storing any voice.
		click(voice, R.id.btn_top_right);
		assertEquals(BatchGreetActivity.class, movedOn(voice));
		assertFalse(user.has("hello_voice"));

		// With no process and the flag cleared, the screen is outside the guide: saving with no
		// recording is refused with a toast, and only the left button closes it.
		AppCore.getNavigator().setProcess(null);
		AppContext.getInstance().registering = false;
		HelloVoiceActivity outside = open(HelloVoiceActivity.class);
		assertTrue(texts(outside).contains("保存"));
		click(outside, R.id.btn_top_right);
		assertEquals("请先录制语音招呼", toast());
		assertFalse(outside.isFinishing());
		outside.getLeftButton().performClick();
		assertTrue(outside.isFinishing());
	}

	@Test
	public void theChosenUsersAreGreetedAtOnce() {
		// Two women and one man exist besides the new man in the guide; the grid is expected to
		// show the two women.
		JsonObject anna = loginAs(0, "安娜");
		JsonObject bella = loginAs(0, "贝拉");
		loginAs(1, "老王");
		JsonObject me = inGuide(1);
		BatchGreetActivity greet = open(BatchGreetActivity.class);
		GridView grid = (GridView) greet.findViewById(R.id.grid_batch_greet);
		waitUntil(() -> grid.getCount() == 2);
		assertTrue(texts(greet).containsAll(List.of("打招呼", "安娜", "贝拉", "一键打招呼")));
		// Clicks the grid item at position 1; afterwards anna is expected to be greeted, bella
		// not, and the toast counts one user.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		click(greet, R.id.btn_widget_batch_greet_submit);

		assertEquals(MainActivity.class, movedOn(greet));
		assertTrue(greeted(me, anna));
		assertFalse(greeted(me, bella));
		assertTrue(AppCore.getDataManager().hasBatchGreeted());
		assertEquals("已向1位用户打招呼", toast());
		// Waits for the background save of lastGotPKTime to reach the user config.
		waitUntil(() -> saved("lastGotPKTime"));
	}

	@Test
	public void aReturningUserWithoutAvatarIsLedThroughTheSameScreens() {
		// An existing man without an avatar: the splash leads to the avatar screen under the start
		// process.
		loginAs(1, "老李");
		Robolectric.buildActivity(SplashActivity.class).setup();
		advance(2000);
		Activity avatar = openNext();
		assertEquals(UploadavatarActivity.class, avatar.getClass());
		assertEquals(MaleGuide.ProcessType.EProcessStart, AppCore.getNavigator().getProcess().getType());
		click(avatar, R.id.btn_skip);
		Activity greet = openNext();
		assertEquals(BatchGreetActivity.class, greet.getClass());
		// Skipping the avatar is expected to save lastUploadAvatarTime.
		waitUntil(() -> saved("lastUploadAvatarTime"));
		click(greet, R.id.btn_widget_batch_greet_submit);
		assertEquals(MainActivity.class, movedOn(greet));
		waitUntil(() -> saved("lastGotPKTime"));

		long uploadTime = AppCore.getDataManager().getUserConfig().getLastUploadAvatarTime();
		long pkTime = AppCore.getDataManager().getUserConfig().getLastGotPKTime();
		// Preparing the navigator again must leave both saved times unchanged, and a second start
		// goes straight to MainActivity.
		AppCore.getNavigator().prepare();
		assertEquals(uploadTime, AppCore.getDataManager().getUserConfig().getLastUploadAvatarTime());
		assertEquals(pkTime, AppCore.getDataManager().getUserConfig().getLastGotPKTime());
		Robolectric.buildActivity(SplashActivity.class).setup();
		advance(2000);
		assertEquals(MainActivity.class, movedOn(AppCore.getNavigator().getCurrentActivity()));
	}

	/** Whether the guide's background save has put a time under key in the user config. */
	private static boolean saved(String key) {
		// Reads the config stored under config_<uid> in the app_core preferences; a missing entry
		// reads as "", so the result is false.
		String config = RuntimeEnvironment.getApplication().getSharedPreferences("app_core", 0)
				.getString("config_" + AppCore.getInstance().getCurrentUser().getUid(), "");
		// The key must be followed by a non-zero leading digit: "\"lastGotPKTime\":123" matches,
		// while ":0" or a missing key does not.
		return config.matches(".*\"" + key + "\":[1-9].*");
	}

	private static String firstScreenAfterStart() {
		// Starts the app from the splash, advances 2000 ms, and returns the class name of the
		// first screen started.
		Robolectric.buildActivity(SplashActivity.class).setup();
		advance(2000);
		return nextIntent().getComponent().getClassName();
	}

	@Test
	public void theStartGuideFollowsSexAvatarSkipAndTheAccountsBatchGreeting() {
		// A woman whose avatar was skipped is still sent to the avatar screen.
		loginAs(0, "小红");
		AppCore.getDataManager().skipAvatar();
		assertEquals(UploadavatarActivity.class.getName(), firstScreenAfterStart());

		// A man with an avatar goes to batch greeting until his account is marked batch_greeted,
		// and then goes to MainActivity.
		JsonObject man = loginAs(1, "小刚");
		man.addProperty("avatar", "/files/1.jpg");
		assertEquals(BatchGreetActivity.class.getName(), firstScreenAfterStart());

		man.addProperty("batch_greeted", true);
		assertEquals(MainActivity.class.getName(), firstScreenAfterStart());
	}
}
