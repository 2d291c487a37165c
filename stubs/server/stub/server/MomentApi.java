package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moments: the feed and one's own moments page by page, publishing (text and up to nine photos,
 * uploaded as base64 and served back under /files/), like (a second like takes it back), delete,
 * the likers of a moment. The feed leaves out the authors the caller blacklisted (ProfileApi).
 *
 * Publishing asks for an avatar ("avatar"), a bound phone ("mobile") and, from a man (sex 1), VIP
 * ("vip"); each missing one has its own error code.
 */
public class MomentApi {
	static final int PER_PAGE = 10;
	static final int ERROR_FEE_GUIDE = -10;
	static final int ERROR_UPLOAD_AVATAR = -11;
	static final int ERROR_BIND_PHONE = -12;

	static void register(StubServer server) {
		server.on("/moment/list", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				List<JsonObject> moments = newestFirst(call.store.moments, null);
				for (int i = moments.size() - 1; i >= 0; i--) {
					if (ProfileApi.has(call.store.blacklists, call.uid(), moments.get(i).get("uid").getAsString())) {
						moments.remove(i);
					}
				}
				return page(call, moments);
			}
		});
		server.on("/moment/user", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				return page(call, newestFirst(call.store.moments, call.uid()));
			}
		});
		server.on("/moment/publish", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String content = call.str("content");
				JsonArray images = call.body.has("images") ? call.body.getAsJsonArray("images") : new JsonArray();
				if ((content == null || content.trim().isEmpty()) && images.size() == 0) {
					return Call.error(-1, "说点什么或者选几张照片吧");
				}
				if (images.size() > 9) {
					return Call.error(-1, "最多只能发布9张照片");
				}
				if (!has(call.user, "avatar")) {
					return Call.error(ERROR_UPLOAD_AVATAR, "上传头像后才能发布动态");
				}
				if (!has(call.user, "mobile")) {
					return Call.error(ERROR_BIND_PHONE, "绑定手机后才能发布动态");
				}
				if (call.user.get("sex").getAsInt() == 1 && !(call.user.has("vip") && call.user.get("vip").getAsBoolean())) {
					return Call.error(ERROR_FEE_GUIDE, "开通会员后才能发布动态");
				}
				JsonArray urls = new JsonArray();
				for (JsonElement image : images) {
					urls.add(call.store.saveFile(image.getAsString(), "jpg"));
				}
				JsonObject moment = new JsonObject();
				moment.addProperty("id", String.valueOf(call.store.nextMoment++));
				moment.addProperty("uid", call.uid());
				moment.addProperty("content", content == null ? "" : content);
				moment.add("images", urls);
				moment.addProperty("created_at", System.currentTimeMillis() / 1000);
				moment.add("likes", new JsonArray());
				call.store.moments.add(moment);
				return Call.ok("发布成功");
			}
		});
		server.on("/moment/like", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject moment = find(call.store, call.str("id"));
				if (moment == null) {
					return Call.error(-1, "这条动态已被删除");
				}
				JsonArray likes = moment.getAsJsonArray("likes");
				for (int i = 0; i < likes.size(); i++) {
					if (likes.get(i).getAsJsonObject().get("uid").getAsString().equals(call.uid())) {
						likes.remove(i);
						return Call.ok("已取消赞");
					}
				}
				JsonObject like = new JsonObject();
				like.addProperty("uid", call.uid());
				like.addProperty("like_at", System.currentTimeMillis() / 1000);
				likes.add(like);
				return Call.ok("赞成功");
			}
		});
		server.on("/moment/delete", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject moment = find(call.store, call.str("id"));
				if (moment == null) {
					return Call.error(-1, "这条动态已被删除");
				}
				if (!moment.get("uid").getAsString().equals(call.uid())) {
					return Call.error(-1, "只能删除自己的动态");
				}
				call.store.moments.remove(moment);
				return Call.ok("删除成功");
			}
		});
		server.on("/moment/likers", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject moment = find(call.store, call.str("id"));
				if (moment == null) {
					return Call.error(-1, "这条动态已被删除");
				}
				List<JsonObject> likers = likers(call.store, moment);
				int page = Math.max(1, call.num("page", 1));
				JsonObject reply = pageInfo(page, likers.size());
				JsonArray list = new JsonArray();
				for (int i = (page - 1) * PER_PAGE; i < Math.min(likers.size(), page * PER_PAGE); i++) {
					list.add(likers.get(i));
				}
				reply.add("list", list);
				return reply;
			}
		});
	}

	static boolean has(JsonObject user, String key) {
		return user.has(key) && !user.get(key).isJsonNull() && !user.get(key).getAsString().isEmpty();
	}

	static JsonObject find(Store store, String id) {
		for (JsonObject moment : store.moments) {
			if (moment.get("id").getAsString().equals(id)) {
				return moment;
			}
		}
		return null;
	}

	/** The moments, newest first; only uid's when uid is given. */
	static List<JsonObject> newestFirst(List<JsonObject> moments, String uid) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject moment : moments) {
			if (uid == null || moment.get("uid").getAsString().equals(uid)) {
				out.add(moment);
			}
		}
		Collections.reverse(out);
		return out;
	}

	static JsonObject pageInfo(int page, int total) {
		JsonObject reply = Call.ok();
		reply.addProperty("current_page", page);
		reply.addProperty("total_pages", Math.max(1, (total + PER_PAGE - 1) / PER_PAGE));
		reply.addProperty("total_entries", total);
		reply.addProperty("per_page", PER_PAGE);
		return reply;
	}

	/** One page of moments as the caller sees them: whether they liked each, greeted its author. */
	static JsonObject page(Call call, List<JsonObject> moments) {
		int page = Math.max(1, call.num("page", 1));
		JsonObject reply = pageInfo(page, moments.size());
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * PER_PAGE; i < Math.min(moments.size(), page * PER_PAGE); i++) {
			list.add(view(call, moments.get(i)));
		}
		reply.add("list", list);
		return reply;
	}

	static JsonObject view(Call call, JsonObject moment) {
		JsonObject author = call.store.users.get(moment.get("uid").getAsString());
		JsonObject out = new JsonObject();
		out.addProperty("id", moment.get("id").getAsString());
		out.addProperty("uid", moment.get("uid").getAsString());
		out.addProperty("nickname", author == null || !author.has("nickname") ? "" : author.get("nickname").getAsString());
		out.addProperty("avatar_url", author != null && has(author, "avatar") ? author.get("avatar").getAsString() : "");
		out.addProperty("created_at", moment.get("created_at").getAsLong());
		out.addProperty("content", moment.get("content").getAsString());
		out.add("images", moment.get("images").deepCopy());
		out.addProperty("ring", MainApi.greeted(call.store, call.uid(), moment.get("uid").getAsString()));
		boolean like = false;
		for (JsonElement liker : moment.getAsJsonArray("likes")) {
			like |= liker.getAsJsonObject().get("uid").getAsString().equals(call.uid());
		}
		out.addProperty("like", like);
		out.addProperty("like_num", moment.getAsJsonArray("likes").size());
		JsonArray likeUsers = new JsonArray();
		for (JsonObject liker : likers(call.store, moment)) {
			likeUsers.add(liker);
		}
		out.add("like_users", likeUsers);
		return out;
	}

	/** Who liked the moment, newest first, with their name and avatar. */
	static List<JsonObject> likers(Store store, JsonObject moment) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement element : moment.getAsJsonArray("likes")) {
			JsonObject like = element.getAsJsonObject();
			JsonObject user = store.users.get(like.get("uid").getAsString());
			JsonObject liker = new JsonObject();
			liker.addProperty("uid", like.get("uid").getAsString());
			liker.addProperty("like_at", like.get("like_at").getAsLong());
			liker.addProperty("nickname", user == null || !user.has("nickname") ? "" : user.get("nickname").getAsString());
			liker.addProperty("avatar_url", user != null && has(user, "avatar") ? user.get("avatar").getAsString() : "");
			liker.addProperty("big_avatar", user != null && has(user, "big_avatar") ? user.get("big_avatar").getAsString()
					: user != null && has(user, "avatar") ? user.get("avatar").getAsString() : "");
			out.add(liker);
		}
		Collections.reverse(out);
		return out;
	}
}
