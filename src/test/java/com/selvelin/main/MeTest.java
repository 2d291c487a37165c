/*
 * Checks the signed-in user's own screens against the stub server. Each test logs in with loginAs,
 * opens one screen, types and clicks, then waits until the stub user object changes, a toast
 * appears or the screen finishes. Assertions read the JsonObject that loginAs returned, so a field
 * the server writes shows up there. The last three tests go through AppRouter: they check the URL
 * a WebActivity loads and the screens and dialogs a payment leaves behind.
 */
package com.selvelin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.GridView;

import com.app.activity.CropActivity;
import com.app.core.AppCore;
import com.app.model.MaleGuide;
import com.app.model.form.Form;
import com.app.ui.BaseActivity;
import com.app.wxpay.WXPayManager;
import com.google.gson.JsonObject;
import com.selvelin.main.activity.DialogActivity;
import com.selvelin.main.activity.FMUserActivity;
import com.selvelin.main.activity.GiftReceiveActivity;
import com.selvelin.main.activity.UserBindPhoneActivity;
import com.selvelin.main.activity.UserChangeNicknameActivity;
import com.selvelin.main.activity.UserCheckIdActivity;
import com.selvelin.main.activity.UserConditionActivity;
import com.selvelin.main.activity.UserCreditActivity;
import com.selvelin.main.activity.UserInfoActivity;
import com.selvelin.main.activity.UserMainActivity;
import com.selvelin.main.activity.UserMonologueActivity;
import com.selvelin.main.activity.UserPhotoActivity;
import com.selvelin.main.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The user's own pages, the router's web pages and payments.
 */
public class MeTest extends AppTest {

	private static String str(JsonObject user, String key) {
		// Returns null for an absent key rather than throwing, so a test can compare against a
		// field that may be missing.
		return user.has(key) ? user.get(key).getAsString() : null;
	}

	@Test
	public void myPageShowsMeAndItsEntriesOpenMyPages() {
		JsonObject me = loginAs(1, "小王");
		final UserMainActivity page = open(UserMainActivity.class);
		// The page fills in asynchronously, so the test waits for the ID text before checking the
		// nickname.
		waitUntil(() -> texts(page).contains("ID：" + str(me, "uid")));
		assertTrue(texts(page).contains("小王"));

		page.findViewById(R.id.txt_user_main_moment).performClick();
		assertEquals(FMUserActivity.class.getName(), nextStarted().getComponent().getClassName());
		page.findViewById(R.id.txt_user_main_gift).performClick();
		Intent gifts = nextStarted();
		assertEquals(GiftReceiveActivity.class.getName(), gifts.getComponent().getClassName());
		// The gift entry carries my own uid in its Form.
		assertEquals(str(me, "uid"), ((Form) gifts.getSerializableExtra(BaseActivity.PARAM_FORM)).getUid());
	}

	@Test
	public void profileFieldsAreSavedAndAWrongAgeIsRefused() {
		JsonObject me = loginAs(0, "小美");
		UserInfoActivity info = open(UserInfoActivity.class);
		// A non-numeric age is refused with a toast and the screen stays open.
		type(info, R.id.edt_user_info_age, "abc");
		info.findViewById(R.id.btn_user_info_save).performClick();
		waitUntil(() -> "年龄填写有误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(info.isFinishing());

		type(info, R.id.edt_user_info_age, "28");
		type(info, R.id.edt_user_info_province, "上海");
		type(info, R.id.edt_user_info_height, "165");
		info.findViewById(R.id.btn_user_info_save).performClick();
		waitUntil(info::isFinishing);
		// The saved age reaches both the server's user and AppCore's current user.
		assertEquals(28, me.get("age").getAsInt());
		assertEquals("上海", str(me, "province"));
		assertEquals(Integer.valueOf(28), AppCore.getInstance().getCurrentUser().getAge());
	}

	@Test
	public void nicknameGoesToTheServerAndTellsASetGuide() {
		JsonObject me = loginAs(1, "小王");
		UserChangeNicknameActivity first = open(UserChangeNicknameActivity.class);
		type(first, R.id.edt_user_nickname, "大王");
		first.findViewById(R.id.btn_user_center_info_nickname).performClick();
		waitUntil(first::isFinishing);
		assertEquals("大王", str(me, "nickname"));

		// One-element counter so the anonymous process can record its calls.
		final int[] told = {0};
		// With a MaleGuide set as the process, saving the nickname calls onNicknameEdited and the
		// screen stays open instead of finishing.
		AppCore.getNavigator().setProcess(new MaleGuide() {
			@Override
			public boolean start() {
				return false;
			}

			@Override
			public ProcessType getType() {
				return ProcessType.EProcessMaleChat;
			}

			@Override
			public void onNicknameEdited(int nRetCode) {
				told[0]++;
			}
		});
		UserChangeNicknameActivity second = open(UserChangeNicknameActivity.class);
		second.findViewById(R.id.btn_user_center_info_nickname).performClick();
		waitUntil(() -> told[0] == 1);
		assertFalse(second.isFinishing());
	}

	@Test
	public void monologueAndConditionsAreSavedAndRaiseTheCredit() {
		JsonObject me = loginAs(1, "小王");
		UserMonologueActivity monologue = open(UserMonologueActivity.class);
		type(monologue, R.id.edt_user_monologue, "喜欢旅行");
		monologue.findViewById(R.id.btn_user_info_monologue_save).performClick();
		waitUntil(monologue::isFinishing);
		assertEquals("喜欢旅行", str(me, "monologue"));

		UserConditionActivity condition = open(UserConditionActivity.class);
		type(condition, R.id.user_condition_txt_age, "25-30");
		condition.findViewById(R.id.btn_user_condition_confirm).performClick();
		waitUntil(condition::isFinishing);
		assertEquals("25-30", str(me, "condition_age"));

		final UserCreditActivity credit = open(UserCreditActivity.class);
		// After the monologue and conditions are saved, the credit page shows level 1.
		waitUntil(() -> texts(credit).contains("诚信等级：1"));
	}

	@Test
	public void idCheckNeedsANameAndAnEighteenDigitNumber() {
		JsonObject me = loginAs(1, "小王");
		final UserCheckIdActivity check = open(UserCheckIdActivity.class);
		type(check, R.id.edt_user_idcard_name, "王小明");
		// A five-digit number is refused and no id_status is written; the eighteen-character
		// number ending in X is accepted and shows the under-review text.
		type(check, R.id.edittext_user_center_idcard_number, "12345");
		check.findViewById(R.id.btn_user_center_idcard_submit).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(me.has("id_status"));

		type(check, R.id.edittext_user_center_idcard_number, "11010519491231002X");
		check.findViewById(R.id.btn_user_center_idcard_submit).performClick();
		waitUntil(() -> texts(check).contains("审核中"));
		assertEquals("11010519491231002X", str(me, "id_number"));
	}

	@Test
	public void aPhoneIsBoundOnlyWithTheCodeSentToIt() {
		JsonObject me = loginAs(1, "小王");
		UserBindPhoneActivity bind = open(UserBindPhoneActivity.class);
		type(bind, R.id.edt_bind_phone_number, "13800138000");
		bind.findViewById(R.id.btn_bind_phone_send).performClick();
		waitUntil(() -> server.store.smsCodes.containsKey("13800138000"));
		String code = server.store.smsCodes.get("13800138000");
		// Submits a code that cannot match the one sent, then the real one, which binds the phone.
		type(bind, R.id.edt_bind_phone_code, code.equals("000000") ? "111111" : "000000");
		bind.findViewById(R.id.btn_bind_phone_submit).performClick();
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(me.has("mobile"));

		type(bind, R.id.edt_bind_phone_code, code);
		bind.findViewById(R.id.btn_bind_phone_submit).performClick();
		waitUntil(bind::isFinishing);
		assertEquals("13800138000", str(me, "mobile"));
	}

	@Test
	public void aPhotoFromTheCameraIsAddedAndALongPressDeletesIt() throws Exception {
		JsonObject me = loginAs(1, "小王");
		UserPhotoActivity photos = open(UserPhotoActivity.class);
		photos.findViewById(R.id.btn_user_photo_camera).performClick();
		// The camera is asked to write to the EXTRA_OUTPUT file, so the test writes a 40 by 30 PNG
		// there as the shot before returning RESULT_OK.
		Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		FileOutputStream out = new FileOutputStream(shot);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
		// The shot then goes to CropActivity for a result; the test runs it, confirms with the
		// top-right button and hands its result back.
		Intent crop = shadowOf(photos).getNextStartedActivityForResult().intent;
		assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
		CropActivity cropper = (CropActivity) launch(crop);
		cropper.findViewById(R.id.btn_top_right).performClick();
		shadowOf(photos).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

		final GridView grid = (GridView) photos.findViewById(R.id.user_center_photo);
		waitUntil(() -> grid.getAdapter().getCount() == 1);
		// The uploaded photo's URL appears in the user's photos and as a file in the store.
		String url = me.getAsJsonArray("photos").get(0).getAsString();
		assertTrue(server.store.files.containsKey(url));

		// A long press on position 0 deletes the photo; the listener is called directly and gets
		// no view.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		waitUntil(() -> grid.getAdapter().getCount() == 0);
		assertEquals(0, me.getAsJsonArray("photos").size());
	}

	@Test
	public void webPagesOpenByUrlWithRelativePathsOnTheServer() {
		JsonObject me = loginAs(1, "小王");
		open(UserMainActivity.class);
		AppCore.getInstance().getFunctionRouter().openMobileFare();
		WebActivity web = (WebActivity) openNext();
		String loaded = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		// The relative path is joined to the server's base URL, with my uid added as a query
		// parameter.
		assertEquals(server.url() + "/m/advertisements/mobile_fare?uid=" + str(me, "uid"), loaded);
	}

	@Test
	public void anUnpaidOrderShowsTheServersNoticeAndItsLinkOpens() {
		loginAs(1, "小王");
		UserMainActivity page = open(UserMainActivity.class);
		// For an unpaid order the router opens a dialog showing the server's title and notice
		// text, not the activity's class name.
		assertTrue(((AppRouter) AppCore.getInstance().getFunctionRouter()).payOrder("alipay", "A100"));
		DialogActivity dialog = (DialogActivity) openNext();
		assertTrue(texts(dialog).contains("支付未完成"));
		assertTrue(texts(dialog).contains("订单A100没有支付成功，未扣款。"));
		assertFalse(texts(dialog).contains(DialogActivity.class.getName()));
		// Its OK button closes the dialog and opens the payment help page, leaving my page open.
		dialog.findViewById(R.id.btn_pay_ok).performClick();
		assertTrue(dialog.isFinishing());
		WebActivity help = (WebActivity) openNext();
		assertEquals(server.url() + "/m/pay_help",
				shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
		assertFalse(page.isFinishing());
	}

	@Test
	public void aWeixinPaymentWithoutWeChatStaysUnpaid() {
		loginAs(1, "小王");
		UserMainActivity page = open(UserMainActivity.class);
		assertTrue(((AppRouter) AppCore.getInstance().getFunctionRouter()).payWithWeixin("weixin", "/m/vip"));
		// Lets pending requests finish so that the payment manager has set up its API object.
		finishRequests();
		assertNotNull(ReflectionHelpers.getField(WXPayManager.getInstance(), "wxApi"));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Without WeChat the wait dialog stays up, no toast appears and no sdk_result is stored.
		assertTrue(progress.isShowing());
		assertEquals(page.getString(R.string.wxpay_process), shadowOf(progress).getMessage().toString());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(null, AppCore.getInstance().getTempData("sdk_result"));
	}
}
