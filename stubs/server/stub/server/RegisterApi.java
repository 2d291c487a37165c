package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.Random;

/**
 * Registration and the guide after it: new accounts, the registration questions and their
 * answers, the phone bound with an SMS code, the avatar upload, the voice greeting, and the batch
 * greeting of recommended users.
 */
public class RegisterApi {
	/** The server's registration questions: question, then the answers offered. */
	private static final String[][] QUESTIONS = {
			{"你希望多久见面一次？", "每周都见", "每月几次", "顺其自然"},
			{"周末你更喜欢怎么过？", "在家休息", "出门游玩", "和朋友聚会"},
			{"你看重另一半的哪一点？", "性格", "外貌", "上进心"},
	};
	/** How many users a batch greeting offers at most. */
	private static final int BATCH_USERS = 9;

	static void register(StubServer server) {
		server.on("/user/register", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				String birthday = call.str("birthday");
				int age;
				try {
					age = Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
				} catch (Exception e) {
					return Call.error(-1, "请填写正确的生日");
				}
				String password = String.valueOf(100000 + new Random().nextInt(900000));
				JsonObject user = call.store.addUser(password, call.num("sex", 1), null);
				user.addProperty("birthday", birthday);
				user.addProperty("age", age);
				user.addProperty("province", call.str("province"));
				user.addProperty("height", call.num("height", 0));
				user.addProperty("education", call.str("education"));
				user.addProperty("income", call.str("income"));
				JsonObject reply = Store.profile(user);
				reply.addProperty("password", password);
				reply.addProperty("error", 0);
				reply.addProperty("error_reason", "注册成功");
				reply.addProperty("session_id", call.store.newSession(user.get("uid").getAsString()));
				return reply;
			}
		});
		server.on("/register/questions", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonArray questions = new JsonArray();
				for (int i = 0; i < QUESTIONS.length; i++) {
					JsonObject question = new JsonObject();
					question.addProperty("id", i + 1);
					question.addProperty("question", QUESTIONS[i][0]);
					JsonArray options = new JsonArray();
					for (int j = 1; j < QUESTIONS[i].length; j++) {
						options.add(QUESTIONS[i][j]);
					}
					question.add("options", options);
					questions.add(question);
				}
				JsonObject reply = Call.ok();
				reply.add("questions", questions);
				return reply;
			}
		});
		server.on("/register/answers", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				JsonObject answers = new JsonObject();
				if (call.body.has("answers") && call.body.get("answers").isJsonArray()) {
					for (JsonElement element : call.body.getAsJsonArray("answers")) {
						JsonObject answer = element.getAsJsonObject();
						int id = answer.get("id").getAsInt();
						if (id < 1 || id > QUESTIONS.length) {
							return Call.error(-1, "没有这个问题");
						}
						answers.addProperty(String.valueOf(id), answer.get("answer").getAsString());
					}
				}
				call.user.add("reg_answers", answers);
				return Call.ok();
			}
		});
		server.on("/register/sms_code", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String phone = call.str("phone");
				if (phone == null || !phone.matches("1\\d{10}")) {
					return Call.error(-1, "请输入正确的手机号");
				}
				call.store.sendSms(phone);
				return Call.ok("验证码已发送");
			}
		});
		server.on("/register/bind_phone", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String phone = call.str("phone");
				String code = call.str("code");
				if (phone == null || code == null || !code.equals(call.store.smsCodes.get(phone))) {
					return Call.error(-1, "验证码错误");
				}
				call.store.smsCodes.remove(phone);
				call.user.addProperty("mobile", phone);
				return Call.ok("手机绑定成功");
			}
		});
		server.on("/avatar/upload", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String image = call.str("image");
				if (image == null || image.isEmpty()) {
					return Call.error(-1, "没有收到图片");
				}
				String url = call.store.saveFile(image, "png".equals(call.str("ext")) ? "png" : "jpg");
				call.user.addProperty("avatar", url);
				call.user.addProperty("big_avatar", url);
				JsonObject reply = Store.profile(call.user);
				reply.addProperty("error", 0);
				reply.addProperty("error_reason", "头像上传成功");
				return reply;
			}
		});
		server.on("/voice_greet/upload", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String voice = call.str("voice");
				if (voice == null || voice.isEmpty()) {
					return Call.error(-1, "没有收到录音");
				}
				call.user.addProperty("hello_voice", call.store.saveFile(voice, "wav"));
				call.user.addProperty("hello_voice_seconds", call.num("seconds", 0));
				return Call.ok("语音招呼已保存");
			}
		});
		server.on("/greet/batch_users", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				int sex = call.user.get("sex").getAsInt();
				JsonArray users = new JsonArray();
				for (JsonObject other : call.store.allUsers()) {
					if (users.size() < BATCH_USERS && other.get("sex").getAsInt() != sex
							&& !MainApi.greeted(call.store, call.uid(), other.get("uid").getAsString())) {
						users.add(Store.profile(other));
					}
				}
				JsonObject reply = Call.ok();
				reply.add("users", users);
				return reply;
			}
		});
		server.on("/greet/batch", new StubServer.Endpoint() {
			@Override
			public JsonObject handle(Call call) {
				if (call.user == null) {
					return Call.notLoggedIn();
				}
				String me = call.uid();
				int count = 0;
				if (call.body.has("uids") && call.body.get("uids").isJsonArray()) {
					for (JsonElement element : call.body.getAsJsonArray("uids")) {
						JsonObject other = call.store.users.get(element.getAsString());
						if (other == null || other == call.user) {
							continue;
						}
						if (!MainApi.greeted(call.store, me, other.get("uid").getAsString())) {
							MainApi.greet(call.store, me, other.get("uid").getAsString());
							count++;
						}
					}
				}
				call.user.addProperty("batch_greeted", true);
				return Call.ok(count > 0 ? "已向" + count + "位用户打招呼" : null);
			}
		});
	}
}
