package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend, which can't be had here: a small HTTP server on loopback
 * that answers the endpoints the app's jobs call (http/api/*.kt, api2/*.java), from state that it
 * keeps and seeds from stubs/server/data.json, plus the live room socket (RoomServer) and the
 * message push socket (Push).
 *
 * The app reaches it through the system property finance.backend (read by ClientFactory), which
 * sends every request for the app's hosts here with the host named in the X-Backend-Host header.
 * The push socket's host (msgpush.example) is sent to the push server by finance.backend.msgpush.example.
 * Answers use the app's envelopes: {"state":0,"msg":..,"obj":..} or {"state":0,"msg":..,"list":..}.
 *
 * Alone: mvn -q test-compile exec:java -Dexec.mainClass=stubs.server.BackendServer
 * -Dexec.classpathScope=test [-Dexec.args="HTTP_PORT ROOM_PORT PUSH_PORT"]
 */
public final class BackendServer {

    /** The system property that ClientFactory reads. */
    public static final String PROPERTY = "finance.backend";
    /** The property, read by ClientFactory, that sends the push socket's host to Push. */
    public static final String PUSH_PROPERTY = PROPERTY + ".msgpush.example";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: computes the answer (an envelope, or Raw bytes) from the call and the store. */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refusal, answered as the envelope {"state":state,"msg":msg}. */
    static final class Refusal extends RuntimeException {
        final int state;

        Refusal(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    /** An answer that is not JSON, such as the captcha image. */
    static final class Raw {
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static BackendServer shared;

    public final Store store;
    public final RoomServer room;
    public final Push push;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(Store store, int httpPort, int roomPort, int pushPort) throws IOException, InterruptedException {
        this.store = store;
        this.room = new RoomServer(store, roomPort);
        store.roomPort = room.port();
        this.push = new Push(store, pushPort);
        store.push = push;
        Accounts.register(this);
        Catalog.register(this);
        Circles.register(this);
        Live.register(this);
        Media.register(this);
        Center.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on the given ports (0 picks free ones) with the state seeded from the data file. */
    public static BackendServer start(int httpPort, int roomPort, int pushPort, Path data) throws IOException, InterruptedException {
        return new BackendServer(Store.load(data), httpPort, roomPort, pushPort);
    }

    /**
     * The one server of this process, on free ports, started on first use; the property that points
     * the app at it is set each time, so the app and the tests reach it.
     */
    public static synchronized BackendServer shared() throws IOException, InterruptedException {
        if (shared == null) {
            shared = start(0, 0, 0, Paths.get(System.getProperty("finance.backend.data", "stubs/server/data.json")));
        }
        System.setProperty(PROPERTY, shared.url());
        System.setProperty(PUSH_PROPERTY, shared.push.url());
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        room.close();
        push.stop();
    }

    /** The SMS code last sent to the phone, as the phone's owner would read it; null if none. */
    public String sentSmsCode(String phone) {
        synchronized (store) {
            String[] sent = store.smsCodes.get(phone);
            return sent == null ? null : sent[0];
        }
    }

    /** The text drawn in the captcha image of that key, as a user would read it; null if none. */
    public String captchaText(String key) {
        synchronized (store) {
            return store.captchas.get(key);
        }
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            Call call = new Call(exchange, store);
            Handler handler = routes.get(call.path);
            for (Map.Entry<String, Handler> r : routes.entrySet()) {
                // a route ending in "*" answers every path under it, such as stat/msg/101/{videoId}/a.ap
                if (handler == null && r.getKey().endsWith("*") && call.path.startsWith(r.getKey().substring(0, r.getKey().length() - 1))) {
                    handler = r.getValue();
                }
            }
            if (handler == null) {
                answer = new Raw("text/plain", ("no such endpoint: " + call.path).getBytes(StandardCharsets.UTF_8));
                send(exchange, 404, (Raw) answer);
                return;
            }
            synchronized (store) {
                answer = handler.handle(call);
            }
        } catch (Refusal r) {
            answer = fail(r.state, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail(500, String.valueOf(e));
        }
        if (answer instanceof Raw) {
            send(exchange, 200, (Raw) answer);
        } else {
            send(exchange, 200, new Raw("application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static void send(HttpExchange exchange, int status, Raw raw) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        raw.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.sendResponseHeaders(status, raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    /** {"state":0,"msg":"success","obj":value} */
    static JsonObject obj(Object value) {
        JsonObject o = envelope(0, "success");
        o.add("obj", GSON.toJsonTree(value));
        return o;
    }

    /** {"state":0,"msg":"success","list":values} */
    static JsonObject list(Object values) {
        JsonObject o = envelope(0, "success");
        o.add("list", GSON.toJsonTree(values));
        return o;
    }

    static JsonObject fail(int state, String msg) {
        return envelope(state, msg);
    }

    private static JsonObject envelope(int state, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        return o;
    }

    /** A request: its path, the host it was meant for, its headers and its parameters. */
    static final class Call {
        final String path;
        final String host;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final HttpExchange exchange;
        private final Store store;

        Call(HttpExchange exchange, Store store) throws IOException {
            this.exchange = exchange;
            this.store = store;
            // a path that starts with "//" (as the file server's addresses do) is read by URI as an authority
            String p = (exchange.getRequestURI().getAuthority() == null ? "" : exchange.getRequestURI().getAuthority()) + exchange.getRequestURI().getPath();
            this.path = p.replaceFirst("^/+", "");
            String h = exchange.getRequestHeaders().getFirst("X-Backend-Host");
            this.host = h != null ? h : exchange.getRequestHeaders().getFirst("Host");
            parseForm(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") || body.startsWith("{")) {
                if (!body.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (v.isJsonArray()) {
                            v.getAsJsonArray().forEach(x -> add(e.getKey(), text(x)));
                        } else {
                            add(e.getKey(), text(v));
                        }
                    }
                }
            } else {
                parseForm(body);
            }
        }

        private static String text(JsonElement v) {
            return v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                add(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void add(String key, String value) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The first value of the first of the names that the request carries, else null. */
        String str(String... names) {
            for (String n : names) {
                List<String> v = params.get(n);
                if (v != null && !v.isEmpty() && v.get(0) != null) {
                    return v.get(0);
                }
            }
            return null;
        }

        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        long num(long otherwise, String... names) {
            String s = str(names);
            try {
                return s == null || s.isEmpty() ? otherwise : Long.parseLong(s.trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The caller's own record, found by its auth token (header or parameter), else null. */
        JsonObject user() {
            String token = header("authtoken");
            if (token == null || token.isEmpty()) {
                token = str("authtoken", "authToken", "token");
            }
            return store.userByToken(token);
        }

        /** The caller's record; a call without a valid token is refused as the app expects. */
        JsonObject requireUser() {
            JsonObject u = user();
            if (u == null) {
                throw new Refusal(Accounts.NOT_LOGGED_IN, "请先登录");
            }
            return u;
        }

        /** The page asked for, 1-based, under the names the callers use. */
        int page() {
            return (int) Math.max(1, num(1, "pagenum", "pageNum", "page", "pageNo", "pageIndex", "currentPage"));
        }

        /** The page size asked for; none, or 0, means the list's own size. */
        int pageSize(int otherwise) {
            long size = num(otherwise, "pagesize", "pageSize", "Pagesize", "rows", "size", "limit");
            return (int) (size > 0 ? size : otherwise);
        }

        /** The slice of the list for the asked page. */
        <T> List<T> paged(List<T> all, int otherwise) {
            int size = pageSize(otherwise);
            int from = (page() - 1) * size;
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int roomPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        int pushPort = args.length > 2 ? Integer.parseInt(args[2]) : 8082;
        Path data = Paths.get(args.length > 3 ? args[3] : "stubs/server/data.json");
        BackendServer server = start(httpPort, roomPort, pushPort, data);
        System.out.println("backend stand-in on " + server.url() + ", room socket on 127.0.0.1:" + server.room.port()
                + ", push socket on " + server.push.url() + "; run the app with -D" + PROPERTY + "=" + server.url()
                + " -D" + PUSH_PROPERTY + "=" + server.push.url());
        Thread.currentThread().join();
    }
}
