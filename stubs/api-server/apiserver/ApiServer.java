// Stand-in for the app's API server (and its SMS gateway): HTTPS on 127.0.0.1:443 for the API, the
// lenders' pages and the images, plain HTTP on 127.0.0.1:80 for the images. Every answer is computed
// from data.txt beside this file and the request. Run by itself from the project root:
//     java stubs/api-server/apiserver/ApiServer.java
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private static final String DIR = System.getProperty("apiserver.dir", "stubs/api-server");
    private static final String JSON = "application/json;charset=utf-8";
    private static final int PAGE_SIZE = 10;
    private static final long RESEND_MS = 60_000;
    private static final long CODE_VALID_MS = 10 * 60_000;
    private static final int CODES_PER_PHONE = 5;
    private static final int CODES_PER_DEVICE = 10;
    // Wall time from java.time: Robolectric rewrites System.currentTimeMillis() in sandboxed classes.
    private static final Clock CLOCK = Clock.systemUTC();

    private static final Object LOCK = new Object();
    private static final Random RANDOM = new Random();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, Long> codeTimes = new HashMap<>();
    private static final Map<String, Integer> sentToday = new HashMap<>();
    private static final Map<String, Integer> uids = new HashMap<>();
    private static final Map<String, Map<String, String>> applications = new LinkedHashMap<>();

    private static boolean started;
    private static HttpServer[] servers;
    private static List<Map<String, String>> records;

    public static void main(String[] args) {
        start();
        System.out.println("API server on https://127.0.0.1:443 and http://127.0.0.1:80");
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        HttpsServer https = null;
        try {
            records = load(Paths.get(DIR, "data.txt"));
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            });
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", ex -> handle(ex, true));
            https.setExecutor(pool);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            http.createContext("/", ex -> handle(ex, false));
            http.setExecutor(pool);
            https.start();
            http.start();
            servers = new HttpServer[]{https, http};
            started = true;
        } catch (IOException | GeneralSecurityException e) {
            if (https != null) {
                https.stop(0);
            }
            throw new IllegalStateException("API server failed to start: " + e, e);
        }
    }

    /** Stops it (tests of the app's failure paths), so that start() starts it again. */
    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        started = false;
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(DIR, "server.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS",
                Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static List<Map<String, String>> load(Path file) throws IOException {
        List<Map<String, String>> out = new ArrayList<>();
        Map<String, String> record = null;
        for (String line : Files.readAllLines(file, UTF8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                record = new LinkedHashMap<>();
                record.put("_type", line.substring(1, line.length() - 1));
                out.add(record);
                continue;
            }
            int eq = line.indexOf('=');
            if (record == null || eq < 0) {
                throw new IOException(file + ": not a record line: " + line);
            }
            record.put(line.substring(0, eq), line.substring(eq + 1).replace("\\n", "\n"));
        }
        return out;
    }

    private static void handle(HttpExchange ex, boolean secure) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> image = find("image", "path", path);
            if (image != null) {
                send(ex, 200, "image/png", Base64.getDecoder().decode(image.get("_png")));
                return;
            }
            if (secure) {
                String page = lenderPage(path);
                if (page != null) {
                    send(ex, 200, "text/html;charset=utf-8", page.getBytes(UTF8));
                    return;
                }
                String json = api(path, params(ex));
                if (json != null) {
                    send(ex, 200, JSON, json.getBytes(UTF8));
                    return;
                }
            }
            send(ex, 404, "text/plain;charset=utf-8", ("not found: " + path + "\n").getBytes(UTF8));
        } catch (IllegalArgumentException e) {
            send(ex, 400, "text/plain;charset=utf-8", ("bad request: " + e.getMessage() + "\n").getBytes(UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", ("server error: " + e + "\n").getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeInto(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.size() > 0 && (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
            decodeInto(new String(body.toByteArray(), UTF8), p);
        }
        return p;
    }

    private static void decodeInto(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String api(String path, Map<String, String> p) {
        switch (path) {
            case "/api/user/getcode":
                return getcode(p);
            case "/api/user/register":
                return register(p);
            case "/api/user/apption":
                return apption(p);
            case "/api/product/details/id":
                return details(p);
            case "/api/product/index":
                return index(p);
            case "/api/product/productions":
                return productions(p);
            case "/api/product/lamount":
                return answer(200, "获取成功", array(all("amount")));
            case "/api/product/screen":
                return answer(200, "获取成功", array(all("sort")));
            case "/api/shuing":
                return answer(200, "获取成功", array(all("banner")));
            case "/api/shuing/menulist":
                return answer(200, "获取成功", array(all("category")));
            case "/api/shuing/todays":
                return todays();
            default:
                break;
        }
        String about = "/api/product/abouts/form/";
        return path.startsWith(about) ? about(path.substring(about.length())) : null;
    }

    private static String getcode(Map<String, String> p) {
        String mobile = p.get("mobile");
        String regcode = p.get("regcode");
        if (blank(mobile) || blank(regcode)) {
            return answer(403, "非法参数", "{}");
        }
        if (!mobile.matches("\\d{11}")) {
            return answer(401, "手机号不合法", "{}");
        }
        synchronized (LOCK) {
            long now = CLOCK.millis();
            Long last = codeTimes.get(mobile);
            if (last != null && now - last < RESEND_MS) {
                return answer(40003, "请一分钟后再发送短信", "{}");
            }
            String phoneKey = LocalDate.now(CLOCK) + " phone " + mobile;
            String deviceKey = LocalDate.now(CLOCK) + " device " + regcode;
            if (count(phoneKey) >= CODES_PER_PHONE) {
                return answer(40002, "该手机号今日短信已达上限", "{}");
            }
            if (count(deviceKey) >= CODES_PER_DEVICE) {
                return answer(40001, "该设备今日短信已达上限", "{}");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(mobile, code);
            codeTimes.put(mobile, now);
            sentToday.put(phoneKey, count(phoneKey) + 1);
            sentToday.put(deviceKey, count(deviceKey) + 1);
            System.out.println("SMS " + mobile + " " + code);
            System.out.flush();
        }
        return answer(200, "验证码已发送", "{}");
    }

    private static int count(String key) {
        Integer n = sentToday.get(key);
        return n == null ? 0 : n;
    }

    private static String register(Map<String, String> p) {
        String mobile = p.get("mobile");
        String code = p.get("code");
        if (blank(mobile) || blank(p.get("regcode")) || blank(code) || blank(p.get("form"))) {
            return answer(403, "非法参数", "{}");
        }
        if (!mobile.matches("\\d{11}")) {
            return answer(401, "手机号不合法", "{}");
        }
        synchronized (LOCK) {
            Long sentAt = codeTimes.get(mobile);
            if (!code.equals(codes.get(mobile)) || CLOCK.millis() - sentAt > CODE_VALID_MS) {
                return answer(40001, "验证码错误", "{}");
            }
            Integer uid = uids.get(mobile);
            if (uid == null) {
                uid = uids.size() + 1;
                uids.put(mobile, uid);
            }
            return answer(200, "登录成功", "{\"uID\":" + quote(String.valueOf(uid)) + "}");
        }
    }

    private static String apption(Map<String, String> p) {
        Map<String, String> application = new LinkedHashMap<>();
        for (String key : Arrays.asList("uid", "pid", "mobile", "loaname", "aumont", "loanlimit", "loantime", "form")) {
            if (blank(p.get(key))) {
                return answer(401, "数据不合法", "{}");
            }
            application.put(key, p.get(key));
        }
        if (find("product", "id", p.get("pid")) == null) {
            return answer(400, "产品不存在", "{}");
        }
        synchronized (LOCK) {
            String key = p.get("uid") + " " + p.get("pid");
            if (applications.containsKey(key)) {
                return answer(40001, "你已经申请过了", "{}");
            }
            applications.put(key, application);
            System.out.println("APPLY " + application);
            System.out.flush();
        }
        return answer(200, "申请成功", "{}");
    }

    private static String details(Map<String, String> p) {
        if (blank(p.get("id"))) {
            return answer(403, "非法参数", "[]");
        }
        Map<String, String> product = find("product", "id", p.get("id"));
        if (product == null) {
            return answer(400, "产品不存在", "[]");
        }
        return answer(200, "获取成功", array(Arrays.asList(product)));
    }

    private static String index(Map<String, String> p) {
        String menu = p.get("pid");
        if (blank(menu)) {
            return answer(403, "非法参数", "[]");
        }
        List<Map<String, String>> listed = new ArrayList<>();
        for (Map<String, String> product : all("product")) {
            if (Arrays.asList(product.get("_menus").split(",")).contains(menu.trim())) {
                listed.add(product);
            }
        }
        Map<String, String> sort = find("sort", "id", menu.trim());
        String order = sort == null ? null : sort.get("_order");
        if (order != null) {
            final String key = order.startsWith("-") ? order.substring(1) : order;
            Comparator<Map<String, String>> byKey = Comparator.comparingDouble(r -> Double.parseDouble(r.get(key)));
            listed.sort(order.startsWith("-") ? byKey.reversed() : byKey);
        }
        return page(listed, p.get("page"));
    }

    private static String productions(Map<String, String> p) {
        String ids = p.get("ids");
        if (blank(ids)) {
            return answer(403, "非法参数", "[]");
        }
        List<String> brackets = new ArrayList<>();
        for (String id : ids.split(",")) {
            brackets.add(id.trim());
        }
        List<Map<String, String>> listed = new ArrayList<>();
        for (Map<String, String> product : all("product")) {
            if (brackets.contains("0") || brackets.contains(product.get("_bracket"))) {
                listed.add(product);
            }
        }
        return page(listed, p.get("page"));
    }

    private static String page(List<Map<String, String>> items, String pageParam) {
        int page;
        try {
            page = blank(pageParam) ? 1 : Integer.parseInt(pageParam.trim());
        } catch (NumberFormatException e) {
            return answer(401, "数据不合法", "[]");
        }
        if (page < 1) {
            return answer(401, "数据不合法", "[]");
        }
        int from = (page - 1) * PAGE_SIZE;
        if (from >= items.size()) {
            return answer(400, "没有更多数据了", "[]");
        }
        return answer(200, "获取成功", array(items.subList(from, Math.min(from + PAGE_SIZE, items.size()))));
    }

    private static String todays() {
        List<Map<String, String>> picks = new ArrayList<>();
        for (Map<String, String> today : all("today")) {
            for (String id : today.get("_ids").split(",")) {
                Map<String, String> product = find("product", "id", id.trim());
                if (product != null) {
                    picks.add(product);
                }
            }
        }
        return answer(200, "获取成功", array(picks));
    }

    private static String about(String form) {
        Map<String, String> about = find("about", "_form", form);
        if (about == null) {
            return answer(400, "没有新数据了", "{}");
        }
        return answer(200, "获取成功", object(about));
    }

    private static String lenderPage(String path) {
        for (Map<String, String> product : all("product")) {
            if (path.equals(URI.create(product.get("url")).getPath())) {
                return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + html(product.get("loaname"))
                        + "</title></head>\n<body><h1>" + html(product.get("loaname")) + "</h1>\n"
                        + "<p>可贷额度：" + html(product.get("scope")) + "</p>\n"
                        + "<p>放款时间：" + html(product.get("loantime")) + "</p>\n"
                        + "<p>申请条件：" + html(product.get("apply")) + "</p>\n"
                        + "<p>" + html(product.get("information")) + "</p></body></html>\n";
            }
        }
        return null;
    }

    private static List<Map<String, String>> all(String type) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : records) {
            if (type.equals(r.get("_type"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static Map<String, String> find(String type, String key, String value) {
        for (Map<String, String> r : all(type)) {
            if (value != null && value.trim().equals(r.get(key))) {
                return r;
            }
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String answer(int status, String message, String data) {
        return "{\"status\":" + status + ",\"message\":" + quote(message) + ",\"data\":" + data + "}";
    }

    private static String array(List<Map<String, String>> items) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> item : items) {
            sb.append(sb.length() > 1 ? "," : "").append(object(item));
        }
        return sb.append(']').toString();
    }

    private static String object(Map<String, String> record) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : record.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                sb.append(sb.length() > 1 ? "," : "").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
            }
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
