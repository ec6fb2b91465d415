package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stand-in: method, path, the id segment of "path/{id}" routes, the query parameters and
 * form fields (merged; form wins), a JSON body when one was sent (its top-level values are also readable as
 * parameters) and the Authorization token.
 */
public class Req {
    public final String method;
    public final String path;
    public final String id;
    public final Map<String, String> params = new LinkedHashMap<>();
    public JsonElement json;
    public final String token;
    private final BackendState state;

    Req(String method, String path, String id, String token, BackendState state) {
        this.method = method;
        this.path = path;
        this.id = id;
        this.token = token;
        this.state = state;
    }

    static Req parse(HttpExchange exchange, String path, String id, BackendState state) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            auth = auth.trim();
            if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                auth = auth.substring(7).trim();
            }
        }
        Req req = new Req(exchange.getRequestMethod(), path, id, auth, state);
        req.putAll(exchange.getRequestURI().getRawQuery());
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (!body.isEmpty()) {
            if (type.contains("json") || body.trim().startsWith("{") || body.trim().startsWith("[")) {
                req.json = JsonParser.parseString(body);
                if (req.json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : req.json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (v.isJsonPrimitive()) {
                            req.params.put(e.getKey(), v.getAsString());
                        }
                    }
                }
            } else {
                req.putAll(body);
            }
        }
        return req;
    }

    private void putAll(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, value);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The first non-empty value among the given parameter names, or "" when none was sent. */
    public String str(String... names) {
        for (String name : names) {
            String v = params.get(name);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    public long num(long def, String... names) {
        String v = str(names);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int page() {
        return (int) Math.max(1, num(1, "page", "pageNo", "page_no", "pageNum"));
    }

    public int size(int def) {
        long size = num(def, "size", "page_size", "pageSize", "limit");
        return (int) (size <= 0 ? def : size);
    }

    /** The signed-in user of this request; answers 401 when the token is missing or unknown. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new BackendServer.Reply(401, "请先登录");
        }
        return user;
    }

    public JsonObject userOrNull() {
        return token == null || token.isEmpty() ? null : state.userByToken(token);
    }
}
