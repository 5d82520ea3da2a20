/*
 * A stand-in for the app's admin server, which can't be had. Serves the calls of api.ApiService
 * from the plain data file stubs/backend/data.json (users registered at run time live in memory),
 * plus placeholder images under /upload/ (placeholder.png), a tiny HLS playlist under /stream/
 * (one segment, segment.ts: two seconds of silent AAC) and a small HTML page under /embed/.
 * Start: java -cp <classes:gson> backend.AdminServer [port [dataFile]] (see README).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdminServer implements HttpHandler {

    private static final Map<String, String> USER_AGENTS = new ConcurrentHashMap<>();

    private final Gson gson = new Gson();
    private final String apiKey;
    private final JsonObject settings;
    private final JsonArray categories;
    private final List<JsonObject> channels = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final byte[] placeholder;
    private final byte[] segment;
    private int lastUserId = 0;

    private AdminServer(File dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        apiKey = data.get("api_key").getAsString();
        settings = data.getAsJsonObject("settings");
        categories = data.getAsJsonArray("categories");
        for (JsonElement channel : data.getAsJsonArray("channels")) channels.add(channel.getAsJsonObject());
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            users.put(user.get("email").getAsString().toLowerCase(Locale.ROOT), user);
            lastUserId = Math.max(lastUserId, user.get("user_id").getAsInt());
        }
        placeholder = Files.readAllBytes(new File(dataFile.getParentFile(), "placeholder.png").toPath());
        segment = Files.readAllBytes(new File(dataFile.getParentFile(), "segment.ts").toPath());
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new AdminServer(new File(dataFile)));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, args.length > 1 ? args[1] : "stubs/backend/data.json");
        System.out.println("Admin server stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    // User-Agent of the last request for the path (e.g. "/stream/3/1.m3u8"), or null
    public static String lastUserAgent(String path) {
        return USER_AGENTS.get(path);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String agent = exchange.getRequestHeaders().getFirst("User-Agent");
            if (agent != null) USER_AGENTS.put(path, agent);
            String host = exchange.getRequestHeaders().getFirst("Host");
            String server = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
            if (path.startsWith("/upload/")) {
                send(exchange, 200, "image/png", placeholder);
            } else if (path.matches("/stream/\\d+/[12]\\.m3u8")) {
                send(exchange, 200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n"
                        + "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\nsegment0.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/stream/\\d+/segment0\\.ts")) {
                send(exchange, 200, "video/mp2t", segment);
            } else if (path.matches("/embed/\\d+/[12]\\.html")) {
                send(exchange, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body style=\"background:#000;color:#fff\">"
                        + "<h3>Embedded player</h3><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                Map<String, String> params = params(exchange);
                JsonObject reply = apiKey.equals(params.get("api_key")) ? api(path.substring(5), params, server) : refusal(1, "Invalid API key");
                if (reply == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String call, Map<String, String> p, String server) {
        switch (call) {
            case "settings": {
                JsonObject data = settings.deepCopy();
                String apk = data.get("force_apk_link").getAsString();
                if (apk.startsWith("/")) data.addProperty("force_apk_link", server + apk);
                return ok("data", data);
            }
            case "categories":
                return ok("categories", categories);
            case "channels": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject channel : channels) {
                    if (!p.containsKey("category_id") || channel.get("category_id").getAsString().equals(p.get("category_id"))) found.add(channel);
                }
                int count = Integer.parseInt(p.getOrDefault("count", "15"));
                int from = (Math.max(1, Integer.parseInt(p.getOrDefault("page", "1"))) - 1) * count;
                return posts(found, found.subList(Math.min(from, found.size()), Math.min(from + count, found.size())), server);
            }
            case "search": {
                String query = p.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject channel : channels) {
                    if (channel.get("channel_name").getAsString().toLowerCase(Locale.ROOT).contains(query)) found.add(channel);
                }
                return posts(found, found, server);
            }
            case "link1_play":
            case "link2_play": {
                for (JsonObject channel : channels) {
                    if (channel.get("channel_id").getAsString().equals(p.get("channel_id"))) {
                        String key = call.substring(0, 5) + "_count";
                        channel.addProperty(key, channel.get(key).getAsInt() + 1);
                        JsonObject data = new JsonObject();
                        data.addProperty("total_count", total(channel));
                        data.addProperty("link1_count", channel.get("link1_count").getAsInt());
                        data.addProperty("link2_count", channel.get("link2_count").getAsInt());
                        return ok("data", data);
                    }
                }
                return refusal(2, "Channel not found");
            }
            case "login": {
                JsonObject user = users.get(p.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT));
                if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                    return refusal(2, "Wrong email or password");
                }
                return ok("data", publicUser(user));
            }
            case "register": {
                String email = p.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
                if (users.containsKey(email)) return refusal(2, "This email is already registered");
                JsonObject user = new JsonObject();
                user.addProperty("user_id", String.valueOf(++lastUserId));
                user.addProperty("name", p.get("name").trim());
                user.addProperty("email", email);
                user.addProperty("password", p.get("password"));
                users.put(email, user);
                return ok("data", publicUser(user));
            }
            case "change_password": {
                JsonObject user = users.get(p.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT));
                if (user == null || !user.get("password").getAsString().equals(p.get("old_password"))) {
                    return refusal(2, "The old password is wrong");
                }
                user.addProperty("password", p.get("new_password"));
                return ok("data", publicUser(user));
            }
            default:
                return null;
        }
    }

    private JsonObject posts(List<JsonObject> found, List<JsonObject> page, String server) {
        JsonArray posts = new JsonArray();
        for (JsonObject channel : page) {
            JsonObject post = channel.deepCopy();
            post.addProperty("channel_url", server + channel.get("channel_url").getAsString());
            post.addProperty("channel_url_two", server + channel.get("channel_url_two").getAsString());
            post.addProperty("total_count", total(channel));
            posts.add(post);
        }
        JsonObject reply = ok("posts", posts);
        reply.addProperty("count_total", found.size());
        return reply;
    }

    private static int total(JsonObject channel) {
        return channel.get("link1_count").getAsInt() + channel.get("link2_count").getAsInt();
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        return data;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.add(key, value);
        return reply;
    }

    private static JsonObject refusal(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
