package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Profiles and what they lead to: a user's profile (seeing it is a visit), the next user,
 * greetings, follows, blacklist and reports; the gift shop paid from the red beans a user has
 * ("red_beans"), gifts received and sent; who visited and who follows the caller.
 */
public class ProfileApi {
	/** The answer when the sender's red beans do not cover the gift. */
	static final int ERROR_RED_BEANS_SHORT = -10;
	static final int GIFTS_PER_PAGE = 10;
	/** The shop: id, name, price in red beans, picture colour. */
	static final Object[][] SHOP = {
			{1, "玫瑰", 10, 0xE0245E}, {2, "巧克力", 20, 0x7B4A2A}, {3, "蛋糕", 50, 0xF2B8C6},
			{4, "香水", 99, 0x9B59B6}, {5, "钻戒", 520, 0x5DADE2}, {6, "跑车", 1314, 0xE74C3C}};

	static void register(final StubServer server) {
		server.on("/user/profile", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject target = call.store.users.get(call.str("uid"));
				if (target == null) {
					return Call.error(-1, "该用户不存在");
				}
				return showProfile(server, call, target);
			}
		});
		server.on("/user/next", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				List<JsonObject> users = call.store.allUsers();
				int from = users.indexOf(call.store.users.get(call.str("uid")));
				for (int i = 1; i <= users.size(); i++) {
					JsonObject next = users.get((from + i + users.size()) % users.size());
					if (next != call.user && !has(call.store.blacklists, call.uid(), uid(next)) && oppositeSex(call.user, next)) {
						return showProfile(server, call, next);
					}
				}
				return Call.error(-1, "没有更多的用户了");
			}
		});
		server.on("/user/follow", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				return markOnce(call, call.store.follows, "不能关注该用户", "关注成功");
			}
		});
		server.on("/user/blacklist", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				return markOnce(call, call.store.blacklists, "不能拉黑该用户", "已加入黑名单");
			}
		});
		server.on("/user/report", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject target = call.user == null ? null : call.store.users.get(call.str("uid"));
				if (call.user == null) {
					return Call.notLoggedIn();
				} else if (target == null || target == call.user) {
					return Call.error(-1, "不能举报该用户");
				} else if (call.str("reason") == null || call.str("reason").trim().isEmpty()) {
					return Call.error(-1, "请选择举报原因");
				}
				JsonObject report = record(call.uid(), uid(target));
				report.addProperty("reason", call.str("reason"));
				call.store.reports.add(report);
				return Call.ok("举报成功，我们会尽快处理");
			}
		});
		server.on("/user/visitors", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				return call.user == null ? Call.notLoggedIn() : people(call, call.store.visits);
			}
		});
		server.on("/user/followers", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				return call.user == null ? Call.notLoggedIn() : people(call, call.store.follows);
			}
		});
		server.on("/gift/list", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonArray list = new JsonArray();
				for (Object[] item : SHOP) {
					list.add(gift(call.store, (Integer) item[0]));
				}
				JsonObject reply = Call.ok();
				reply.add("list", list);
				reply.addProperty("red_beans", beans(call.user));
				return reply;
			}
		});
		server.on("/gift/send", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject target = call.user == null ? null : call.store.users.get(call.str("uid"));
				int quantity = call.num("quantity", 0);
				JsonObject gift = gift(call.store, call.num("gift_id", 0));
				if (call.user == null) {
					return Call.notLoggedIn();
				} else if (target == null || target == call.user) {
					return Call.error(-1, "不能给该用户送礼物");
				} else if (gift == null || quantity < 1) {
					return Call.error(-1, "请选择礼物和数量");
				}
				int cost = gift.get("amount").getAsInt() * quantity;
				if (beans(call.user) < cost) {
					return Call.error(ERROR_RED_BEANS_SHORT, "红豆余额不足，请先充值");
				}
				call.user.addProperty("red_beans", beans(call.user) - cost);
				JsonObject sent = record(call.uid(), uid(target));
				sent.addProperty("gift_id", gift.get("id").getAsInt());
				sent.addProperty("quantity", quantity);
				sent.addProperty("amount", cost);
				call.store.gifts.add(sent);
				return Call.ok("赠送成功");
			}
		});
		server.on("/gift/received", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				return call.user == null ? Call.notLoggedIn() : giftPage(call, true);
			}
		});
		server.on("/gift/sent", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				return call.user == null ? Call.notLoggedIn() : giftPage(call, false);
			}
		});
	}

	/**
	 * The target's profile as the caller sees it, from what the server keeps: the photos as the
	 * album, the voice greeting, the bound phone, the credit level, the written conditions, and
	 * whether the target is online (has a session). Seeing another's profile is a visit.
	 */
	static JsonObject showProfile(StubServer server, Call call, JsonObject target) {
		if (target != call.user) {
			remove(call.store.visits, call.uid(), uid(target));
			call.store.visits.add(record(call.uid(), uid(target)));
		}
		JsonObject reply = Store.profile(target);
		reply.remove("red_beans");
		reply.addProperty("error", 0);
		reply.addProperty("followed", has(call.store.follows, call.uid(), uid(target)));
		reply.addProperty("online_status", call.store.sessions.containsValue(uid(target)) ? 1 : 0);
		reply.addProperty("honest", AccountApi.own(target).get("credit").getAsInt());
		reply.addProperty("mobile_auth_status", !str(target, "mobile").isEmpty());
		if (!target.has("province")) {
			reply.addProperty("province", str(target, "area"));
		}
		for (String key : new String[] {"occupation", "education", "income"}) {
			reply.addProperty(key, str(target, key));
		}
		JsonArray albums = new JsonArray();
		for (JsonElement photo : target.has("photos") ? target.getAsJsonArray("photos") : new JsonArray()) {
			JsonObject album = new JsonObject();
			album.add("big", photo);
			albums.add(album);
		}
		reply.add("albums", albums);
		if (!str(target, "hello_voice").isEmpty()) {
			reply.addProperty("sound_message_url", server.url() + str(target, "hello_voice"));
		}
		requirements(target, reply);
		return reply;
	}

	/** The partner the target looks for, as the profile shows it, from the conditions the target wrote. */
	static void requirements(JsonObject target, JsonObject reply) {
		reply.addProperty("re_province", str(target, "condition_place"));
		reply.addProperty("re_city", "");
		range(str(target, "condition_age"), reply, "re_min_age", "re_max_age");
		range(str(target, "condition_height"), reply, "re_min_height", "re_max_height");
		reply.addProperty("re_income", str(target, "condition_income"));
		reply.addProperty("re_education", str(target, "condition_education"));
	}

	/** The first two numbers of a written range ("25-30岁"); one number is both ends. */
	static void range(String written, JsonObject reply, String min, String max) {
		Matcher number = Pattern.compile("\\d+").matcher(written);
		if (number.find()) {
			reply.addProperty(min, Integer.parseInt(number.group()));
			reply.addProperty(max, Integer.parseInt(number.find() ? number.group() : reply.get(min).getAsString()));
		}
	}

	/** The users whose records point at the caller, latest first, once each. */
	static JsonObject people(Call call, List<JsonObject> records) {
		JsonArray list = new JsonArray();
		List<String> seen = new ArrayList<String>();
		for (int i = records.size() - 1; i >= 0; i--) {
			JsonObject record = records.get(i);
			String from = record.get("from_uid").getAsString();
			JsonObject user = call.store.users.get(from);
			if (!record.get("to_uid").getAsString().equals(call.uid()) || seen.contains(from) || user == null) {
				continue;
			}
			seen.add(from);
			JsonObject item = FoundApi.simple(user);
			copy(user, item, "province");
			item.add("created_at", record.get("created_at"));
			list.add(item);
		}
		JsonObject reply = Call.ok();
		reply.add("list", list);
		return reply;
	}

	/** A page of the gifts the caller received (or sent), latest first, with the pieces in all. */
	static JsonObject giftPage(Call call, boolean received) {
		String mine = received ? "to_uid" : "from_uid";
		String other = received ? "sender" : "receiver";
		List<JsonObject> rows = new ArrayList<JsonObject>();
		int quantity = 0;
		for (int i = call.store.gifts.size() - 1; i >= 0; i--) {
			JsonObject sent = call.store.gifts.get(i);
			if (sent.get(mine).getAsString().equals(call.uid())) {
				rows.add(sent);
				quantity += sent.get("quantity").getAsInt();
			}
		}
		int pages = Math.max(1, (rows.size() + GIFTS_PER_PAGE - 1) / GIFTS_PER_PAGE);
		int page = Math.min(Math.max(1, call.num("page", 1)), pages);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * GIFTS_PER_PAGE; i < Math.min(rows.size(), page * GIFTS_PER_PAGE); i++) {
			JsonObject sent = rows.get(i);
			String uid = sent.get(received ? "from_uid" : "to_uid").getAsString();
			JsonObject user = call.store.users.get(uid);
			JsonObject gift = gift(call.store, sent.get("gift_id").getAsInt());
			JsonObject item = new JsonObject();
			item.addProperty(other + "_uid", uid);
			item.addProperty(other + "_nickname", user == null ? "" : str(user, "nickname"));
			item.addProperty(other + "_avatar_url", user == null ? "" : str(user, "avatar"));
			item.add("name", gift.get("name"));
			item.add("image_url", gift.get("image_url"));
			item.add("quantity", sent.get("quantity"));
			item.add("amount", sent.get("amount"));
			item.add("created_at", sent.get("created_at"));
			list.add(item);
		}
		JsonObject reply = Call.ok();
		reply.addProperty("current_page", page);
		reply.addProperty(received ? "total_page" : "total_pages", pages);
		reply.addProperty("per_page", GIFTS_PER_PAGE);
		reply.addProperty("total_quantity", quantity);
		reply.add("list", list);
		return reply;
	}

	/** A gift of the shop, its picture kept among the files it is served from. */
	static JsonObject gift(Store store, int id) {
		for (Object[] item : SHOP) {
			if ((Integer) item[0] != id) {
				continue;
			}
			String path = Store.FILES + "gift_" + id + ".png";
			if (store.file(path) == null) {
				store.files.put(path, picture((Integer) item[3]));
			}
			JsonObject gift = new JsonObject();
			gift.addProperty("id", id);
			gift.addProperty("name", (String) item[1]);
			gift.addProperty("amount", (Integer) item[2]);
			gift.addProperty("image_url", path);
			return gift;
		}
		return null;
	}

	static byte[] picture(int rgb) {
		try {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(rgb));
			g.fillRect(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (Exception e) {
			return new byte[0];
		}
	}

	/** Records once that the caller did something to the user the call names (a follow, a blacklisting). */
	static JsonObject markOnce(Call call, List<JsonObject> records, String refused, String done) {
		JsonObject target = call.user == null ? null : call.store.users.get(call.str("uid"));
		if (call.user == null) {
			return Call.notLoggedIn();
		} else if (target == null || target == call.user) {
			return Call.error(-1, refused);
		}
		if (!has(records, call.uid(), uid(target))) {
			records.add(record(call.uid(), uid(target)));
		}
		return Call.ok(done);
	}

	static JsonObject record(String from, String to) {
		JsonObject record = new JsonObject();
		record.addProperty("from_uid", from);
		record.addProperty("to_uid", to);
		record.addProperty("time", System.currentTimeMillis());
		record.addProperty("created_at", System.currentTimeMillis() / 1000);
		return record;
	}

	static boolean has(List<JsonObject> records, String from, String to) {
		for (JsonObject record : records) {
			if (record.get("from_uid").getAsString().equals(from) && record.get("to_uid").getAsString().equals(to)) {
				return true;
			}
		}
		return false;
	}

	static void remove(List<JsonObject> records, String from, String to) {
		for (int i = records.size() - 1; i >= 0; i--) {
			if (records.get(i).get("from_uid").getAsString().equals(from) && records.get(i).get("to_uid").getAsString().equals(to)) {
				records.remove(i);
			}
		}
	}

	/** Next shows the other sex, when both sexes are known. */
	static boolean oppositeSex(JsonObject me, JsonObject other) {
		int mine = me.has("sex") ? me.get("sex").getAsInt() : 0;
		int theirs = other.has("sex") ? other.get("sex").getAsInt() : 0;
		return mine == 0 || theirs == 0 || mine != theirs;
	}

	static int beans(JsonObject user) {
		return user.has("red_beans") ? user.get("red_beans").getAsInt() : 0;
	}

	static String uid(JsonObject user) {
		return user.get("uid").getAsString();
	}

	static String str(JsonObject user, String key) {
		return user.has(key) && !user.get(key).isJsonNull() ? user.get(key).getAsString() : "";
	}

	static void copy(JsonObject from, JsonObject to, String... keys) {
		for (String key : keys) {
			if (from.has(key)) {
				to.add(key, from.get(key));
			}
		}
	}
}
