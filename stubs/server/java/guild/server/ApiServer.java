package guild.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身：应用的 API 服务器。Stand-in for the app's server, which can't be had:
 * JDK HttpServer on 127.0.0.1, state in memory, seeded from guild-data.json.
 * Routes on the path after "app.php/", case-insensitively, whatever the host.
 */
public class ApiServer {
    /** 一个接口：返回 JSON 对象（回复体）或 byte[]（文件） */
    public interface Api {
        Object handle(Req r) throws Exception;
    }

    /** 自己写回复的文件接口返回它（如按 Range 分段发送的下载包） */
    public interface Raw {
        void send(HttpExchange ex) throws IOException;
    }

    public final JsonObject data;
    final Map<String, Api> routes = new HashMap<>();
    final Map<String, Api> files = new HashMap<>();
    private final HttpServer http;
    /** 正在处理的请求数和最后一次请求的时间，启动器据此等待 */
    public final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    public volatile long last;

    public ApiServer(int port) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/guild-data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // 下载包慢慢发送，不能挡住别的请求
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        UserApi.register(this);
        GameApi.register(this);
        CategoryApi.register(this);
        CollectApi.register(this);
        GiftApi.register(this);
        ArticleApi.register(this);
        ShopApi.register(this);
        UnionApi.register(this);
        PayApi.register(this);
        BaseApi.register(this);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** 登记 app.php/ 之后的路径 */
    public void route(String path, Api api) {
        routes.put(path.toLowerCase(), api);
    }

    /** 登记 app.php 之外的路径前缀（文件、图片、文章页） */
    public void file(String prefix, Api api) {
        files.put(prefix, api);
    }

    public static JsonObject ok(Object data) {
        JsonObject o = reply(1, "成功");
        if (data != null) o.add("data", new Gson().toJsonTree(data));
        return o;
    }

    public static JsonObject reply(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("return_code", msg);
        return o;
    }

    /** 按 p（从 1 起）分页，每页 10 条 */
    public static JsonArray page(Iterable<? extends JsonElement> all, Req r) {
        int from = (Math.max(1, r.num("p", 1)) - 1) * 10, i = 0;
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (i++ >= from && out.size() < 10) out.add(e);
        return out;
    }

    /** 列表里最大的 id 加一 */
    public static int nextId(JsonArray list) {
        int id = 1;
        for (JsonElement e : list) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        return id;
    }

    /** 数据文件里某一段（数组） */
    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** 某段里 key 等于 value 的全部项 */
    public List<JsonObject> select(String name, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    /** 某段里 key 等于 value 的那一项 */
    public JsonObject find(String name, String key, String value) {
        List<JsonObject> l = select(name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** 以 / 开头的路径（/img/...）换成本服务器地址 */
    public String abs(String path) {
        return path.startsWith("/") ? url() + path : path;
    }

    /** 把 o 里 key 项的路径换成本服务器地址 */
    public void abs(JsonObject o, String key) {
        o.addProperty(key, abs(o.get(key).getAsString()));
    }

    /** token 对应的用户，没有则 null */
    public JsonObject user(Req r) {
        String token = r.param("token");
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            respond(ex);
        } finally {
            last = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private void respond(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            int at = path.indexOf("app.php/");
            Object out = null;
            if (at >= 0) {
                Api api = routes.get(path.substring(at + 8).toLowerCase());
                out = api == null ? null : api.handle(r);
            } else {
                for (Map.Entry<String, Api> e : files.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        out = e.getValue().handle(r);
                        break;
                    }
                }
            }
            if (out instanceof Raw) {
                ((Raw) out).send(ex);
                return;
            }
            if (out == null) {
                code = 404;
                body = reply(0, "no route " + path).toString().getBytes(StandardCharsets.UTF_8);
            } else if (out instanceof byte[]) {
                body = (byte[]) out;
                type = path.endsWith(".html") || path.endsWith(".php") ? "text/html; charset=utf-8"
                        : path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                body = out.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            body = reply(0, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // 过期时间在过去（同 PHP 会话的默认头）：xUtils 不缓存回复，HttpCom 的 onCache 就不会拿旧数据
        ex.getResponseHeaders().set("Expires", "Thu, 19 Nov 1981 08:52:00 GMT");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** 一次请求：查询串、表单和 multipart 的参数 */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) {
                multipart(buf.toByteArray(), ct.substring(ct.indexOf("boundary=") + 9));
            } else {
                form(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            }
        }

        public String param(String k) {
            return params.get(k);
        }

        public int num(String k, int def) {
            try {
                return Integer.parseInt(params.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0) continue;
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4, part.length() - 2);
                byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, head).contains("filename=")) files.put(key, raw);
                else params.put(key, new String(raw, StandardCharsets.UTF_8));
            }
        }
    }
}
