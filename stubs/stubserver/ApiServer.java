// Stand-in for the app's REST API server (and the SMS gateway that sends captchas): an HTTP server
// on the JDK's com.sun.net.httpserver answering from the in-memory Store.
package stubserver;

import com.dalvavio.support.common.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes are a method and a path template such as /beauticians/{id}/orders; a literal segment
 * beats a {param}. Every request but /img/... needs the "api_key" header to hold a default key
 * or an issued token. Errors answer their HTTP status with {code, message}.
 */
public class ApiServer {

    /** One API group's routes; a group is added with one line in GROUPS. */
    public interface Routes {
        void register(ApiServer server);
    }

    public interface Handler {
        /** @return what to answer with status 200: a JsonElement or an object for Gson, or a Raw */
        Object handle(Req r) throws Exception;
    }

    static final Routes[] GROUPS = {
            SecurityRoutes::register,
            GlobalRoutes::register,
            BeauticianRoutes::register,
            AppointmentRoutes::register,
            OrderRoutes::register,
            ItemRoutes::register,
            CustomerRoutes::register,
            ShopRoutes::register,
            ShopkeeperRoutes::register,
            SearchRoutes::register,
            CityRoutes::register,
    };

    public static final List<String> DEFAULT_KEYS = Arrays.asList(
            "YOUR_BEAUTICIAN_API_TOKEN", "YOUR_SHOPKEEPER_API_TOKEN", "YOUR_CUSTOMER_API_TOKEN");
    public static final Gson GSON = new Gson();

    private static volatile ApiServer last;

    public final Store store = Store.load();
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer http;

    /** Starts on 127.0.0.1 with a freshly seeded store; port 0 takes any free port. */
    public static ApiServer start(int port) {
        try {
            return last = new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last started server. */
    public static ApiServer running() {
        return last;
    }

    /** The store of the last started server. */
    public static Store store() {
        return last.store;
    }

    private ApiServer(int port) throws IOException {
        route("GET", "/img/{id}", r -> {
            Raw image = store.images.get(r.p("id"));
            if (image == null) throw new Fail(404, "图片不存在");
            return image;
        });
        for (Routes group : GROUPS) group.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(job -> {
            Thread t = new Thread(job, "stub-api");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String method, String template, Handler handler) {
        routes.add(new Object[]{method, template.split("/"), handler});
    }

    /** A Response body: {code, message, result}. */
    public static JsonObject reply(int code, String message, String result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("result", result);
        return o;
    }

    /** The page asked for by size and page (first page 0) or limit and offset; all rows without either. */
    public static <T> List<T> page(List<T> rows, Req r) {
        int from, n;
        if (r.q("limit") != null || r.q("offset") != null) {
            n = r.qi("limit", rows.size());
            from = r.qi("offset", 0);
        } else {
            n = r.qi("size", rows.size());
            from = r.qi("page", 0) * n;
        }
        from = Math.max(0, Math.min(from, rows.size()));
        return new ArrayList<>(rows.subList(from, Math.max(from, Math.min(rows.size(), from + n))));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = dispatch(new Req(ex, store));
        } catch (Fail f) {
            status = f.status;
            out = reply(f.code, f.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            out = reply(500, String.valueOf(e), null);
        }
        boolean raw = out instanceof Raw;
        byte[] body = raw ? ((Raw) out).bytes : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw ? ((Raw) out).type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object dispatch(Req r) throws Exception {
        if (!r.path.startsWith("/img/") && (r.key == null
                || !DEFAULT_KEYS.contains(r.key) && !store.tokens.containsKey(r.key))) {
            throw new Fail(401, "API key 无效");
        }
        String[] seg = r.path.split("/");
        Object[] best = null;
        int bestScore = -1;
        for (Object[] route : routes) {
            String[] t = (String[]) route[1];
            if (!route[0].equals(r.method) || t.length != seg.length) continue;
            int score = 0;
            for (int i = 0; i < t.length && score >= 0; i++) {
                if (t[i].equals(seg[i])) score++;
                else if (!t[i].startsWith("{")) score = -1;
            }
            if (score > bestScore) {
                best = route;
                bestScore = score;
            }
        }
        if (best == null) throw new Fail(404, "没有此接口: " + r.method + " " + r.path);
        String[] t = (String[]) best[1];
        for (int i = 0; i < t.length; i++) {
            if (t[i].startsWith("{")) r.params.put(t[i].substring(1, t[i].length() - 1), seg[i]);
        }
        synchronized (store) {
            return ((Handler) best[2]).handle(r);
        }
    }

    /** Thrown by a handler to answer an HTTP error with {code, message}. */
    public static class Fail extends RuntimeException {
        final int status, code;

        public Fail(int status, String message) {
            this(status, status, message);
        }

        public Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** Bytes with their content type: an image stored or answered. */
    public static class Raw {
        public final byte[] bytes;
        public final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A request: path params, query params, body, and the key it came with. */
    public static class Req {
        public final String method, path, key;
        public final Map<String, String> params = new HashMap<>(), query = new HashMap<>();
        public final byte[] body;
        private final String contentType;
        private final Store store;

        Req(HttpExchange ex, Store store) throws IOException {
            this.store = store;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            key = ex.getRequestHeaders().getFirst("api_key");
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            body = buf.toByteArray();
        }

        /** A path param. */
        public String p(String name) {
            return params.get(name);
        }

        /** A query param, null when absent. */
        public String q(String name) {
            return query.get(name);
        }

        public int qi(String name, int def) {
            String v = q(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误: " + name);
            }
        }

        /** The JSON body, JsonNull when empty. */
        public JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }

        /** The JSON body as an object, empty when it is none. */
        public JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The user row of the issued token sent, null for a default key. */
        public JsonObject user() {
            String uid = store.tokens.get(key);
            return uid == null ? null : store.get("users", uid);
        }

        /** A part of a multipart/form-data body, null when absent. */
        public Raw part(String name) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return null;
            String boundary = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                if (!head.contains("name=\"" + name + "\"")) continue;
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                String data = part.substring(headEnd + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                return new Raw(data.getBytes(StandardCharsets.ISO_8859_1), type);
            }
            return null;
        }
    }

    /** Runs the server alone on the port of Constants.getHost(). */
    public static void main(String[] args) {
        String host = Constants.getHost();
        int port = host.contains(":") ? Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)) : 80;
        ApiServer server = start(port);
        System.out.println("Stand-in API server on http://127.0.0.1:" + server.getPort() + " (Ctrl-C stops it)");
    }
}
