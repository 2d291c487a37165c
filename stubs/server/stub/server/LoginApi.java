package stub.server;

import com.google.gson.JsonObject;

/**
 * Forgotten passwords: a code is "sent" to the phone bound to the account (kept and printed by
 * Store.sendSms), and the code sets a new password. An account can be marked forbidden, which
 * login then refuses.
 */
public class LoginApi {
	static void register(StubServer server) {
		server.on("/user/find_password_code", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject user = account(call);
				if (user == null) {
					return Call.error(-1, "账号不存在");
				}
				String phone = phone(user);
				if (phone == null) {
					return Call.error(-1, "该账号未绑定手机，无法找回密码");
				}
				call.store.sendSms(phone);
				return Call.ok("验证码已发送至手机" + mask(phone));
			}
		});
		server.on("/user/reset_password", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				JsonObject user = account(call);
				if (user == null) {
					return Call.error(-1, "账号不存在");
				}
				String phone = phone(user);
				String code = call.str("code");
				if (phone == null || code == null || !code.equals(call.store.smsCodes.get(phone))) {
					return Call.error(-1, "验证码错误");
				}
				String password = call.str("password");
				if (password == null || password.isEmpty()) {
					return Call.error(-1, "请输入新密码");
				}
				user.addProperty("password", password);
				call.store.smsCodes.remove(phone);
				return Call.ok("密码已重置，请用新密码登录");
			}
		});
	}

	/** Marks an account forbidden to log in, or lifts that. */
	public static void setForbidden(Store store, String uid, boolean forbidden) {
		store.users.get(uid).addProperty("forbidden", forbidden);
	}

	private static JsonObject account(Call call) {
		String uid = call.str("uid");
		return uid == null ? null : call.store.users.get(uid);
	}

	private static String phone(JsonObject user) {
		return user.has("mobile") && !user.get("mobile").isJsonNull() ? user.get("mobile").getAsString() : null;
	}

	private static String mask(String phone) {
		return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}
}
