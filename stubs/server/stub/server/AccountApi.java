package stub.server;

import com.google.gson.JsonObject;

/**
 * Accounts and sessions: log in with uid and password, and read one's own profile.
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
				JsonObject reply = Store.profile(call.user);
				reply.addProperty("error", 0);
				return reply;
			}
		});
	}
}
