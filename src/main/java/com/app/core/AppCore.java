package com.app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;

import com.app.controller.DataStore;
import com.app.core.router.RouterBase;
import com.app.model.AppContext;
import com.app.model.AppLaunchConfig;
import com.app.model.MaleGuide;
import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.bean.RegAnswerB;
import com.app.model.bean.RegisterB;
import com.app.model.form.ActivityForm;
import com.app.model.form.Form;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.PayOrderP;
import com.app.model.protocol.PaymentWX;
import com.app.model.protocol.BatchGreetP;
import com.app.model.protocol.RegQuestionsP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GreetP;
import com.app.model.protocol.MomentDetailsP;
import com.app.model.protocol.MomentInfoP;
import com.app.model.protocol.MomentLikeUserP;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.GiftSendP;
import com.app.model.protocol.ReceiverGiftP;
import com.app.model.protocol.ChatP;
import com.app.model.protocol.MessageUsersP;
import com.app.model.protocol.SendMessageP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.BottleP;
import com.app.model.protocol.ShakeP;
import com.app.model.protocol.Yf_InvateQuetionP;
import com.app.model.protocol.Yf_YuanFensP;
import com.app.model.protocol.bean.Yf_QuestionB;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.model.protocol.bean.MessageUserB;
import com.app.model.protocol.bean.MoMentDetalsB;
import com.app.ui.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.net.Uri;
import com.app.model.bean.SearchB;
import com.app.model.protocol.UsersP;
import com.google.gson.JsonObject;

/**
 * The app's core: its navigator (screens, guide, login state) and its data manager. Every data
 * call is a JSON request to the app's server, whose address is the system property
 * {@value #SERVER_PROPERTY}; it runs off the main thread and its reply, or null when none came,
 * reaches the callback on the main thread.
 */
public class AppCore implements DataManager, AppNavigator {
	/**
	 * Without this property the address is empty, the URL has no protocol, and every request ends
	 * with a null reply.
	 */
	public static final String SERVER_PROPERTY = "app.server";
	private static final String PREFS = "app_core";
	private static final String SESSION_HEADER = "X-Session";
	private static AppCore instance;

	private final Gson gson = new Gson();
	/**
	 * A cached pool gives each request its own thread, so no request waits behind a slow one.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Replies are posted through this handler so callbacks run on the main thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Ordered by last creation or resume, so the last entry is the screen on top.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	private final Map<String, Object> tempData = new HashMap<String, Object>();
	private Context context;
	private AppLaunchConfig launchConfig;
	private SharedPreferences prefs;
	private MaleGuide process;
	private UserDetailP currentUser;
	private UserConfig userConfig;

	/**
	 * synchronized so concurrent first calls share one instance.
	 */
	public static synchronized AppCore getInstance() {
		if (instance == null) {
			instance = new AppCore();
		}
		return instance;
	}

	public static AppNavigator getNavigator() {
		return getInstance();
	}

	public static DataManager getDataManager() {
		return getInstance();
	}

	/** Called once by AppContext.init: keeps the application and its config, and follows its activities. */
	public void init(Context appContext, AppLaunchConfig config) {
		context = appContext;
		launchConfig = config;
		prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Clears the state left by an earlier init, so the new config starts with no user, guide
		// or tracked screens.
		activities.clear();
		process = null;
		currentUser = null;
		userConfig = null;
		((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Removing before adding moves the activity to the end and never keeps two entries
				// for it.
				activities.remove(activity);
				activities.add(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
				// A resumed screen moves to the end and becomes the current one.
				activities.remove(activity);
				activities.add(activity);
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				// Destroyed screens are dropped so they are never returned or finished again.
				activities.remove(activity);
			}
		});
	}

	// ---------------------------------------------------------------- server

	/** Sends body as JSON to the server's path and hands the reply, or null, to the callback. */
	public <T extends BaseProtocol> void request(final String path, final Object body, final Class<T> type,
			final ResultCallback<T> callback) {
		// The session is read when request is called, so a login that lands later does not change
		// this request's header.
		final String session = prefs.getString("session", null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				T result = null;
				try {
					// A null body goes as "{}". Any failure becomes a null reply: connecting, an
					// HTTP error status (getInputStream throws), or unparsable JSON.
					result = gson.fromJson(post(path, gson.toJson(body == null ? new HashMap<String, Object>() : body), session), type);
				} catch (Exception e) {
					result = null;
				}
				final T reply = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A null callback is allowed; the reply is then dropped.
						if (callback != null) {
							callback.onResult(reply);
						}
					}
				});
			}
		});
	}

	private String post(String path, String json, String session) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(getServerUrl() + path).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Waits at most 10 s to connect and 20 s for each read.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		// Without a stored session the request is sent with no session header.
		if (session != null) {
			conn.setRequestProperty(SESSION_HEADER, session);
		}
		OutputStream out = conn.getOutputStream();
		out.write(json.getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int n;
		// read returns -1 at the end of the stream. It never returns 0 here because the buffer is
		// not empty.
		while ((n = in.read(chunk)) > 0) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		// The reply is decoded as UTF-8 whatever charset the server declares.
		return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The server's address, from the system property the start command and the tests set. */
	public String getServerUrl() {
		return System.getProperty(SERVER_PROPERTY, "");
	}

	// ---------------------------------------------------------------- navigator

	@Override
	public void setProcess(MaleGuide process) {
		this.process = process;
	}

	@Override
	public MaleGuide getProcess() {
		return process;
	}

	@Override
	public Activity getCurrentActivity() {
		// Returns null when no screen is tracked.
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	@Override
	public void openActivity(Class<? extends Activity> activity, ActivityForm form, boolean finish, int requestCode) {
		Activity current = getCurrentActivity();
		Intent intent = new Intent(context, activity);
		if (form != null) {
			intent.putExtra(BaseActivity.PARAM_FORM, form);
		}
		// With no screen open, the start goes through the application context, which needs
		// NEW_TASK. requestCode and finish are then ignored.
		if (current == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return;
		}
		// A negative requestCode means a plain start with no result.
		if (requestCode >= 0) {
			current.startActivityForResult(intent, requestCode);
		} else {
			current.startActivity(intent);
		}
		// The current screen finishes only after the new one has been started.
		if (finish) {
			current.finish();
		}
	}

	/** An intent for the main action goes to the running main screen, as a local broadcast. */
	@Override
	public void startActivity(Intent intent) {
		// Intents for the main action reach only receivers in this process. No activity is started
		// for them.
		if (getMainAction().equals(intent.getAction())) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			return;
		}
		Activity current = getCurrentActivity();
		if (current == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			current.startActivity(intent);
		}
	}

	/** Finishes the open screens but the newest {@code keep}. */
	@Override
	public void closeActivities(int keep) {
		// Works on a copy, since finishing leads to onActivityDestroyed removing entries from
		// activities.
		List<Activity> open = new ArrayList<Activity>(activities);
		// With 5 screens open and keep 2, the three oldest (indexes 0 to 2) finish. keep 0
		// finishes all; keep at or above the count finishes none.
		for (int i = 0; i < open.size() - keep; i++) {
			open.get(i).finish();
		}
	}

	@Override
	public AppCore getController() {
		return this;
	}

	/** The start of the guide after login: the current user's config is read anew. */
	public void onProcessStart() {
		userConfig = null;
	}

	@Override
	public RouterBase getFunctionRouter() {
		return launchConfig.router;
	}

	@Override
	public AppLaunchConfig getLaunchConfig() {
		return launchConfig;
	}

	@Override
	public String getMainAction() {
		// For the package "com.x" this is "com.x.action.MAIN".
		return context.getPackageName() + ".action.MAIN";
	}

	@Override
	public void prepare() {
		// With nothing saved, Gson returns null and there is no current user. The config is
		// dropped so it is read again for whoever is loaded.
		currentUser = gson.fromJson(prefs.getString("current_user", null), UserDetailP.class);
		userConfig = null;
	}

	@Override
	public boolean isLoggedIn() {
		return prefs.getBoolean("logged_in", false);
	}

	@Override
	public boolean isSessionValid() {
		// True when a non-empty session is stored; the server is not asked.
		return !TextUtils.isEmpty(prefs.getString("session", null));
	}

	@Override
	public void setTempData(String key, Object value) {
		tempData.put(key, value);
	}

	@Override
	public Object getTempData(String key) {
		return tempData.get(key);
	}

	// ---------------------------------------------------------------- account on this device

	@Override
	public UserConfig getUserConfig() {
		// Read once per user from "config_" + uid. With no user the key is "config_".
		if (userConfig == null) {
			String uid = currentUser == null ? "" : currentUser.getUid();
			userConfig = gson.fromJson(prefs.getString("config_" + uid, null), UserConfig.class);
			if (userConfig == null) {
				userConfig = new UserConfig();
			}
			if (currentUser != null) {
				// Sex and avatar always come from the profile, overriding what the stored config
				// holds.
				userConfig.setSex(currentUser.getSex());
				userConfig.setHasAvatar(!TextUtils.isEmpty(currentUser.getAvatar()));
			}
		}
		return userConfig;
	}

	@Override
	public synchronized void saveUserConfig() {
		String uid = currentUser == null ? "" : currentUser.getUid();
		// commit writes before returning; synchronized so two saves do not interleave.
		prefs.edit().putString("config_" + uid, gson.toJson(getUserConfig())).commit();
	}

	@Override
	public UserDetailP getCurrentUser() {
		if (currentUser == null) {
			// This can still return null when no user was ever saved.
			prepare();
		}
		return currentUser;
	}

	private void setCurrentUser(UserDetailP user) {
		currentUser = user;
		// The config is dropped so the next read uses the new user's key.
		userConfig = null;
		prefs.edit().putString("current_user", gson.toJson(user)).commit();
	}

	/** A profile the server sent for the current user becomes the current user, password kept. */
	private boolean keepProfile(UserDetailP result) {
		// Only a non-null reply without an error replaces the stored user.
		boolean ok = result != null && result.isErrorNone();
		if (ok) {
			// The server's profile does not carry the password, so the stored one is copied over.
			result.setPassword(getCurrentUser().getPassword());
			setCurrentUser(result);
		}
		return ok;
	}

	@Override
	public List<UserDetailP> getLoginHistory() {
		List<UserDetailP> users = gson.fromJson(prefs.getString("login_history", null),
				new TypeToken<List<UserDetailP>>() {}.getType());
		// Never null: with no saved history this is an empty list.
		return users == null ? new ArrayList<UserDetailP>() : users;
	}

	private void saveLoginHistory(List<UserDetailP> users) {
		prefs.edit().putString("login_history", gson.toJson(users)).commit();
	}

	@Override
	public boolean hasAccount() {
		// getCurrentUser loads currentUser, so the field read that follows is set.
		return getCurrentUser() != null && !TextUtils.isEmpty(currentUser.getUid());
	}

	@Override
	public boolean isAvatarSkipped() {
		return prefs.getBoolean("avatar_skipped_" + getCurrentUser().getUid(), false);
	}

	@Override
	public boolean hasBatchGreeted() {
		// True if this device recorded the batch greet or the server reports it.
		return prefs.getBoolean("batch_greeted_" + getCurrentUser().getUid(), false) || currentUser.isBatch_greeted();
	}

	@Override
	public void markLoggedIn() {
		prefs.edit().putBoolean("logged_in", true).commit();
	}

	/** Logging out: the session ends, the account stays in this device's history. */
	public void clearAccount() {
		// The current user and the history stay. Only the session and the logged-in flag go, so
		// isSessionValid turns false.
		prefs.edit().putBoolean("logged_in", false).remove("session").commit();
	}

	@Override
	public void saveLoginUser(UserDetailP user, LoginB login) {
		// The password typed at login is kept with the profile. The session is stored before the
		// user and the history.
		user.setPassword(login.password);
		prefs.edit().putString("session", user.getSession_id()).commit();
		setCurrentUser(user);
		addUser(user);
	}

	/** Puts the user first in this device's login history, replacing an older entry. */
	@Override
	public void addUser(UserDetailP user) {
		List<UserDetailP> users = getLoginHistory();
		// Walks backwards so removals do not skip entries; every older entry with this uid goes.
		for (int i = users.size() - 1; i >= 0; i--) {
			if (users.get(i).getUid().equals(user.getUid())) {
				users.remove(i);
			}
		}
		// The newest login is first in the history.
		users.add(0, user);
		saveLoginHistory(users);
	}

	@Override
	public void login(LoginB login, ResultCallback<UserDetailP> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("uid", login.userName);
		body.put("password", login.password);
		request("/user/login", body, UserDetailP.class, callback);
	}

	@Override
	public void loadUserInfo(final ResultCallback<Boolean> callback) {
		request("/user/info", null, UserDetailP.class, new ResultCallback<UserDetailP>() {
			@Override
			public void onResult(UserDetailP result) {
				// The callback gets true only when the profile was kept.
				callback.onResult(keepProfile(result));
			}
		});
	}

	@Override
	public void requestWXPay(String url, String payType, ResultCallback<PaymentWX> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("url", url);
		body.put("pay_type", payType);
		request("/pay/weixin", body, PaymentWX.class, callback);
	}

	@Override
	public void updateUserInfo(Map<String, String> fields, final ResultCallback<UserDetailP> callback) {
		request("/user/update", fields, UserDetailP.class, new ResultCallback<UserDetailP>() {
			@Override
			public void onResult(UserDetailP result) {
				// The callback gets the raw reply, even null or an error, after any kept profile
				// is stored.
				keepProfile(result);
				callback.onResult(result);
			}
		});
	}

	@Override
	public void checkId(String name, String number, ResultCallback<BaseProtocol> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("name", name);
		body.put("number", number);
		request("/user/checkid", body, BaseProtocol.class, callback);
	}

	/** Takes the account off this device: its history entry, its settings, and it as the saved current user. */
	@Override
	public void removeUser(UserDetailP user) {
		List<UserDetailP> users = getLoginHistory();
		for (int i = users.size() - 1; i >= 0; i--) {
			if (users.get(i).getUid().equals(user.getUid())) {
				users.remove(i);
			}
		}
		saveLoginHistory(users);
		String uid = user.getUid();
		SharedPreferences.Editor editor = prefs.edit();
		// These are all the per-user key prefixes this class writes. A new prefix must be added
		// here, or its value outlives the account.
		for (String key : new String[] {"config_", "avatar_skipped_", "batch_greeted_", "greeted_", "poll_since_"}) {
			editor.remove(key + uid);
		}
		// The session and login flag go only when the removed account is the current one.
		if (getCurrentUser() != null && uid.equals(currentUser.getUid())) {
			currentUser = null;
			userConfig = null;
			editor.remove("current_user").remove("session").remove("logged_in");
		}
		editor.commit();
	}

	@Override
	public void sendFindPasswordCode(String uid, ResultCallback<BaseProtocol> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("uid", uid);
		request("/user/find_password_code", body, BaseProtocol.class, callback);
	}

	@Override
	public void resetPassword(String uid, String code, String password, ResultCallback<BaseProtocol> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("uid", uid);
		body.put("code", code);
		body.put("password", password);
		request("/user/reset_password", body, BaseProtocol.class, callback);
	}

	// ---------------------------------------------------------------- registration and its guide

	@Override
	public void register(RegisterB form, ResultCallback<UserDetailP> callback) {
		request("/user/register", form, UserDetailP.class, callback);
	}

	@Override
	public void getRegisterQuestions(ResultCallback<RegQuestionsP> callback) {
		request("/register/questions", null, RegQuestionsP.class, callback);
	}

	@Override
	public void answerRegisterQuestions(List<RegAnswerB> answers, ResultCallback<BaseProtocol> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("answers", answers);
		request("/register/answers", body, BaseProtocol.class, callback);
	}

	@Override
	public void sendSmsCode(String phone, ResultCallback<BaseProtocol> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("phone", phone);
		request("/register/sms_code", body, BaseProtocol.class, callback);
	}

	@Override
	public void bindPhone(String phone, String code, ResultCallback<BaseProtocol> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("phone", phone);
		body.put("code", code);
		request("/register/bind_phone", body, BaseProtocol.class, callback);
	}

	@Override
	public void uploadAvatar(String path, final ResultCallback<UserDetailP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("image", readBase64(path));
		// Only a path ending exactly in ".png" (case-sensitive) is sent as png; every other path
		// is sent as jpg.
		body.put("ext", path.endsWith(".png") ? "png" : "jpg");
		request("/avatar/upload", body, UserDetailP.class, new ResultCallback<UserDetailP>() {
			@Override
			public void onResult(UserDetailP result) {
				// A kept profile also replaces the history entry, so the saved account carries the
				// new avatar.
				if (keepProfile(result)) {
					addUser(result);
				}
				callback.onResult(result);
			}
		});
	}

	@Override
	public void skipAvatar() {
		prefs.edit().putBoolean("avatar_skipped_" + getCurrentUser().getUid(), true).commit();
	}

	@Override
	public void uploadVoiceGreet(String path, int seconds, ResultCallback<BaseProtocol> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("voice", readBase64(path));
		body.put("seconds", seconds);
		request("/voice_greet/upload", body, BaseProtocol.class, callback);
	}

	@Override
	public void getBatchGreetUsers(ResultCallback<BatchGreetP> callback) {
		request("/greet/batch_users", null, BatchGreetP.class, callback);
	}

	@Override
	public void batchGreet(List<String> uids, final ResultCallback<BaseProtocol> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("uids", uids);
		request("/greet/batch", body, BaseProtocol.class, new ResultCallback<BaseProtocol>() {
			@Override
			public void onResult(BaseProtocol result) {
				if (result != null && result.isErrorNone()) {
					// The flag is stored per user and only after the server accepted the greet.
					prefs.edit().putBoolean("batch_greeted_" + getCurrentUser().getUid(), true).commit();
				}
				callback.onResult(result);
			}
		});
	}

	/** A file's bytes in base64, as uploads carry them; null when it cannot be read. */
	private static String readBase64(String path) {
		try {
			InputStream in = new FileInputStream(path);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) > 0) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			// NO_WRAP keeps line breaks out of the JSON string.
			return Base64.encodeToString(buffer.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void uploadPhoto(String path, ResultCallback<UserDetailP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("image", readBase64(path));
		body.put("ext", path.endsWith(".png") ? "png" : "jpg");
		request("/user/photo/add", body, UserDetailP.class, callback);
	}

	@Override
	public void deletePhoto(String url, ResultCallback<UserDetailP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("url", url);
		request("/user/photo/delete", body, UserDetailP.class, callback);
	}

	// ---------------------------------------------------------------- search, greet, follow

	@Override
	public void search(UsersP users, SearchB search, ResultCallback<UsersP> callback) {
		request("/search/users", pageBody(search, users), UsersP.class, callback);
	}

	@Override
	public void searchOnline(UsersP users, ResultCallback<UsersP> callback) {
		request("/search/online", pageBody(null, users), UsersP.class, callback);
	}

	/** The conditions as JSON with the page wanted: the one after users', or the first. */
	private JsonObject pageBody(Object conditions, UsersP users) {
		JsonObject body = conditions == null ? new JsonObject() : gson.toJsonTree(conditions).getAsJsonObject();
		// With no previous page the first page is asked for; after page 3 it is page 4.
		body.addProperty("page", users == null ? 1 : users.getCurrent_page() + 1);
		return body;
	}

	@Override
	public void greet(final String uid, String from, final ResultCallback<GreetP> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("uid", uid);
		body.put("from", from);
		request("/user/greet", body, GreetP.class, new ResultCallback<GreetP>() {
			@Override
			public void onResult(GreetP result) {
				if (result != null && result.isErrorNone()) {
					// The set returned by getStringSet must not be modified, so a copy is changed
					// and stored.
					Set<String> greeted = new HashSet<String>(prefs.getStringSet(greetedKey(), new HashSet<String>()));
					greeted.add(uid);
					prefs.edit().putStringSet(greetedKey(), greeted).commit();
				}
				callback.onResult(result);
			}
		});
	}

	@Override
	public boolean hasGreeted(String uid) {
		// Only greets sent from this device, for the current user, count here.
		return prefs.getStringSet(greetedKey(), new HashSet<String>()).contains(uid);
	}

	private String greetedKey() {
		return "greeted_" + (getCurrentUser() == null ? "" : currentUser.getUid());
	}

	@Override
	public void follow(String uid, ResultCallback<GeneralResultP> callback) {
		request("/user/follow", Collections.singletonMap("uid", uid), GeneralResultP.class, callback);
	}

	@Override
	public void openBrowser(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public void openWebView(String url) {
		getFunctionRouter().openWeb(url);
	}

	/** A file to download goes to the system, which fetches it. */
	public void download(String url) {
		openBrowser(url);
	}

	/** The value kept under key; with remove it is taken out. */
	@Override
	public Object getTempData(String key, boolean remove) {
		// With remove, the value is returned and taken out in one step.
		return remove ? tempData.remove(key) : tempData.get(key);
	}

	@Override
	public void throwBottle(String content, ResultCallback<BaseProtocol> callback) {
		request("/bottle/throw", Collections.singletonMap("content", content), BaseProtocol.class, callback);
	}

	@Override
	public void pickBottle(ResultCallback<BottleP> callback) {
		request("/bottle/pick", null, BottleP.class, callback);
	}

	@Override
	public void getCharmRank(ResultCallback<UsersP> callback) {
		request("/rank/charm", null, UsersP.class, callback);
	}

	@Override
	public void getWealthRank(ResultCallback<UsersP> callback) {
		request("/rank/wealth", null, UsersP.class, callback);
	}

	@Override
	public void shake(ResultCallback<ShakeP> callback) {
		request("/found/shake", null, ShakeP.class, callback);
	}

	@Override
	public void getOnlineUsers(ResultCallback<UsersP> callback) {
		request("/found/online", null, UsersP.class, callback);
	}

	/** The users near the device's last known position, which goes with the request when there is one. */
	@Override
	public void getRadarUsers(ResultCallback<UsersP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		Location location = lastLocation();
		if (location != null) {
			body.put("lat", location.getLatitude());
			body.put("lng", location.getLongitude());
		}
		request("/found/radar", body, UsersP.class, callback);
	}

	/** The newest position a location provider knows, or null when none does or it may not be read. */
	private Location lastLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		try {
			// Only enabled providers are asked; the fix with the latest time wins.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
		} catch (SecurityException e) {
			// Without location permission this returns null, and the radar request goes without
			// lat and lng.
			return null;
		}
		return newest;
	}

	@Override
	public void requestSetQuestions(ResultCallback<Yf_InvateQuetionP> callback) {
		request("/yf/questions", null, Yf_InvateQuetionP.class, callback);
	}

	@Override
	public void setQuestion(List<Yf_QuestionB> questions, ResultCallback<BaseProtocol> callback) {
		request("/yf/question/set", Collections.singletonMap("questions", questions), BaseProtocol.class, callback);
	}

	@Override
	public void requestAnswerQuestion(String uid, String qid, ResultCallback<Yf_YuanFensP> callback) {
		request("/yf/question/get", yfBody(uid, qid), Yf_YuanFensP.class, callback);
	}

	@Override
	public void answerQuestion(String uid, String qid, List<Integer> answers, ResultCallback<Yf_YuanFensP> callback) {
		Map<String, Object> body = yfBody(uid, qid);
		body.put("answers", answers);
		request("/yf/answer", body, Yf_YuanFensP.class, callback);
	}

	@Override
	public void requestMatchScores(String uid, ResultCallback<Yf_YuanFensP> callback) {
		request("/yf/scores", yfBody(uid, null), Yf_YuanFensP.class, callback);
	}

	@Override
	public void requestInviteQuestion(String uid, ResultCallback<Yf_InvateQuetionP> callback) {
		request("/yf/invite", yfBody(uid, null), Yf_InvateQuetionP.class, callback);
	}

	private Map<String, Object> yfBody(String uid, String qid) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("uid", uid);
		body.put("qid", qid);
		return body;
	}

	// ---------------------------------------------------------------- moments

	/** Photos a viewer is about to show, by the uid of their owner. */
	private final Map<String, List<AlbumPhotoB>> photos = new HashMap<String, List<AlbumPhotoB>>();
	/** Users a chat is about to open with, by uid. */
	private final Map<String, MessageUserB> users = new HashMap<String, MessageUserB>();
	private final DataStore dataStore = new DataStore();

	public void putPhotos(String uid, List<AlbumPhotoB> list) {
		photos.put(uid, list);
	}

	public List<AlbumPhotoB> getPhotos(String uid) {
		return photos.get(uid);
	}

	public void putUser(String uid, MessageUserB user) {
		users.put(uid, user);
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	private static Map<String, Object> pageBody(int page) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("page", page);
		return body;
	}

	@Override
	public void getFriendMoments(MomentDetailsP page, ResultCallback<MomentDetailsP> callback) {
		// Same paging as the user search: null asks for page 1, otherwise the page after the given
		// one.
		request("/moment/list", pageBody(page == null ? 1 : page.getCurrent_page() + 1), MomentDetailsP.class, callback);
	}

	@Override
	public void getUserMoments(MomentDetailsP page, ResultCallback<MomentDetailsP> callback) {
		request("/moment/user", pageBody(page == null ? 1 : page.getCurrent_page() + 1), MomentDetailsP.class, callback);
	}

	@Override
	public void likeMoment(String momentId, ResultCallback<GeneralResultP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("id", momentId);
		request("/moment/like", body, GeneralResultP.class, callback);
	}

	@Override
	public void collectMoment(String uid, ResultCallback<GeneralResultP> callback) {
		addBlacklist(uid, callback);
	}

	@Override
	public void deleteMoment(String momentId, ResultCallback<GeneralResultP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("id", momentId);
		request("/moment/delete", body, GeneralResultP.class, callback);
	}

	/** The photos go up as base64 with the text; they are read off the main thread. */
	@Override
	public void publishMoment(final MoMentDetalsB moment, Object tag, final ResultCallback<MomentInfoP> callback) {
		// The files are read on the executor. request then runs the upload on another thread, and
		// the callback still runs on the main thread.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> body = new HashMap<String, Object>();
				List<String> images = new ArrayList<String>();
				try {
					if (moment.getImages() != null) {
						for (String path : moment.getImages()) {
							images.add(readBase64(path));
						}
					}
				} catch (Exception e) {
					// An error here reaches the callback as null on the main thread, like a failed
					// request.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResult(null);
						}
					});
					return;
				}
				body.put("content", moment.getContent());
				body.put("images", images);
				request("/moment/publish", body, MomentInfoP.class, callback);
			}
		});
	}

	@Override
	public void getLikeUsers(String momentId, MomentLikeUserP page, ResultCallback<MomentLikeUserP> callback) {
		Map<String, Object> body = pageBody(page == null ? 1 : page.getCurrent_page() + 1);
		body.put("id", momentId);
		request("/moment/likers", body, MomentLikeUserP.class, callback);
	}

	// ---------------------------------------------------------------- main screen and messages

	private int unreadCount;
	private QuestionFilter questionFilter;

	@Override
	public void initSession() {
		request("/message/unread", null, NotifiesP.class, new ResultCallback<NotifiesP>() {
			@Override
			public void onResult(NotifiesP result) {
				// Only a successful reply changes the count; a failure leaves the old one shown.
				if (result != null && result.isErrorNone()) {
					setUnreadCount(result.getUnread());
				}
			}
		});
	}

	/** Keeps the count and tells the main screen to show it. */
	public void setUnreadCount(int count) {
		unreadCount = count;
		// The count goes out as the extra "readMessageCount" on the main action, through the local
		// broadcast manager.
		Intent intent = new Intent(getMainAction());
		intent.putExtra("readMessageCount", count);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	@Override
	public int getUnreadCount() {
		return unreadCount;
	}

	@Override
	public void refreshUserInfo() {
		// The result is ignored; on success loadUserInfo has already stored the profile.
		loadUserInfo(new ResultCallback<Boolean>() {
			@Override
			public void onResult(Boolean ok) {
			}
		});
	}

	@Override
	public void exitApp() {
		// The flag is set before the screens close.
		AppContext.getInstance().mainFinished = true;
		// keep 0 finishes every tracked screen.
		closeActivities(0);
	}

	@Override
	public QuestionFilter getQuestionFilter() {
		if (questionFilter == null) {
			questionFilter = new QuestionFilter(this);
		}
		return questionFilter;
	}

	@Override
	public void pollMessages(final ResultCallback<NotifiesP> callback) {
		// The poll position is kept per user.
		final String key = "poll_since_" + (getCurrentUser() == null ? "" : getCurrentUser().getUid());
		Map<String, Object> body = new HashMap<String, Object>();
		// 0 on the first poll for this user.
		body.put("since", prefs.getLong(key, 0));
		request("/message/poll", body, NotifiesP.class, new ResultCallback<NotifiesP>() {
			@Override
			public void onResult(NotifiesP result) {
				if (result != null && result.isErrorNone()) {
					// The server's time is stored only on success, so a failed poll asks again
					// from the same point.
					prefs.edit().putLong(key, result.getTime()).commit();
					setUnreadCount(result.getUnread());
				}
				callback.onResult(result);
			}
		});
	}

	@Override
	public void showQuestion(String qid, ResultCallback<BaseProtocol> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("qid", qid);
		request("/question/show", body, BaseProtocol.class, callback);
	}

	@Override
	public void answerQuestion(String qid, String answer, ResultCallback<BaseProtocol> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("qid", qid);
		body.put("answer", answer);
		request("/question/answer", body, BaseProtocol.class, callback);
	}

	@Override
	public void setQuestionAttitude(String qid, String attitude, ResultCallback<BaseProtocol> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("qid", qid);
		body.put("attitude", attitude);
		request("/question/attitude", body, BaseProtocol.class, callback);
	}

	@Override
	public void requestPayOrder(String payType, String orderId, ResultCallback<PayOrderP> callback) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("pay_type", payType);
		body.put("order_id", orderId);
		request("/pay/order", body, PayOrderP.class, callback);
	}

	// ---- profiles, gifts, visitors and follows ----

	private static Map<String, Object> profileBody(Object... keyValues) {
		Map<String, Object> body = new HashMap<String, Object>();
		// Arguments are key, value pairs with String keys, e.g. ("uid", "7", "reason", "spam"). An
		// odd count throws at the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			body.put((String) keyValues[i], keyValues[i + 1]);
		}
		return body;
	}

	@Override
	public void loadUserDetail(String uid, ResultCallback<UserDetailP> callback) {
		request("/user/profile", profileBody("uid", uid), UserDetailP.class, callback);
	}

	@Override
	public void loadNextUser(String uid, ResultCallback<UserDetailP> callback) {
		request("/user/next", profileBody("uid", uid), UserDetailP.class, callback);
	}

	@Override
	public void addBlacklist(String uid, ResultCallback<GeneralResultP> callback) {
		request("/user/blacklist", profileBody("uid", uid), GeneralResultP.class, callback);
	}

	@Override
	public void reportUser(String uid, String reason, ResultCallback<GeneralResultP> callback) {
		request("/user/report", profileBody("uid", uid, "reason", reason), GeneralResultP.class, callback);
	}

	@Override
	public void getGifts(ResultCallback<GiftListP> callback) {
		request("/gift/list", null, GiftListP.class, callback);
	}

	@Override
	public void sendGift(String uid, int giftId, int quantity, ResultCallback<GeneralResultP> callback) {
		request("/gift/send", profileBody("uid", uid, "gift_id", giftId, "quantity", quantity), GeneralResultP.class, callback);
	}

	@Override
	public void getReceivedGifts(ReceiverGiftP last, ResultCallback<ReceiverGiftP> callback) {
		// A null page asks for page 1; otherwise the page after the given one.
		request("/gift/received", profileBody("page", last == null ? 1 : last.getCurrent_page() + 1), ReceiverGiftP.class, callback);
	}

	@Override
	public void getSentGifts(GiftSendP last, ResultCallback<GiftSendP> callback) {
		request("/gift/sent", profileBody("page", last == null ? 1 : last.getCurrent_page() + 1), GiftSendP.class, callback);
	}

	@Override
	public void getVisitors(ResultCallback<UsersP> callback) {
		request("/user/visitors", null, UsersP.class, callback);
	}

	@Override
	public void getFollowers(ResultCallback<UsersP> callback) {
		request("/user/followers", null, UsersP.class, callback);
	}

	// ---------------------------------------------------------------- messages

	/** The chat sets 0 as it closes; nothing here depends on it. */
	public void setPushMode(int mode) {
	}

	@Override
	public void open(Form form) {
		getFunctionRouter().openDetails(form);
	}

	@Override
	public void openPurchase() {
		getFunctionRouter().openVip();
	}

	@Override
	public void getConversations(ResultCallback<MessageUsersP> callback) {
		request("/message/conversations", null, MessageUsersP.class, callback);
	}

	@Override
	public void getChatHistory(String uid, String beforeId, ResultCallback<ChatP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("uid", uid);
		body.put("before_id", beforeId);
		request("/message/history", body, ChatP.class, callback);
	}

	@Override
	public void sendMessage(String uid, String contentType, String content, ResultCallback<SendMessageP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("uid", uid);
		body.put("content_type", contentType);
		body.put("content", content);
		request("/message/send", body, SendMessageP.class, callback);
	}

	/** Sends a recorded sound or a picture: the file goes up as base64 with its extension. */
	@Override
	public void sendMedia(String uid, String contentType, String path, int duration, ResultCallback<SendMessageP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("uid", uid);
		body.put("content_type", contentType);
		body.put("duration", duration);
		// "/a/b.amr" gives "amr". A path with no dot, or only a leading one, gives "dat".
		body.put("ext", path.lastIndexOf('.') > 0 ? path.substring(path.lastIndexOf('.') + 1) : "dat");
		String data = readBase64(path);
		// For an unreadable file, the callback gets null at once on the calling thread and no
		// request is sent.
		if (data == null) {
			callback.onResult(null);
			return;
		}
		body.put("data", data);
		request("/message/send", body, SendMessageP.class, callback);
	}

	@Override
	public void deleteMessage(String chatId, ResultCallback<BaseProtocol> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("chat_id", chatId);
		request("/message/delete", body, BaseProtocol.class, callback);
	}

	@Override
	public void readAllMessages(ResultCallback<BaseProtocol> callback) {
		request("/message/read_all", null, BaseProtocol.class, callback);
	}

	@Override
	public void unpackGift(String chatId, ResultCallback<BaseProtocol> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("chat_id", chatId);
		request("/message/unpack", body, BaseProtocol.class, callback);
	}

	@Override
	public void getGreetMessages(int page, ResultCallback<MessageUsersP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("page", page);
		request("/message/greets", body, MessageUsersP.class, callback);
	}

	@Override
	public void getFollowUsers(ResultCallback<MessageUsersP> callback) {
		request("/message/follows", null, MessageUsersP.class, callback);
	}
}
