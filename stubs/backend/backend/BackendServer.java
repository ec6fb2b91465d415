// Stand-in for the shop backend that the app talks to: ApiClient.BASE_URL, RetrofitClient's
// base URL, api.shop.example and shop-api.example all point here in tests and local runs. A small HTTP server
// on 127.0.0.1 that keeps its state in memory (BackendState, seeded from stubs/backend/seed.json) and computes
// every answer from that state and the request: envelope {"code","msg","data"}, code 200 on success, 401 when a
// user-bound endpoint gets no or an unknown Authorization token, business codes where their rule applies.
// Start: see stubs/backend/README.md.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One endpoint: computes the envelope's data from the request (or throws Reply for another code). */
    public interface Handler {
        Object handle(Req req);
    }

    /** A non-200 answer: the envelope carries this code and message (HTTP status stays 200). */
    public static class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public final Object data;

        public Reply(int code, String msg) {
            this(code, msg, null);
        }

        public Reply(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final BackendState state;
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixed = new LinkedHashMap<>();
    private final Map<String, HttpHandler> raw = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(BackendState state) {
        this.state = state;
        AccountRoutes.register(this, state);
        HomeRoutes.register(this, state);
        MyRoutes.register(this, state);
        SearchRoutes.register(this, state);
        OilRoutes.register(this, state);
        SystemRoutes.register(this, state);
        HomeFeedRoutes.register(this, state);
        MyCentreRoutes.register(this, state);
        QiniuRoutes.register(this, state);
        GoodsRoutes.register(this, state);
        FreeGoodsRoutes.register(this, state);
        OrderRoutes.register(this, state);
        OrderListRoutes.register(this, state);
        WalletRoutes.register(this, state);
        CircleRoutes.register(this, state);
        StockRoutes.register(this, state);
    }

    /** Registers a path relative to the base URL ("home"); a path ending in "/*" also takes one id segment. */
    void route(String path, Handler handler) {
        if (path.endsWith("/*")) {
            prefixed.put(path.substring(0, path.length() - 1), handler);
        } else {
            exact.put(path, handler);
        }
    }

    /** Registers a handler that answers outside the envelope: "" is the root path, any other path a prefix. */
    void rawRoute(String prefix, HttpHandler handler) {
        raw.put(prefix, handler);
    }

    public BackendServer start() throws IOException {
        return start(0);
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public BackendState state() {
        return state;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        for (Map.Entry<String, HttpHandler> e : raw.entrySet()) {
            if (e.getKey().isEmpty() ? path.isEmpty() : path.startsWith(e.getKey())) {
                e.getValue().handle(exchange);
                System.out.println("[backend] " + method + " /" + path + " -> " + exchange.getResponseCode());
                return;
            }
        }
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Handler handler = exact.get(path);
            String id = null;
            if (handler == null) {
                for (Map.Entry<String, Handler> e : prefixed.entrySet()) {
                    if (path.startsWith(e.getKey()) && path.length() > e.getKey().length()
                            && path.indexOf('/', e.getKey().length()) < 0) {
                        handler = e.getValue();
                        id = Req.decode(path.substring(e.getKey().length()));
                        break;
                    }
                }
            }
            if (handler == null) {
                status = 404;
                envelope.put("code", 404);
                envelope.put("msg", "no such endpoint: " + path);
                envelope.put("data", null);
            } else {
                Req req = Req.parse(exchange, path, id, state);
                Object data;
                synchronized (state) {
                    data = handler.handle(req);
                }
                envelope.put("code", 200);
                envelope.put("msg", "success");
                envelope.put("data", data);
            }
        } catch (Reply reply) {
            if (reply.code == 302) {
                // A page that sends the browser on (the Taobao authorisation pages): the message is the location.
                exchange.getResponseHeaders().set("Location", reply.getMessage());
                status = 302;
            }
            envelope.put("code", reply.code);
            envelope.put("msg", reply.getMessage());
            envelope.put("data", reply.data);
        } catch (RuntimeException e) {
            status = 500;
            envelope.put("code", 500);
            envelope.put("msg", "stand-in error: " + e);
            envelope.put("data", null);
            e.printStackTrace();
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        Object code = envelope.get("code");
        System.out.println("[backend] " + method + " /" + path + " -> " + code);
    }

    /** Start command: java ... backend.BackendServer [port]; prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = new BackendServer(BackendState.fromSeed()).start(port);
        System.out.println("[backend] shop backend stand-in listening on " + server.url());
        System.out.println("[backend] run the app with -Dshop.backend.url=" + server.url()
                + " -Dshop.service.url=" + server.url() + " -Dshop.order.url=" + server.url()
                + " -Dshop.page.url=" + server.url() + " -Dshop.upload.url=" + server.url()
                + " -Dshop.h5.url=" + server.url() + " -Dshop.site.url=" + server.url());
    }
}
