package com.app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.core.router.RouterBase;
import com.app.model.AppContext;
import com.app.model.MaleGuide;
import com.app.model.UserConfig;
import com.app.model.bean.LoginB;
import com.app.model.form.ActivityForm;
import com.app.model.form.Form;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.ChatP;
import com.app.model.protocol.MessageUsersP;
import com.app.model.protocol.SendMessageP;
import com.app.model.protocol.UserDetailP;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's core: its navigator (screens, guide, login state) and its data manager. Every data
 * call is a JSON request to the app's server, whose address is the system property
 * {@value #SERVER_PROPERTY}; it runs off the main thread and its reply, or null when none came,
 * reaches the callback on the main thread.
 */
public class AppCore implements DataManager, AppNavigator {
	public static final String SERVER_PROPERTY = "app.server";
	private static final String PREFS = "app_core";
	private static final String SESSION_HEADER = "X-Session";
	private static AppCore instance;

	private final Gson gson = new Gson();
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Activity> activities = new ArrayList<Activity>();
	private final Map<String, Object> tempData = new HashMap<String, Object>();
	private Context context;
	private SharedPreferences prefs;
	private MaleGuide process;
	private UserDetailP currentUser;
	private UserConfig userConfig;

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

	/** Called once by AppContext.init: keeps the application and follows its activities. */
	public void init(Context appContext) {
		context = appContext;
		prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		activities.clear();
		process = null;
		currentUser = null;
		userConfig = null;
		((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				activities.remove(activity);
				activities.add(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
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
				activities.remove(activity);
			}
		});
	}

	// ---------------------------------------------------------------- server

	/** Sends body as JSON to the server's path and hands the reply, or null, to the callback. */
	public <T extends BaseProtocol> void request(final String path, final Object body, final Class<T> type,
			final ResultCallback<T> callback) {
		final String session = prefs.getString("session", null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				T result = null;
				try {
					result = gson.fromJson(post(path, gson.toJson(body == null ? new HashMap<String, Object>() : body), session), type);
				} catch (Exception e) {
					result = null;
				}
				final T reply = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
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
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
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
		while ((n = in.read(chunk)) > 0) {
			buffer.write(chunk, 0, n);
		}
		in.close();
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
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	@Override
	public void openActivity(Class<? extends Activity> activity, ActivityForm form, boolean finish, int requestCode) {
		Activity current = getCurrentActivity();
		Intent intent = new Intent(context, activity);
		if (form != null) {
			intent.putExtra(BaseActivity.PARAM_FORM, form);
		}
		if (current == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return;
		}
		if (requestCode >= 0) {
			current.startActivityForResult(intent, requestCode);
		} else {
			current.startActivity(intent);
		}
		if (finish) {
			current.finish();
		}
	}

	@Override
	public void startActivity(Intent intent) {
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
		List<Activity> open = new ArrayList<Activity>(activities);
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
		return AppContext.getInstance().getLaunchConfig().router;
	}

	@Override
	public String getMainAction() {
		return context.getPackageName() + ".action.MAIN";
	}

	@Override
	public void prepare() {
		currentUser = gson.fromJson(prefs.getString("current_user", null), UserDetailP.class);
		userConfig = null;
	}

	@Override
	public boolean isLoggedIn() {
		return prefs.getBoolean("logged_in", false);
	}

	@Override
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(prefs.getString("session", null));
	}

	public void setTempData(String key, Object value) {
		tempData.put(key, value);
	}

	public Object getTempData(String key) {
		return tempData.get(key);
	}

	// ---------------------------------------------------------------- account on this device

	@Override
	public UserConfig getUserConfig() {
		if (userConfig == null) {
			String uid = currentUser == null ? "" : currentUser.getUid();
			userConfig = gson.fromJson(prefs.getString("config_" + uid, null), UserConfig.class);
			if (userConfig == null) {
				userConfig = new UserConfig();
			}
			if (currentUser != null) {
				userConfig.setSex(currentUser.getSex());
				userConfig.setHasAvatar(!TextUtils.isEmpty(currentUser.getAvatar()));
			}
		}
		return userConfig;
	}

	@Override
	public synchronized void saveUserConfig() {
		String uid = currentUser == null ? "" : currentUser.getUid();
		prefs.edit().putString("config_" + uid, gson.toJson(getUserConfig())).commit();
	}

	@Override
	public UserDetailP getCurrentUser() {
		if (currentUser == null) {
			prepare();
		}
		return currentUser;
	}

	private void setCurrentUser(UserDetailP user) {
		currentUser = user;
		userConfig = null;
		prefs.edit().putString("current_user", gson.toJson(user)).commit();
	}

	@Override
	public List<UserDetailP> getLoginHistory() {
		List<UserDetailP> users = gson.fromJson(prefs.getString("login_history", null),
				new TypeToken<List<UserDetailP>>() {}.getType());
		return users == null ? new ArrayList<UserDetailP>() : users;
	}

	private void saveLoginHistory(List<UserDetailP> users) {
		prefs.edit().putString("login_history", gson.toJson(users)).commit();
	}

	@Override
	public boolean hasAccount() {
		return getCurrentUser() != null && !TextUtils.isEmpty(currentUser.getUid());
	}

	@Override
	public boolean isAvatarSkipped() {
		return prefs.getBoolean("avatar_skipped_" + getCurrentUser().getUid(), false);
	}

	@Override
	public boolean hasBatchGreeted() {
		return prefs.getBoolean("batch_greeted_" + getCurrentUser().getUid(), false);
	}

	@Override
	public void markLoggedIn() {
		prefs.edit().putBoolean("logged_in", true).commit();
	}

	/** Logging out: the session ends, the account stays in this device's history. */
	public void clearAccount() {
		prefs.edit().putBoolean("logged_in", false).remove("session").commit();
	}

	@Override
	public void saveLoginUser(UserDetailP user, LoginB login) {
		user.setPassword(login.password);
		prefs.edit().putString("session", user.getSession_id()).commit();
		setCurrentUser(user);
		addUser(user);
	}

	/** Puts the user first in this device's login history, replacing an older entry. */
	@Override
	public void addUser(UserDetailP user) {
		List<UserDetailP> users = getLoginHistory();
		for (int i = users.size() - 1; i >= 0; i--) {
			if (users.get(i).getUid().equals(user.getUid())) {
				users.remove(i);
			}
		}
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
				boolean ok = result != null && result.isErrorNone();
				if (ok) {
					result.setPassword(getCurrentUser().getPassword());
					setCurrentUser(result);
				}
				callback.onResult(ok);
			}
		});
	}

	// ---------------------------------------------------------------- messages

	private int pushMode;

	/** 1 while a chat is open (new messages then refresh it), 0 otherwise. */
	public void setPushMode(int mode) {
		pushMode = mode;
	}

	public int getPushMode() {
		return pushMode;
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
		body.put("ext", path.lastIndexOf('.') > 0 ? path.substring(path.lastIndexOf('.') + 1) : "dat");
		try {
			FileInputStream in = new FileInputStream(path);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) > 0) {
				data.write(chunk, 0, n);
			}
			in.close();
			body.put("data", android.util.Base64.encodeToString(data.toByteArray(), android.util.Base64.NO_WRAP));
		} catch (Exception e) {
			callback.onResult(null);
			return;
		}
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
	public void inviteAnswer(String uid, ResultCallback<SendMessageP> callback) {
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("uid", uid);
		request("/message/invite_answer", body, SendMessageP.class, callback);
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
