package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Accounts and sessions: log in with uid and password, read and edit one's own profile and photos,
 * send an id card for checking.
 */
public class AccountApi {
	static void register(StubServer server) {
		server.on("/user/login", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject user = call.store.users.get(call.str("uid"));
				if (user == null || !user.get("password").getAsString().equals(call.str("password"))) {
					return Call.error(-1, "账号或密码错误");
				}
				if (user.has("forbidden") && user.get("forbidden").getAsBoolean()) {
					JsonObject reply = Call.error(-2, "该账号已被禁止登录");
					reply.addProperty("error_url", "/m/forbidden");
					return reply;
				}
				JsonObject reply = Store.profile(user);
				reply.addProperty("error", 0);
				reply.addProperty("error_reason", "登录成功");
				reply.addProperty("session_id", call.store.newSession(user.get("uid").getAsString()));
				return reply;
			}
		});
		server.on("/user/info", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				return own(call.user);
			}
		});
		server.on("/user/update", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				for (String[] number : NUMBERS) {
					String value = call.str(number[0]);
					if (value != null && !value.matches("\\d{1,3}")) {
						return Call.error(-1, number[1]);
					}
				}
				for (String[] number : NUMBERS) {
					if (call.str(number[0]) != null) {
						call.user.addProperty(number[0], Integer.parseInt(call.str(number[0])));
					}
				}
				for (String key : EDITABLE) {
					if (call.body.has(key)) {
						call.user.add(key, call.body.get(key));
					}
				}
				return own(call.user);
			}
		});
		server.on("/user/photo/add", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				if (!call.user.has("photos")) {
					call.user.add("photos", new JsonArray());
				}
				call.user.getAsJsonArray("photos").add(call.store.saveFile(call.str("image"), call.str("ext")));
				return own(call.user);
			}
		});
		server.on("/user/photo/delete", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonArray photos = call.user.has("photos") ? call.user.getAsJsonArray("photos") : new JsonArray();
				if (!photos.remove(new JsonPrimitive(call.str("url")))) {
					return Call.error(-1, "照片不存在");
				}
				return own(call.user);
			}
		});
		server.on("/user/checkid", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String name = call.str("name");
				String number = call.str("number");
				if (name == null || name.isEmpty() || number == null || !number.matches("\\d{17}[\\dXx]")) {
					return Call.error(-1, "请填写真实姓名和18位身份证号码");
				}
				call.user.addProperty("id_name", name);
				call.user.addProperty("id_number", number);
				call.user.addProperty("id_status", "审核中");
				return Call.ok("审核中");
			}
		});
	}

	static final String[][] NUMBERS = {{"age", "年龄填写有误"}, {"height", "身高填写有误"}};
	static final String[] EDITABLE = {"nickname", "monologue", "province", "income", "education",
			"condition_age", "condition_place", "condition_height", "condition_income", "condition_education"};

	/** My own profile, with the credit level: one step for each thing that makes an account credible. */
	static JsonObject own(JsonObject user) {
		JsonObject reply = Store.profile(user);
		int credit = 0;
		for (String key : new String[] {"avatar", "mobile", "id_status", "monologue"}) {
			if (user.has(key) && !user.get(key).getAsString().isEmpty()) {
				credit++;
			}
		}
		if (user.has("photos") && user.get("photos").getAsJsonArray().size() > 0) {
			credit++;
		}
		reply.addProperty("credit", credit);
		reply.addProperty("error", 0);
		return reply;
	}
}
