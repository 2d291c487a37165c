package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages: conversations, a chat's history page by page (with the gifts and yuanfen invitations
 * and answers between the two), sending text, sounds and pictures, deleting, reading, opening
 * gifts, the greetings received and the users I follow. A man ("sex" 1) writes only with the
 * monthly service ("vip").
 */
public class ChatApi {
	static final int PER_PAGE = 20;

	static void register(StubServer server) {
		server.on("/message/conversations", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				Map<String, JsonObject> last = new LinkedHashMap<String, JsonObject>();
				for (JsonObject message : call.store.messages) {
					if (!isGreet(message) && involves(message, call.uid())) {
						last.put(partner(message, call.uid()), message);
					}
				}
				JsonArray list = new JsonArray();
				for (JsonObject message : newestFirst(last.values())) {
					list.add(userRow(call, partner(message, call.uid()), message));
				}
				return page(list, 1, 1);
			}
		});
		server.on("/message/follows", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonArray list = new JsonArray();
				for (JsonObject follow : call.store.follows) {
					String uid = follow.get("to_uid").getAsString();
					if (!follow.get("from_uid").getAsString().equals(call.uid()) || !call.store.users.containsKey(uid)) {
						continue;
					}
					JsonObject lastMessage = null;
					for (JsonObject message : call.store.messages) {
						if (!isGreet(message) && between(message, call.uid(), uid)) {
							lastMessage = message;
						}
					}
					list.add(userRow(call, uid, lastMessage));
				}
				return page(list, 1, 1);
			}
		});
		server.on("/message/greets", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				List<JsonObject> greets = new ArrayList<JsonObject>();
				for (JsonObject message : call.store.messages) {
					if (isGreet(message) && call.uid().equals(str(message, "to_uid"))) {
						greets.add(0, message);
					}
				}
				int pageNo = Math.max(1, call.num("page", 1));
				int pages = Math.max(1, (greets.size() + PER_PAGE - 1) / PER_PAGE);
				JsonArray list = new JsonArray();
				for (int i = (pageNo - 1) * PER_PAGE; i < Math.min(greets.size(), pageNo * PER_PAGE); i++) {
					JsonObject row = userRow(call, str(greets.get(i), "from_uid"), greets.get(i));
					row.addProperty("unread", greets.get(i).get("read").getAsBoolean() ? 0 : 1);
					list.add(row);
				}
				return page(list, pageNo, pages);
			}
		});
		server.on("/message/history", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject partner = call.store.users.get(call.str("uid"));
				if (partner == null) {
					return Call.error(-1, "用户不存在");
				}
				String before = call.str("before_id");
				List<JsonObject> all = conversation(server, call, call.str("uid"));
				List<JsonObject> chat = new ArrayList<JsonObject>();
				for (JsonObject item : all) {
					if (before != null && str(item, "chat_id").equals(before)) {
						break;
					}
					chat.add(item);
				}
				for (JsonObject message : call.store.messages) {
					if (before == null && between(message, call.uid(), call.str("uid")) && call.uid().equals(str(message, "to_uid"))) {
						message.addProperty("read", true);
					}
				}
				JsonArray list = new JsonArray();
				for (JsonObject item : chat.subList(Math.max(0, chat.size() - PER_PAGE), chat.size())) {
					list.add(item);
				}
				JsonObject reply = Call.ok();
				reply.add("list", list);
				reply.addProperty("per_page", PER_PAGE);
				reply.addProperty("total_entries", all.size());
				reply.add("user", Store.profile(partner));
				reply.addProperty("can_send", mayWrite(call.user));
				reply.addProperty("can_use_media", mayWrite(call.user));
				return reply;
			}
		});
		server.on("/message/send", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String to = call.str("uid");
				String type = call.str("content_type");
				if (!call.store.users.containsKey(to) || to.equals(call.uid())) {
					return Call.error(-1, "用户不存在");
				}
				if (type == null || !type.matches("(text|image|sound)(_burn)?")) {
					return Call.error(-1, "不支持的消息类型");
				}
				if (!mayWrite(call.user)) {
					JsonObject reply = Call.error(-1, "开通包月写信后才能给对方发消息");
					reply.addProperty("need_vip", true);
					return reply;
				}
				String content = call.str("content");
				if (!type.startsWith("text")) {
					if (call.str("data") == null) {
						return Call.error(-1, "文件为空");
					}
					content = call.store.saveFile(call.str("data"), call.str("ext") == null ? "dat" : call.str("ext"));
				} else if (content == null || content.trim().isEmpty()) {
					return Call.error(-1, "消息不能为空");
				}
				JsonObject message = call.store.addMessage(call.uid(), to, type, content);
				if (type.startsWith("sound")) {
					message.addProperty("duration", call.num("duration", 0));
				}
				JsonObject reply = Call.ok();
				reply.add("message", item(server, call, message));
				return reply;
			}
		});
		server.on("/message/delete", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject message = find(call, call.str("chat_id"));
				if (message == null || !involves(message, call.uid())) {
					return Call.error(-1, "消息不存在");
				}
				call.store.messages.remove(message);
				return Call.ok("已删除");
			}
		});
		server.on("/message/read_all", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				for (JsonObject message : call.store.messages) {
					if (call.uid().equals(str(message, "to_uid"))) {
						message.addProperty("read", true);
					}
				}
				return Call.ok();
			}
		});
		server.on("/message/unpack", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String id = call.str("chat_id");
				JsonObject gift = null;
				if (id != null && id.matches("g\\d+") && Integer.parseInt(id.substring(1)) < call.store.gifts.size()) {
					gift = call.store.gifts.get(Integer.parseInt(id.substring(1)));
				}
				if (gift == null || !call.uid().equals(str(gift, "to_uid"))) {
					return Call.error(-1, "礼物不存在");
				}
				gift.addProperty("unpack", true);
				return Call.ok();
			}
		});
	}

	/** A man needs the monthly service to write; a woman writes freely. */
	static boolean mayWrite(JsonObject user) {
		boolean man = user.has("sex") && user.get("sex").getAsInt() == 1;
		return !man || (user.has("vip") && user.get("vip").getAsBoolean());
	}

	/** A message as the caller sees it in a chat; a file it holds is given by its full address. */
	static JsonObject item(StubServer server, Call call, JsonObject message) {
		String type = str(message, "type");
		boolean self = call.uid().equals(str(message, "from_uid"));
		JsonObject item = new JsonObject();
		item.addProperty("chat_id", str(message, "id"));
		item.addProperty("content_type", type);
		item.addProperty("content", fileUrl(server, str(message, "content")));
		item.addProperty("time", message.get("time").getAsLong());
		item.addProperty("is_self", self);
		// What I sent I have read; a burn message counts as unread until it is opened and destroyed.
		item.addProperty("msg_read", self || (!type.endsWith("_burn") && message.get("read").getAsBoolean()));
		if (type.startsWith("image")) {
			item.addProperty("thumbnail_url", fileUrl(server, str(message, "content")));
		}
		for (String key : new String[] { "duration", "qid", "hint", "action" }) {
			if (message.has(key)) {
				item.add(key, message.get(key));
			}
		}
		if (type.equals("yf_question")) {
			if (self) {
				item.addProperty("content", "等待对方回答你关心的问题：" + str(message, "content"));
			} else {
				item.addProperty("hint", "对方邀请你回答TA关心的问题");
				item.addProperty("content", "[" + str(message, "content") + "]");
			}
		}
		return item;
	}

	/**
	 * The chat between the caller and another user, oldest first: the messages (yuanfen invitations
	 * and answers among them), and as rows of their own the gifts ("g" and the gift's place in the
	 * store).
	 */
	static List<JsonObject> conversation(StubServer server, Call call, String other) {
		List<JsonObject> chat = new ArrayList<JsonObject>();
		for (JsonObject message : call.store.messages) {
			if (between(message, call.uid(), other)) {
				chat.add(item(server, call, message));
			}
		}
		for (int i = 0; i < call.store.gifts.size(); i++) {
			JsonObject gift = call.store.gifts.get(i);
			if (between(gift, call.uid(), other)) {
				JsonObject item = row(call, gift, "g" + i, "gift");
				item.addProperty("content", fileUrl(server, str(ProfileApi.gift(call.store, gift.get("gift_id").getAsInt()), "image_url")));
				item.add("quantity", gift.get("quantity"));
				item.addProperty("unpack", item.get("is_self").getAsBoolean() || gift.has("unpack") && gift.get("unpack").getAsBoolean());
				chat.add(item);
			}
		}
		chat.sort(new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong());
			}
		});
		return chat;
	}

	/** A chat row made from a record {from_uid, to_uid, time}. */
	static JsonObject row(Call call, JsonObject record, String id, String type) {
		JsonObject item = new JsonObject();
		item.addProperty("chat_id", id);
		item.addProperty("content_type", type);
		item.addProperty("time", record.get("time").getAsLong());
		item.addProperty("is_self", call.uid().equals(str(record, "from_uid")));
		item.addProperty("msg_read", true);
		return item;
	}

	static String fileUrl(StubServer server, String content) {
		return content != null && content.startsWith(Store.FILES) ? server.url() + content : content;
	}

	/** A user with the last message between us and how many from them I have not read. */
	static JsonObject userRow(Call call, String uid, JsonObject lastMessage) {
		JsonObject user = call.store.users.get(uid);
		JsonObject row = new JsonObject();
		row.addProperty("uid", uid);
		if (user != null) {
			row.addProperty("nickname", str(user, "nickname"));
			row.addProperty("avatar_url", str(user, "avatar"));
		}
		if (lastMessage != null) {
			row.addProperty("content", str(lastMessage, "content"));
			row.addProperty("content_type", str(lastMessage, "type"));
			row.addProperty("time", lastMessage.get("time").getAsLong());
		}
		int unread = 0;
		for (JsonObject message : call.store.messages) {
			if (!isGreet(message) && uid.equals(str(message, "from_uid")) && call.uid().equals(str(message, "to_uid"))
					&& !message.get("read").getAsBoolean()) {
				unread++;
			}
		}
		row.addProperty("unread", unread);
		return row;
	}

	static JsonObject page(JsonArray list, int current, int pages) {
		JsonObject reply = Call.ok();
		reply.add("list", list);
		reply.addProperty("current_page", current);
		reply.addProperty("total_pages", pages);
		return reply;
	}

	static List<JsonObject> newestFirst(Collection<JsonObject> messages) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(messages);
		sorted.sort(new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Integer.compare(Integer.parseInt(str(b, "id")), Integer.parseInt(str(a, "id")));
			}
		});
		return sorted;
	}

	static JsonObject find(Call call, String id) {
		for (JsonObject message : call.store.messages) {
			if (str(message, "id").equals(id)) {
				return message;
			}
		}
		return null;
	}

	static boolean isGreet(JsonObject message) {
		return "greet".equals(str(message, "type"));
	}

	static boolean involves(JsonObject message, String uid) {
		return uid.equals(str(message, "from_uid")) || uid.equals(str(message, "to_uid"));
	}

	static boolean between(JsonObject message, String a, String b) {
		return involves(message, a) && involves(message, b) && !a.equals(b);
	}

	static String partner(JsonObject message, String uid) {
		return uid.equals(str(message, "from_uid")) ? str(message, "to_uid") : str(message, "from_uid");
	}

	static String str(JsonObject object, String key) {
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
	}
}
