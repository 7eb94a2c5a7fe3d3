/*
 * 替身：应用的后台接口服务器（127.0.0.1:9800，/api）与升级服务器（127.0.0.1:9900，
 * /basic/appweb/Version.xml 及它所指的文件，取自一个文件夹，默认 stubs/update）。
 * 9800 上另有 /order/{订单号}（充值订单页，一律未支付）与 /admin?do=approve|reject|token&vpNumber=…
 * （审核通过、驳回并给 remarks、为用户发令牌，可带 deviceId）；同样的命令也可在控制台输入：
 * "approve 号码"、"reject 号码 备注"、"token 号码 [设备号]"。
 * 启动：mvn -q compile exec:java -Dexec.mainClass=stubs.backend.BackendServer [-Dexec.args="数据文件 升级文件夹"]
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    public static final int API_PORT = 9800;
    public static final int UPDATE_PORT = 9900;

    private final Backend backend;
    private final HttpServer api;
    private final HttpServer update;

    public BackendServer(Path dataFile, Path updateDir, PrintStream console) throws IOException {
        backend = new Backend(dataFile, console);
        api = HttpServer.create(new InetSocketAddress("127.0.0.1", API_PORT), 0);
        api.createContext("/api", ex -> {
            Map<String, String> fields = form(read(ex.getRequestBody()));
            String token = ex.getRequestHeaders().getFirst("X-Auth-Token");
            // When X-Auth-Token is absent, the whole raw cookie header is used as the token. The
            // request then passes only if that entire cookie string equals an issued token.
            Backend.Request r = new Backend.Request(fields, token != null ? token : ex.getRequestHeaders().getFirst("cookie"),
                    query(ex).get("deviceId"), ex.getRequestHeaders().getFirst("Host"));
            String json = backend.handle(r);
            if (r.newToken != null) {
                ex.getResponseHeaders().set("X-Auth-Token", r.newToken);
            }
            send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        });
        api.createContext("/admin", ex -> {
            Map<String, String> q = query(ex);
            // remarks takes precedence over deviceId, so one query parameter slot serves both
            // reject and token.
            String arg = q.containsKey("remarks") ? q.get("remarks") : q.get("deviceId");
            JsonObject res = new JsonObject();
            res.addProperty("cmd", q.get("do"));
            try {
                JsonObject datas = backend.admin(q.get("do"), q.get("vpNumber"), arg);
                if (datas.has("token")) {
                    ex.getResponseHeaders().set("X-Auth-Token", datas.get("token").getAsString());
                }
                res.addProperty("result", "OK");
                res.add("datas", datas);
            } catch (Backend.Ng e) {
                res.addProperty("result", "NG");
                res.addProperty("reason", e.getMessage());
            }
            send(ex, 200, "application/json;charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
        });
        api.createContext("/order/", ex -> {
            String page = backend.orderPage(ex.getRequestURI().getPath().substring("/order/".length()));
            send(ex, page == null ? 404 : 200, "text/html;charset=utf-8",
                    (page == null ? "没有此订单" : page).getBytes(StandardCharsets.UTF_8));
        });
        update = HttpServer.create(new InetSocketAddress("127.0.0.1", UPDATE_PORT), 0);
        Path root = updateDir.toAbsolutePath().normalize();
        update.createContext("/basic/appweb/", ex -> {
            // Normalizing the path and then checking startsWith(root) keeps paths such as ../ from
            // resolving outside the update folder. Such paths, and anything that is not a regular
            // file, get 404.
            Path file = root.resolve(ex.getRequestURI().getPath().substring("/basic/appweb/".length())).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                // Every file not ending in .xml is served with the APK content type.
                send(ex, 200, file.toString().endsWith(".xml") ? "text/xml;charset=utf-8"
                        : "application/vnd.android.package-archive", Files.readAllBytes(file));
            }
        });
        api.start();
        update.start();
    }

    public Backend backend() {
        return backend;
    }

    public void stop() {
        api.stop(0);
        update.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/backend-data.json");
        Path updateDir = Paths.get(args.length > 1 ? args[1] : "stubs/update");
        BackendServer server = new BackendServer(data, updateDir, System.out);
        System.out.println("后台替身 http://127.0.0.1:" + API_PORT + "/api，升级 http://127.0.0.1:" + UPDATE_PORT
                + "/basic/appweb/Version.xml；命令：approve 号码 | reject 号码 备注 | token 号码 [设备号]");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) {
                continue;
            }
            try {
                System.out.println(server.backend.admin(w[0], w.length > 1 ? w[1] : "", w.length > 2 ? w[2] : null));
            } catch (Backend.Ng e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** a=1&b=2 形式的字段，按 UTF-8 解码 */
    private static Map<String, String> form(String s) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (s == null) {
            return map;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        return form(ex.getRequestURI().getRawQuery());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer the response has no body, which the empty 404 reply
        // needs. Any other length must match the bytes written.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
