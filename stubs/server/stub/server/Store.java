package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's memory: users (each a JSON object holding its profile and password), sessions,
 * uploaded files served back by URL, and the codes an SMS would carry.
 */
public class Store {
	public static final String FILES = "/files/";
	public final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	public final Map<String, String> sessions = new LinkedHashMap<String, String>();
	public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	/** Phone number to the last code sent to it; an SMS is not sent, the code is printed. */
	public final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
	private int nextUid = 100001;
	private int nextFile = 1;

	/** A new user with the given password and sex; its uid is the next free number. */
	public synchronized JsonObject addUser(String password, int sex, String nickname) {
		String uid = String.valueOf(nextUid++);
		JsonObject user = new JsonObject();
		user.addProperty("uid", uid);
		user.addProperty("password", password);
		user.addProperty("sex", sex);
		user.addProperty("nickname", nickname);
		users.put(uid, user);
		return user;
	}

	public synchronized String newSession(String uid) {
		String token = UUID.randomUUID().toString();
		sessions.put(token, uid);
		return token;
	}

	public synchronized JsonObject userOfSession(String token) {
		String uid = sessions.get(token);
		return uid == null ? null : users.get(uid);
	}

	/** Keeps an upload (base64 in the call) and gives the path it is served at. */
	public synchronized String saveFile(String base64, String extension) {
		String path = FILES + (nextFile++) + "." + extension;
		files.put(path, Base64.getDecoder().decode(base64));
		return path;
	}

	public synchronized byte[] file(String path) {
		return files.get(path);
	}

	public synchronized String sendSms(String phone) {
		String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
		smsCodes.put(phone, code);
		System.out.println("[server stand-in] SMS code for " + phone + ": " + code);
		return code;
	}

	/** The profile a user shows others: everything but the password, with whether they may see who is online. */
	public static JsonObject profile(JsonObject user) {
		JsonObject copy = user.deepCopy();
		copy.remove("password");
		copy.addProperty("can_view_online", SearchApi.mayViewOnline(user));
		return copy;
	}

	public synchronized List<JsonObject> allUsers() {
		return new ArrayList<JsonObject>(users.values());
	}

	/** Drift bottles: id, uid, content, time, and picked_by once picked up. */
	public final List<JsonObject> bottles = new ArrayList<JsonObject>();
	/** Each user's yuanfen question by uid: qid and items, each a question id and the answer wished for. */
	public final Map<String, JsonObject> yfQuestions = new LinkedHashMap<String, JsonObject>();
	/** Answers to yuanfen questions: qid, question_uid, answer_uid, answers, score, time. */
	public final List<JsonObject> yfAnswers = new ArrayList<JsonObject>();

	/** Moments, oldest first: id, uid, content, images (URLs), created_at, likes ({uid, like_at}). */
	public final List<JsonObject> moments = new ArrayList<JsonObject>();
	public int nextMoment = 1;

	/** Profile visits: from_uid, to_uid, time (ms), created_at (s). */
	public final List<JsonObject> visits = new ArrayList<JsonObject>();
	/** Questions put to a user: id, from_uid, to_uid, question, answers (array), time (ms), then shown, answer, attitude. */
	public final List<JsonObject> questions = new ArrayList<JsonObject>();

	// ---- profiles: records of who did what to whom (from_uid, to_uid, time in ms, created_at in seconds) ----
	public final List<JsonObject> follows = new ArrayList<JsonObject>();
	public final List<JsonObject> blacklists = new ArrayList<JsonObject>();
	public final List<JsonObject> reports = new ArrayList<JsonObject>();
	/** Gifts sent: a record as above with "gift_id", "quantity" and "amount" (what the sender paid). */
	public final List<JsonObject> gifts = new ArrayList<JsonObject>();

	/**
	 * Messages between users, oldest first: id, from_uid, to_uid, content, type (text, image, sound,
	 * each maybe with "_burn"; greet; gift; yf_question; yf_score), time, read; a sound has its
	 * duration, a gift its gift_id, quantity and unpack, a yuanfen row its qid, hint and action.
	 */
	public final List<JsonObject> messages = new ArrayList<JsonObject>();
	private int nextMessage = 1;

	/** Stores a new, unread message and returns it. */
	public synchronized JsonObject addMessage(String fromUid, String toUid, String type, String content) {
		JsonObject message = new JsonObject();
		message.addProperty("id", String.valueOf(nextMessage++));
		message.addProperty("from_uid", fromUid);
		message.addProperty("to_uid", toUid);
		message.addProperty("content", content);
		message.addProperty("type", type);
		message.addProperty("time", System.currentTimeMillis());
		message.addProperty("read", false);
		messages.add(message);
		return message;
	}
}
