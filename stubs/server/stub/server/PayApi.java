package stub.server;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Orders for the billing SDKs: a WeChat order for a purchase page and an order for the other SDKs,
 * each signed over its fields, the latter with the notice to show when it is not paid. No payment is
 * taken here; the SDK stand-ins answer unpaid.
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
				// The sign here is a plain SHA-256 of a few fields and the url, unlike WeChat Pay,
				// which wants a keyed signature over all sorted order fields.
				order.addProperty("sign", sign(order.get("appid").getAsString() + order.get("noncestr").getAsString()
						+ order.get("prepayid").getAsString() + order.get("timestamp").getAsString() + call.str("url")));
				return order;
			}
		});
		server.on("/pay/order", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) throws Exception {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				if (call.str("order_id") == null || call.str("order_id").isEmpty()) {
					return Call.error(-1, "订单不存在");
				}
				JsonObject reply = Call.ok();
				String order = "pay_type=" + call.str("pay_type") + "&order_id=" + call.str("order_id") + "&uid=" + call.uid();
				reply.addProperty("order", order + "&sign=" + sign(order));
				JsonObject notice = new JsonObject();
				notice.addProperty("title", "支付未完成");
				notice.addProperty("desc", "订单" + call.str("order_id") + "没有支付成功，未扣款。");
				notice.addProperty("cancel", "取消");
				notice.addProperty("ok", "支付帮助");
				notice.addProperty("url", "/m/pay_help");
				reply.add("payfaild", notice);
				return reply;
			}
		});
	}

	private static String sign(String fields) throws Exception {
		StringBuilder sign = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(fields.getBytes("UTF-8"))) {
			sign.append(String.format("%02x", b));
		}
		return sign.toString();
	}
}
