package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The found tab: drift bottles, the charm and wealth ranks (from the gifts stored), shake, users
 * online, users near the location (lat, lng) the caller last sent, and the yuanfen questions with
 * their answers and match scores; invitations to answer and answers given are chat messages
 * (yf_question, yf_score).
 */
public class FoundApi {
	private static final Random RANDOM = new Random();
	private static final int RANK_SIZE = 50;

	/** The questions a user may set as his own: id, content, options. */
	private static final String[][] QUESTIONS = {
			{ "1", "周末你更喜欢怎么过？", "宅在家里", "出去逛街", "户外运动", "和朋友聚会" },
			{ "2", "你能接受异地恋吗？", "能", "不能", "看情况" },
			{ "3", "婚后你希望和父母住在一起吗？", "希望", "不希望", "无所谓" },
			{ "4", "恋爱中你觉得谁应该更主动？", "男生", "女生", "谁都可以" },
			{ "5", "你最看重对方的哪一点？", "性格", "外貌", "经济条件", "家庭背景" },
			{ "6", "你喜欢小孩吗？", "喜欢", "不喜欢", "一般" } };

	static void register(StubServer server) {
		server.on("/bottle/throw", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String content = call.str("content") == null ? "" : call.str("content").trim();
				if (content.isEmpty()) {
					return Call.error(-1, "请写下瓶子里的话");
				}
				JsonObject bottle = new JsonObject();
				bottle.addProperty("id", UUID.randomUUID().toString());
				bottle.addProperty("uid", call.uid());
				bottle.addProperty("content", content);
				bottle.addProperty("time", System.currentTimeMillis());
				call.store.bottles.add(bottle);
				return Call.ok("瓶子已经扔进大海");
			}
		});
		server.on("/bottle/pick", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				List<JsonObject> sea = new ArrayList<JsonObject>();
				for (JsonObject bottle : call.store.bottles) {
					if (!bottle.get("uid").getAsString().equals(call.uid()) && !bottle.has("picked_by")
							&& call.store.users.containsKey(bottle.get("uid").getAsString())) {
						sea.add(bottle);
					}
				}
				if (sea.isEmpty()) {
					return Call.ok("海里暂时没有瓶子，过会儿再来捞吧");
				}
				JsonObject bottle = sea.get(RANDOM.nextInt(sea.size()));
				bottle.addProperty("picked_by", call.uid());
				JsonObject thrower = call.store.users.get(bottle.get("uid").getAsString());
				JsonObject shown = new JsonObject();
				shown.addProperty("uid", bottle.get("uid").getAsString());
				shown.add("nickname", thrower.get("nickname"));
				shown.addProperty("content", bottle.get("content").getAsString());
				JsonObject reply = Call.ok();
				reply.add("bottle", shown);
				return reply;
			}
		});
		server.on("/rank/charm", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				return call.user == null ? Call.notLoggedIn() : rank(call.store, "to_uid");
			}
		});
		server.on("/rank/wealth", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				return call.user == null ? Call.notLoggedIn() : rank(call.store, "from_uid");
			}
		});
		server.on("/found/shake", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				List<JsonObject> others = new ArrayList<JsonObject>();
				for (JsonObject user : call.store.allUsers()) {
					if (!user.get("uid").getAsString().equals(call.uid())) {
						others.add(user);
					}
				}
				if (others.isEmpty()) {
					return Call.error(-1, "没有摇到人，再试一次吧");
				}
				JsonObject reply = Call.ok();
				reply.add("user", simple(others.get(RANDOM.nextInt(others.size()))));
				return reply;
			}
		});
		server.on("/found/online", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				if (!SearchApi.mayViewOnline(call.user)) {
					return Call.error(-2, "开通VIP后才能查看在线的用户");
				}
				Set<String> online = new LinkedHashSet<String>(call.store.sessions.values());
				JsonArray users = new JsonArray();
				for (String uid : online) {
					if (!uid.equals(call.uid()) && call.store.users.containsKey(uid)) {
						users.add(simple(call.store.users.get(uid)));
					}
				}
				JsonObject reply = Call.ok();
				reply.add("list", users);
				return reply;
			}
		});
		server.on("/found/radar", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				if (call.body.has("lat") && call.body.has("lng")) {
					call.user.add("lat", call.body.get("lat"));
					call.user.add("lng", call.body.get("lng"));
				}
				if (!call.user.has("lat") || !call.user.has("lng")) {
					return Call.error(-1, "无法获取你的位置");
				}
				final double lat = call.user.get("lat").getAsDouble();
				final double lng = call.user.get("lng").getAsDouble();
				List<JsonObject> near = new ArrayList<JsonObject>();
				for (JsonObject user : call.store.allUsers()) {
					if (!user.get("uid").getAsString().equals(call.uid()) && user.has("lat") && user.has("lng")) {
						JsonObject shown = simple(user);
						shown.addProperty("distance", distance(lat, lng, user.get("lat").getAsDouble(), user.get("lng").getAsDouble()));
						near.add(shown);
					}
				}
				Collections.sort(near, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble());
					}
				});
				JsonArray users = new JsonArray();
				for (JsonObject user : near.subList(0, Math.min(RANK_SIZE, near.size()))) {
					users.add(user);
				}
				JsonObject reply = Call.ok();
				reply.add("list", users);
				return reply;
			}
		});
		server.on("/yf/questions", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject reply = Call.ok();
				reply.add("results", bank(call.store.yfQuestions.get(call.uid())));
				return reply;
			}
		});
		server.on("/yf/question/set", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonArray items = new JsonArray();
				if (call.body.has("questions") && call.body.get("questions").isJsonArray()) {
					for (JsonElement element : call.body.getAsJsonArray("questions")) {
						JsonObject question = element.getAsJsonObject();
						String[] known = question(question.has("id") ? question.get("id").getAsString() : null);
						int answer = question.has("answer") ? question.get("answer").getAsInt() : -1;
						if (known == null || answer < 0 || answer >= known.length - 2) {
							return Call.error(-1, "问题或答案无效");
						}
						JsonObject item = new JsonObject();
						item.addProperty("id", known[0]);
						item.addProperty("answer", answer);
						items.add(item);
					}
				}
				if (items.size() == 0) {
					return Call.error(-1, "请至少选择一道问题和你希望的答案");
				}
				JsonObject mine = new JsonObject();
				mine.addProperty("qid", UUID.randomUUID().toString());
				mine.add("items", items);
				call.store.yfQuestions.put(call.uid(), mine);
				return Call.ok("你的问题已保存");
			}
		});
		server.on("/yf/question/get", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject target = call.store.users.get(call.str("uid"));
				if (target == null || target == call.user) {
					return Call.error(-1, "找不到这个用户");
				}
				JsonObject question = call.store.yfQuestions.get(call.str("uid"));
				if (question == null) {
					return Call.error(-1, "TA还没有设置问题");
				}
				JsonObject entry = new JsonObject();
				entry.addProperty("qid", question.get("qid").getAsString());
				entry.addProperty("question_uid", call.str("uid"));
				entry.addProperty("answer_uid", call.uid());
				JsonArray questions = new JsonArray();
				for (JsonElement item : question.getAsJsonArray("items")) {
					questions.add(shown(question(item.getAsJsonObject().get("id").getAsString()), -1));
				}
				entry.add("questions", questions);
				JsonObject answer = latestAnswer(call.store, call.uid(), call.str("uid"));
				if (answer != null && answer.get("qid").getAsString().equals(question.get("qid").getAsString())) {
					entry.add("result", result(call.store, answer, call.uid(), call.str("uid")));
				}
				JsonArray yuanfens = new JsonArray();
				yuanfens.add(entry);
				JsonObject reply = Call.ok();
				reply.add("user", yfUser(target));
				reply.add("yuanfens", yuanfens);
				return reply;
			}
		});
		server.on("/yf/answer", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject target = call.store.users.get(call.str("uid"));
				JsonObject question = call.store.yfQuestions.get(call.str("uid"));
				if (target == null || target == call.user || question == null) {
					return Call.error(-1, "TA还没有设置问题");
				}
				if (!question.get("qid").getAsString().equals(call.str("qid"))) {
					return Call.error(-1, "TA已经换了问题，请重新回答");
				}
				JsonArray items = question.getAsJsonArray("items");
				JsonArray answers = call.body.has("answers") && call.body.get("answers").isJsonArray()
						? call.body.getAsJsonArray("answers") : new JsonArray();
				if (answers.size() != items.size()) {
					return Call.error(-1, "请回答全部问题");
				}
				int matched = 0;
				for (int i = 0; i < items.size(); i++) {
					int answer = answers.get(i).getAsInt();
					JsonObject item = items.get(i).getAsJsonObject();
					if (answer < 0 || answer >= question(item.get("id").getAsString()).length - 2) {
						return Call.error(-1, "请回答全部问题");
					}
					if (answer == item.get("answer").getAsInt()) {
						matched++;
					}
				}
				JsonObject old = latestAnswer(call.store, call.uid(), call.str("uid"));
				if (old != null) {
					call.store.yfAnswers.remove(old);
				}
				JsonObject record = new JsonObject();
				record.addProperty("qid", call.str("qid"));
				record.addProperty("question_uid", call.str("uid"));
				record.addProperty("answer_uid", call.uid());
				record.add("answers", answers);
				record.addProperty("score", Math.round(matched * 100f / items.size()));
				record.addProperty("time", System.currentTimeMillis());
				call.store.yfAnswers.add(record);
				JsonObject note = call.store.addMessage(call.uid(), call.str("uid"), "yf_score", call.user.get("nickname").getAsString()
						+ "回答了" + target.get("nickname").getAsString() + "关心的问题，缘分指数" + record.get("score").getAsInt() + "%");
				note.addProperty("qid", call.str("qid"));
				note.addProperty("hint", "点击查看你们的缘分指数");
				note.addProperty("action", "show_match_score");
				JsonObject reply = scores(call.store, call.uid(), target);
				reply.addProperty("error_reason", "回答成功");
				return reply;
			}
		});
		server.on("/yf/scores", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject target = call.store.users.get(call.str("uid"));
				if (target == null || target == call.user) {
					return Call.error(-1, "找不到这个用户");
				}
				return scores(call.store, call.uid(), target);
			}
		});
		server.on("/yf/invite", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject target = call.store.users.get(call.str("uid"));
				if (target == null || target == call.user) {
					return Call.error(-1, "找不到这个用户");
				}
				if (!call.store.yfQuestions.containsKey(call.uid())) {
					JsonObject reply = Call.ok("请先设置你关心的问题");
					reply.add("results", bank(null));
					return reply;
				}
				String qid = call.store.yfQuestions.get(call.uid()).get("qid").getAsString();
				for (JsonObject message : call.store.messages) {
					if (message.get("type").getAsString().equals("yf_question") && message.get("from_uid").getAsString().equals(call.uid())
							&& message.get("to_uid").getAsString().equals(call.str("uid")) && qid.equals(message.get("qid").getAsString())) {
						return Call.error(-2, "你已经邀请过TA了");
					}
				}
				invite(call.store, call.uid(), call.str("uid"));
				return Call.ok("邀请已发送");
			}
		});
	}

	/**
	 * An invitation to answer from's question: a "yf_question" message to to, with the question's
	 * qid and its items as content; null when from has set no question.
	 */
	static JsonObject invite(Store store, String from, String to) {
		JsonObject mine = store.yfQuestions.get(from);
		if (mine == null) {
			return null;
		}
		StringBuilder content = new StringBuilder();
		for (JsonElement item : mine.getAsJsonArray("items")) {
			content.append(content.length() > 0 ? " " : "").append(question(item.getAsJsonObject().get("id").getAsString())[1]);
		}
		JsonObject message = store.addMessage(from, to, "yf_question", content.toString());
		message.addProperty("qid", mine.get("qid").getAsString());
		return message;
	}

	/** A user as lists show him: uid, nickname, avatar (small_avatar), age. */
	static JsonObject simple(JsonObject user) {
		JsonObject shown = new JsonObject();
		for (String key : new String[] { "uid", "nickname", "age" }) {
			if (user.has(key)) {
				shown.add(key, user.get(key));
			}
		}
		if (user.has("avatar")) {
			shown.add("small_avatar", user.get("avatar"));
		}
		return shown;
	}

	/** Users by the total price of the gifts in which their uid is under key, highest first. */
	private static JsonObject rank(Store store, String key) {
		final Map<String, Integer> values = new LinkedHashMap<String, Integer>();
		for (JsonObject gift : store.gifts) {
			String uid = gift.get(key).getAsString();
			int price = gift.has("amount") ? gift.get("amount").getAsInt() : 0;
			values.put(uid, (values.containsKey(uid) ? values.get(uid) : 0) + price);
		}
		List<String> uids = new ArrayList<String>();
		for (String uid : values.keySet()) {
			if (values.get(uid) > 0 && store.users.containsKey(uid)) {
				uids.add(uid);
			}
		}
		Collections.sort(uids, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return values.get(b) - values.get(a);
			}
		});
		JsonArray users = new JsonArray();
		for (String uid : uids.subList(0, Math.min(RANK_SIZE, uids.size()))) {
			JsonObject shown = simple(store.users.get(uid));
			shown.addProperty("value", values.get(uid));
			users.add(shown);
		}
		JsonObject reply = Call.ok();
		reply.add("list", users);
		return reply;
	}

	/** Kilometres between two points on the earth. */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static String[] question(String id) {
		for (String[] question : QUESTIONS) {
			if (question[0].equals(id)) {
				return question;
			}
		}
		return null;
	}

	/** A question as the app shows it: id, content, options and the answer given (or -1). */
	private static JsonObject shown(String[] question, int answer) {
		JsonObject shown = new JsonObject();
		shown.addProperty("id", question[0]);
		shown.addProperty("content", question[1]);
		JsonArray options = new JsonArray();
		for (int i = 2; i < question.length; i++) {
			options.add(question[i]);
		}
		shown.add("options", options);
		shown.addProperty("answer", answer);
		return shown;
	}

	/** All questions one may set, with the answers wished for in one's own question. */
	private static JsonArray bank(JsonObject mine) {
		JsonArray results = new JsonArray();
		for (String[] question : QUESTIONS) {
			int answer = -1;
			if (mine != null) {
				for (JsonElement item : mine.getAsJsonArray("items")) {
					if (item.getAsJsonObject().get("id").getAsString().equals(question[0])) {
						answer = item.getAsJsonObject().get("answer").getAsInt();
					}
				}
			}
			results.add(shown(question, answer));
		}
		return results;
	}

	private static JsonObject latestAnswer(Store store, String answerUid, String questionUid) {
		JsonObject latest = null;
		for (JsonObject answer : store.yfAnswers) {
			if (answer.get("answer_uid").getAsString().equals(answerUid)
					&& answer.get("question_uid").getAsString().equals(questionUid)) {
				latest = answer;
			}
		}
		return latest;
	}

	/** Whether answerUid has answered the question questionUid has now. */
	private static boolean answeredCurrent(Store store, String answerUid, String questionUid) {
		JsonObject question = store.yfQuestions.get(questionUid);
		JsonObject answer = latestAnswer(store, answerUid, questionUid);
		return question != null && answer != null && answer.get("qid").getAsString().equals(question.get("qid").getAsString());
	}

	/** An answer's score and description, and what me can do next about other. */
	private static JsonObject result(Store store, JsonObject answer, String me, String other) {
		int score = answer.get("score").getAsInt();
		JsonObject result = new JsonObject();
		result.addProperty("score", score);
		result.addProperty("desc", score >= 80 ? "你们非常有缘，赶快聊聊吧" : score >= 50 ? "你们挺有缘的，可以多了解一下" : "缘分还需要慢慢培养");
		JsonObject actions = new JsonObject();
		actions.addProperty("answer_question", store.yfQuestions.containsKey(other) && !answeredCurrent(store, me, other));
		actions.addProperty("send_question", !answeredCurrent(store, other, me));
		result.add("actions", actions);
		return result;
	}

	private static JsonObject yfUser(JsonObject user) {
		JsonObject shown = new JsonObject();
		shown.add("uid", user.get("uid"));
		shown.add("nickname", user.get("nickname"));
		if (user.has("avatar")) {
			shown.add("avatar_url", user.get("avatar"));
		}
		return shown;
	}

	/** The matches between me and target: each one's latest answer to the other's question. */
	private static JsonObject scores(Store store, String me, JsonObject target) {
		String other = target.get("uid").getAsString();
		JsonArray yuanfens = new JsonArray();
		for (String[] pair : new String[][] { { me, other }, { other, me } }) {
			JsonObject answer = latestAnswer(store, pair[0], pair[1]);
			if (answer != null) {
				JsonObject entry = new JsonObject();
				entry.addProperty("qid", answer.get("qid").getAsString());
				entry.addProperty("question_uid", pair[1]);
				entry.addProperty("answer_uid", pair[0]);
				entry.add("result", result(store, answer, me, other));
				yuanfens.add(entry);
			}
		}
		JsonObject reply = Call.ok();
		reply.add("user", yfUser(target));
		reply.add("yuanfens", yuanfens);
		return reply;
	}
}
