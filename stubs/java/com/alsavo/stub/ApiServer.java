package com.alsavo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's HTTP API server, on 127.0.0.1 and a free port. It answers from stubs/api-data.json,
 * kept in memory as it changes: contents, comment create, group detail and quit, and a placeholder PNG for
 * every image URL.
 */
public class ApiServer implements HttpHandler {
	/** The base URL, ending in "/": what the app's API host is set to. */
	public final String url;
	private final HttpServer server;
	private final JsonObject data;
	private final byte[] png;

	public ApiServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		String json = new String(Files.readAllBytes(Paths.get("stubs/api-data.json")), "UTF-8");
		data = JsonParser.parseString(json.replace("{host}", url)).getAsJsonObject();
		png = Files.readAllBytes(Paths.get("src/main/res/drawable/rc_default_portrait.png"));
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		q.putAll(params(new String(ex.getRequestBody().readAllBytes(), "UTF-8")));
		if (path.startsWith("/img/")) {
			send(ex, "image/png", png);
		} else if (path.equals("/contents")) {
			JsonArray all = data.getAsJsonObject("contents").getAsJsonArray(q.get("module_id"));
			JsonArray page = new JsonArray();
			int from = Integer.parseInt(q.get("from"));
			for (int i = from; all != null && i < all.size() && i < from + Integer.parseInt(q.get("size")); i++) {
				page.add(all.get(i));
			}
			reply(ex, 0, "", page);
		} else if (path.equals("/seekhelp/comment/create")) {
			if (q.get("content") == null || q.get("content").trim().isEmpty()) {
				reply(ex, 1, "评论内容不能为空", null);
				return;
			}
			JsonArray comments = data.getAsJsonArray("comments");
			JsonObject c = new JsonObject();
			c.addProperty("id", String.valueOf(comments.size() + 1));
			c.addProperty("cid", q.get("contentId"));
			c.addProperty("commentType", q.get("commentType"));
			c.addProperty("commentFid", q.get("commentFid"));
			c.addProperty("content", q.get("content"));
			comments.add(c);
			reply(ex, 0, "", c);
		} else if (path.startsWith("/group/")) {
			JsonObject group = data.getAsJsonObject("groups").getAsJsonObject(String.valueOf(q.get("groupId")));
			if (group == null) {
				reply(ex, 1, "群组不存在", null);
			} else if (path.equals("/group/detail")) {
				JsonArray users = group.getAsJsonArray("users");
				group.getAsJsonObject("groupInfo").addProperty("count", String.valueOf(users.size()));
				reply(ex, 0, "", group);
			} else if (path.equals("/group/quit") && removeUser(group.getAsJsonArray("users"), q.get("userId"))) {
				reply(ex, 0, "", null);
			} else {
				reply(ex, 1, "不是该群组成员", null);
			}
		} else {
			send(ex, "text/plain", new byte[0]);
		}
	}

	private static boolean removeUser(JsonArray users, String userId) {
		for (JsonElement u : users) {
			if (u.getAsJsonObject().get("userId").getAsString().equals(userId)) {
				return users.remove(u);
			}
		}
		return false;
	}

	private static Map<String, String> params(String form) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return map;
	}

	private static void reply(HttpExchange ex, int code, String message, JsonElement payload) throws IOException {
		JsonObject body = new JsonObject();
		body.addProperty("code", code);
		body.addProperty("message", message);
		body.add("data", payload);
		send(ex, "application/json; charset=utf-8", body.toString().getBytes("UTF-8"));
	}

	private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
