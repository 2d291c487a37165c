package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The main screen and its message service: the unread count, what is new for a user since a time
 * (messages, greetings, visits, questions), greeting a user, and showing, answering or skipping a
 * question.
 */
public class MainApi {
	static void register(StubServer server) {
		server.on("/message/unread", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject reply = Call.ok();
				reply.addProperty("unread", unread(call));
				return reply;
			}
		});
		server.on("/message/poll", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				long now = System.currentTimeMillis();
				long since = call.body.has("since") ? call.body.get("since").getAsLong() : 0;
				List<JsonObject> notifies = new ArrayList<JsonObject>();
				for (JsonObject message : call.store.messages) {
					if (toMe(call, message) && !flag(message, "read") && time(message) > since) {
						boolean greet = "greet".equals(ChatApi.str(message, "type"));
						JsonObject notify = notice(call, greet ? "greet" : "message", message);
						notify.addProperty("content", ChatApi.str(message, "content"));
						notify.addProperty("content_type", ChatApi.str(message, "type"));
						notifies.add(notify);
					}
				}
				for (JsonObject visit : call.store.visits) {
					if (toMe(call, visit) && time(visit) > since) {
						notifies.add(notice(call, "visit", visit));
					}
				}
				for (JsonObject question : call.store.questions) {
					if (toMe(call, question) && time(question) > since && !question.has("answer")
							&& !question.has("attitude")) {
						JsonObject notify = notice(call, "question", question);
						notify.addProperty("qid", ChatApi.str(question, "id"));
						notify.addProperty("content", ChatApi.str(question, "question"));
						notify.add("answers", question.get("answers").deepCopy());
						notifies.add(notify);
					}
				}
				notifies.sort(Comparator.comparingLong(MainApi::time));
				JsonArray list = new JsonArray();
				for (JsonObject notify : notifies) {
					notify.remove("time");
					list.add(notify);
				}
				JsonObject reply = Call.ok();
				reply.addProperty("unread", unread(call));
				reply.addProperty("time", now);
				reply.add("notifies", list);
				return reply;
			}
		});
		server.on("/user/greet", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String uid = call.str("uid");
				if (uid == null || !call.store.users.containsKey(uid) || uid.equals(call.uid())) {
					return Call.error(-1, "用户不存在");
				}
				if (greeted(call.store, call.uid(), uid)) {
					return Call.error(-1, "你已经和TA打过招呼了");
				}
				greet(call.store, call.uid(), uid);
				JsonObject reply = Call.ok("打招呼成功");
				reply.addProperty("uid", uid);
				return reply;
			}
		});
		server.on("/question/show", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject question = question(call);
				if (question == null) {
					return Call.error(-1, "问题不存在");
				}
				question.addProperty("shown", true);
				return Call.ok();
			}
		});
		server.on("/question/answer", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject question = question(call);
				if (question == null) {
					return Call.error(-1, "问题不存在");
				}
				String answer = call.str("answer");
				boolean known = false;
				for (JsonElement option : question.getAsJsonArray("answers")) {
					known |= option.getAsString().equals(answer);
				}
				if (!known) {
					return Call.error(-1, "请选择一个答案");
				}
				question.addProperty("answer", answer);
				return Call.ok();
			}
		});
		server.on("/question/attitude", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject question = question(call);
				if (question == null) {
					return Call.error(-1, "问题不存在");
				}
				question.addProperty("attitude", call.str("attitude"));
				return Call.ok();
			}
		});
	}

	/** Messages to the caller not yet read. */
	private static int unread(Call call) {
		int count = 0;
		for (JsonObject message : call.store.messages) {
			if (toMe(call, message) && !flag(message, "read")) {
				count++;
			}
		}
		return count;
	}

	/** The question qid put to the caller, or null. */
	private static JsonObject question(Call call) {
		if (call.user == null) {
			return null;
		}
		for (JsonObject question : call.store.questions) {
			if (toMe(call, question) && ChatApi.str(question, "id").equals(call.str("qid"))) {
				return question;
			}
		}
		return null;
	}

	/** A notice of the given type about the user who sent the entry. */
	private static JsonObject notice(Call call, String type, JsonObject entry) {
		String uid = ChatApi.str(entry, "from_uid");
		JsonObject sender = call.store.users.get(uid);
		JsonObject notify = new JsonObject();
		notify.addProperty("type", type);
		notify.addProperty("uid", uid);
		if (sender != null && sender.has("nickname")) {
			notify.addProperty("nickname", sender.get("nickname").getAsString());
		}
		notify.addProperty("time", time(entry));
		return notify;
	}

	private static boolean toMe(Call call, JsonObject entry) {
		return call.uid().equals(ChatApi.str(entry, "to_uid"));
	}

	private static boolean flag(JsonObject entry, String key) {
		return entry.has(key) && entry.get(key).getAsBoolean();
	}

	private static long time(JsonObject entry) {
		return entry.has("time") ? entry.get("time").getAsLong() : 0;
	}

	/** Whether one user already greeted the other; a greeting is a message of type "greet". */
	static boolean greeted(Store store, String from, String to) {
		for (JsonObject message : store.messages) {
			if (from.equals(ChatApi.str(message, "from_uid")) && to.equals(ChatApi.str(message, "to_uid"))
					&& "greet".equals(ChatApi.str(message, "type"))) {
				return true;
			}
		}
		return false;
	}

	static void greet(Store store, String from, String to) {
		store.addMessage(from, to, "greet", "你好，很高兴认识你！");
	}
}
