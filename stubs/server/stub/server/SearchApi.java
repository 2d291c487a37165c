package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * User search. A search finds the users of the other sex by age, height, income and province (each
 * 0 or empty for any), or those online now (with a session) for a user who may see them (a VIP or
 * "can_view_online"); results come in pages. The search names province and income by their place
 * in the app's search lists. A user's place is the "province" the profile gives, else the "area"
 * chosen at registration; height and income are the texts registration or the profile give
 * ("160-170厘米", "2000元以下", "175").
 */
public class SearchApi {
	static final int PER_PAGE = 10;
	/** The provinces by code, as the app's province list names them. */
	static final String[] PROVINCES = {"", "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏",
			"浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆", "四川", "贵州", "云南",
			"西藏", "陕西", "甘肃", "青海", "宁夏", "新疆", "台湾", "香港", "澳门"};
	/** The least income of each level by code, as the app's income list names them ("2000元以上"). */
	static final int[] INCOMES = {0, 2000, 5000, 10000, 20000};
	private static final String[] SHOWN = {"nickname", "sex", "age", "monologue", "constellation",
			"personalities", "interests", "idcard_auth_status", "vip"};

	static void register(StubServer server) {
		server.on("/search/users", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String province = call.str("province");
				int income = call.num("min_income", 0);
				int minIncome = income > 0 && income < INCOMES.length ? INCOMES[income] : 0;
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject user : call.store.allUsers()) {
					int[] height = range(user, "height");
					int[] earns = range(user, "income");
					if (isCandidate(call.user, user)
							&& within(user, "age", call.num("min_age", 0), call.num("max_age", 0))
							&& overlaps(height, call.num("min_height", 0), call.num("max_height", 0))
							&& (minIncome == 0 || earns != null && earns[0] >= minIncome)
							&& (province == null || province.isEmpty() || place(user).equals(name(province)))) {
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
				if (!mayViewOnline(call.user)) {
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
		reply.addProperty("can_search_online", mayViewOnline(call.user));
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
		int[] height = range(user, "height");
		if (height != null && height[0] == height[1]) {
			row.addProperty("height", height[0]);
		}
		row.addProperty("income", user.has("income") && !user.get("income").isJsonNull() ? user.get("income").getAsString() : "");
		if (user.has("avatar")) {
			row.add("small_avatar", user.get("avatar"));
		}
		row.addProperty("mobile_auth_status", user.has("mobile"));
		row.addProperty("total_albums", user.has("photos") ? user.getAsJsonArray("photos").size() : 0);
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

	/** Whether a value range overlaps [min, max]; a bound of 0 is open, a missing value fails a bound. */
	private static boolean overlaps(int[] value, int min, int max) {
		if (min == 0 && max == 0) {
			return true;
		}
		return value != null && (min == 0 || value[1] >= min) && (max == 0 || value[0] <= max);
	}

	/**
	 * A user's height or income as the range its text gives: "160-170厘米", "150厘米以下" (from 0),
	 * "20000元以上" (open above) or one number; null when it gives none.
	 */
	private static int[] range(JsonObject user, String key) {
		JsonElement value = user.get(key);
		if (value == null || value.isJsonNull()) {
			return null;
		}
		String text = value.getAsString();
		Matcher m = Pattern.compile("\\d+").matcher(text);
		List<Integer> numbers = new ArrayList<Integer>();
		while (m.find()) {
			numbers.add(Integer.parseInt(m.group()));
		}
		if (numbers.isEmpty()) {
			return null;
		} else if (numbers.size() > 1) {
			return new int[] {numbers.get(0), numbers.get(1)};
		} else if (text.contains("以下")) {
			return new int[] {0, numbers.get(0)};
		} else if (text.contains("以上")) {
			return new int[] {numbers.get(0), Integer.MAX_VALUE};
		}
		return new int[] {numbers.get(0), numbers.get(0)};
	}

	private static String place(JsonObject user) {
		for (String key : new String[] {"province", "area"}) {
			if (user.has(key) && !user.get(key).isJsonNull() && !user.get(key).getAsString().isEmpty()) {
				return user.get(key).getAsString();
			}
		}
		return "";
	}

	/** The province a code of the app's list names; null for none. */
	private static String name(String code) {
		int index = code.matches("\\d{1,2}") ? Integer.parseInt(code) : 0;
		return index > 0 && index < PROVINCES.length ? PROVINCES[index] : null;
	}

	/** A VIP, or a user given the right, may see who is online. */
	static boolean mayViewOnline(JsonObject user) {
		return flag(user, "vip") || flag(user, "can_view_online");
	}

	private static boolean flag(JsonObject user, String key) {
		return user.has(key) && user.get(key).getAsBoolean();
	}

	private static int num(JsonObject user, String key) {
		JsonElement value = user.get(key);
		return value == null || value.isJsonNull() ? 0 : value.getAsInt();
	}

}
