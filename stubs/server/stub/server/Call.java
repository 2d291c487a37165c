package stub.server;

import com.google.gson.JsonObject;

/**
 * One call to the stand-in: its JSON body and the user its session belongs to, if any.
 */
public class Call {
	public final Store store;
	public final JsonObject body;
	public final JsonObject user;

	Call(Store store, JsonObject body, String session) {
		this.store = store;
		this.body = body;
		this.user = session == null ? null : store.userOfSession(session);
	}

	public String str(String key) {
		return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
	}

	public int num(String key, int fallback) {
		return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsInt() : fallback;
	}

	public String uid() {
		return user == null ? null : user.get("uid").getAsString();
	}

	/** A reply with no error. */
	public static JsonObject ok() {
		return error(0, null);
	}

	public static JsonObject ok(String reason) {
		return error(0, reason);
	}

	public static JsonObject error(int code, String reason) {
		JsonObject reply = new JsonObject();
		reply.addProperty("error", code);
		if (reason != null) {
			reply.addProperty("error_reason", reason);
		}
		return reply;
	}

	/** The reply to a call that needs a session and has none. */
	public static JsonObject notLoggedIn() {
		return error(-1, "请先登录");
	}
}
