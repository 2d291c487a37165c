package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * User search. A search finds the users of the other sex by age, height, income and province (each
 * 0 or empty for any), or those online now (with a session) for a VIP; results come in pages. A user's "income" and "province" are the codes the app's search
 * lists give them.
 */
public class SearchApi {
	static final int PER_PAGE = 10;
	/** The income levels by code, as the app's income list names them. */
	static final String[] INCOMES = {"", "2000元以上", "5000元以上", "10000元以上", "20000元以上"};
	private static final String[] SHOWN = {"nickname", "sex", "age", "height", "monologue", "constellation",
			"personalities", "interests", "idcard_auth_status", "mobile_auth_status", "vip"};

	static void register(StubServer server) {
		server.on("/search/users", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String province = call.str("province");
				int minIncome = call.num("min_income", 0);
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject user : call.store.allUsers()) {
					if (isCandidate(call.user, user)
							&& within(user, "age", call.num("min_age", 0), call.num("max_age", 0))
							&& within(user, "height", call.num("min_height", 0), call.num("max_height", 0))
							&& (minIncome == 0 || num(user, "income") >= minIncome)
							&& (province == null || province.isEmpty() || province.equals(String.valueOf(num(user, "province"))))) {
						found.add(user);
					}
				}
				return page(call, found);
			}
		});
		server.on("/search/online", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				if (!isVip(call.user)) {
					return Call.error(-1, "开通VIP后才能查看在线用户");
				}
				Set<String> online = new HashSet<String>(call.store.sessions.values());
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject user : call.store.allUsers()) {
					if (isCandidate(call.user, user) && online.contains(user.get("uid").getAsString())) {
						found.add(user);
					}
				}
				return page(call, found);
			}
		});
	}

	private static JsonObject page(Call call, List<JsonObject> found) {
		int total = found.size();
		int pages = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
		int page = Math.max(1, call.num("page", 1));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * PER_PAGE; i < Math.min(total, page * PER_PAGE); i++) {
			list.add(summary(call, found.get(i)));
		}
		JsonObject reply = Call.ok();
		reply.add("list", list);
		reply.addProperty("total_entries", total);
		reply.addProperty("current_page", page);
		reply.addProperty("total_pages", pages);
		reply.addProperty("per_page", PER_PAGE);
		reply.addProperty("can_search_online", isVip(call.user));
		return reply;
	}

	/** A user as a list row shows it to me. */
	private static JsonObject summary(Call call, JsonObject user) {
		JsonObject row = new JsonObject();
		String uid = user.get("uid").getAsString();
		row.addProperty("uid", uid);
		for (String key : SHOWN) {
			if (user.has(key)) {
				row.add(key, user.get(key));
			}
		}
		int income = num(user, "income");
		row.addProperty("income", income > 0 && income < INCOMES.length ? INCOMES[income] : "");
		if (user.has("avatar")) {
			row.add("small_avatar", user.get("avatar"));
		}
		row.addProperty("total_albums", user.has("albums") ? user.getAsJsonArray("albums").size() : 0);
		row.addProperty("followed", ProfileApi.has(call.store.follows, call.uid(), uid));
		return row;
	}

	private static boolean isCandidate(JsonObject me, JsonObject user) {
		return !user.get("uid").equals(me.get("uid")) && num(user, "sex") != num(me, "sex");
	}

	/** Whether the user's value lies in [min, max]; a bound of 0 is open, a missing value fails a bound. */
	private static boolean within(JsonObject user, String key, int min, int max) {
		if (min == 0 && max == 0) {
			return true;
		}
		int value = num(user, key);
		return user.has(key) && (min == 0 || value >= min) && (max == 0 || value <= max);
	}

	private static boolean isVip(JsonObject user) {
		return user.has("vip") && user.get("vip").getAsBoolean();
	}

	private static int num(JsonObject user, String key) {
		JsonElement value = user.get(key);
		return value == null || value.isJsonNull() ? 0 : value.getAsInt();
	}

}
