package stub.server;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Orders for the billing SDKs: a WeChat order for a purchase page, signed over its fields. No
 * payment is taken here; the SDK stand-ins answer unpaid.
 */
public class PayApi {
	static void register(StubServer server) {
		server.on("/pay/weixin", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) throws Exception {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject order = Call.ok();
				order.addProperty("appid", "wx-stand-in");
				order.addProperty("partnerid", "stand-in");
				order.addProperty("prepayid", UUID.randomUUID().toString());
				order.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
				order.addProperty("package_value", "Sign=WXPay");
				order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				String fields = order.get("appid").getAsString() + order.get("noncestr").getAsString()
						+ order.get("prepayid").getAsString() + order.get("timestamp").getAsString() + call.str("url");
				StringBuilder sign = new StringBuilder();
				for (byte b : MessageDigest.getInstance("SHA-256").digest(fields.getBytes("UTF-8"))) {
					sign.append(String.format("%02x", b));
				}
				order.addProperty("sign", sign.toString());
				return order;
			}
		});
	}
}
