package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server: a small in-memory HTTP server on 127.0.0.1. Each call the app
 * makes is a POST of JSON to one path, answered with JSON; the caller's session comes in the
 * X-Session header; the web pages the app opens are small HTML pages. Everything lives in
 * {@link Store} and is lost when the server stops.
 */
public class StubServer {
	/** One endpoint: answers a call. */
	public interface Endpoint {
		JsonObject handle(Call call) throws Exception;
	}

	/** The web pages the app opens, by path, with their titles. */
	private static final Map<String, String> PAGES = Map.of("/m/forbidden", "账号已被禁止登录", "/m/pay_help", "支付帮助",
			"/m/love_stories", "恋爱秀", "/m/advertisements/mobile_fare", "话费充值");
	private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	private final HttpServer http;
	public volatile Store store = new Store();

	public StubServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		AccountApi.register(this);
		PayApi.register(this);
		LoginApi.register(this);
		RegisterApi.register(this);
		SearchApi.register(this);
		FoundApi.register(this);
		MomentApi.register(this);
		MainApi.register(this);
		ProfileApi.register(this);
		ChatApi.register(this);
	}

	/** Forgets everything, as a new server would. */
	public void reset() {
		store = new Store();
	}

	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	public StubServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	private void serve(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] reply;
			int status = 200;
			String type = "application/json; charset=utf-8";
			if (path.startsWith(Store.FILES)) {
				reply = store.file(path);
				type = "application/octet-stream";
				status = reply == null ? 404 : 200;
			} else if (PAGES.containsKey(path)) {
				String title = PAGES.get(path);
				reply = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
						+ "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				Endpoint endpoint = endpoints.get(path);
				if (endpoint == null) {
					status = 404;
					reply = "{}".getBytes(StandardCharsets.UTF_8);
				} else {
					JsonElement body = JsonParser.parseString(read(exchange.getRequestBody()));
					Store store = this.store;
					Call call = new Call(store, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
							exchange.getRequestHeaders().getFirst("X-Session"));
					JsonObject answer;
					synchronized (store) {
						answer = endpoint.handle(call);
					}
					reply = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
				}
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(status, reply == null ? -1 : reply.length);
			if (reply != null) {
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		in.transferTo(buffer);
		String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
		return text.isEmpty() ? "{}" : text;
	}

	/** Starts the server on the port given (or a free one) and prints its address. */
	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
		System.out.println("server stand-in at " + server.url());
	}
}
