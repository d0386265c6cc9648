// Stand-in for the shop server (not to be had): part of the replacement server, see ShopServer.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the shop server (not to be had): serves every endpoint the app's Constants names at
 * a path of that name, with the reply envelope {request_id, response_data} or
 * {request_id, error_code, error_msg}. State lives in memory, seeded from stubs/server/seed.json.
 */
public class ShopServer {
    static final String NOT_LOGGED_IN = "110001";
    static final String FAILED = "100001";
    static final String NOT_ACTIVATED = "120112";
    private static final Logger LOG = Logger.getLogger("ShopServer");

    /** A refusal that the envelope reports. */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its form fields and the buyer its tokens name, if any. */
    static class Req {
        final Map<String, String> form;
        final JsonObject buyer;

        Req(Map<String, String> form, JsonObject buyer) {
            this.form = form;
            this.buyer = buyer;
        }

        String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject user() {
            if (buyer == null) {
                throw new ApiError(NOT_LOGGED_IN, "请先登录");
            }
            return buyer;
        }
    }

    JsonObject seed;
    final Map<String, JsonObject> buyers = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Function<Req, Object>> handlers = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    private int requestCounter;
    private int numberCounter;

    public ShopServer() {
        reset();
    }

    /** Back to the seed data: every buyer, cart, order and token made since is gone. */
    public synchronized void reset() {
        try (InputStream in = ShopServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        buyers.clear();
        tokens.clear();
        smsCodes.clear();
        calls.clear();
        requestCounter = 0;
        for (JsonElement b : seed.getAsJsonArray("buyers")) {
            buyers.put(b.getAsJsonObject().get("mobile").getAsString(), b.getAsJsonObject());
        }
        Catalogue.register(this);
        Accounts.register(this);
        Carts.register(this);
        Shops.register(this);
        Orders.register(this);
        Account.register(this);
    }

    void on(String name, Function<Req, Object> handler) {
        handlers.put(name, handler);
    }

    /** Starts on 127.0.0.1 (port 0 takes a free one) and returns the base URL the app is to use. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A new number for an order or a record. */
    synchronized long nextNumber() {
        return 20261200L * 1000 + ++numberCounter;
    }

    /** How many calls the server has answered since its reset. */
    public synchronized int totalCalls() {
        return requestCounter;
    }

    /** How many times an endpoint has been called, as the server's log counts them. */
    public synchronized int calls(String endpoint) {
        return calls.getOrDefault(endpoint, 0);
    }

    /** The last SMS code made for a mobile, as the server's log shows it. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.putAll(parseForm(query));
        }
        JsonObject reply = reply(path, form);
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers one call of the endpoint named by path; business errors are envelopes too. */
    public synchronized JsonObject reply(String path, Map<String, String> form) {
        JsonObject reply = new JsonObject();
        reply.addProperty("request_id", String.valueOf(++requestCounter));
        Function<Req, Object> handler = handlers.get(path);
        calls.merge(path, 1, Integer::sum);
        try {
            if (handler == null) {
                throw new ApiError("404000", "unknown endpoint " + path);
            }
            String mobile = tokens.get(form.get("access_token"));
            JsonObject buyer = mobile != null && mobile.equals(tokens.get(form.get("public_token"))) ? buyers.get(mobile) : null;
            Object data = handler.apply(new Req(form, buyer));
            reply.add("response_data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (ApiError e) {
            reply.addProperty("error_code", e.code);
            reply.addProperty("error_msg", e.getMessage());
        }
        return reply;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Reads a password the app sent through its DES (same key and mode as com.zalralix.buy.util.DES). */
    static String des(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec("zlxbuy18".getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(FAILED, "密码格式错误");
        }
    }

    static void log(String message) {
        LOG.info(message);
    }

    String newToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    /** {list: [...]} */
    static JsonObject listOf(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The page of the given size (1-based) of a list. */
    static JsonArray page(List<JsonObject> all, int page, int num) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * num; i >= 0 && i < all.size() && i < page * num; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Runs the server alone until the process is stopped: java stubserver.ShopServer [port]. */
    public static void main(String[] args) throws IOException {
        System.out.println(new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090));
    }
}
