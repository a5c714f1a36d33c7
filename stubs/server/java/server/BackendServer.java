/*
 * Stands in for the app's remote backend (the service behind service_host_address, orther_host_address
 * and the fixed banner/message host): an in-memory HTTP server on the loopback address, port 8866,
 * seeded from stubs/server/data.json. Core: start/reset, routing, request parsing and the JSON envelope.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int PORT = 8866;
    static final int PAGE_SIZE = 10;
    private static final String TRANSFER = "/ebidding/app/rest/information/transfer/";

    private static BackendServer instance;

    private HttpServer http;
    final Accounts accounts = new Accounts(this);
    final Bulletins bulletins = new Bulletins(this);
    final Content content = new Content(this);
    final Members members = new Members(this);
    final Orders orders = new Orders(this);

    JSONObject seed;
    final List<JSONObject> users = new ArrayList<>();
    final Map<String, JSONObject> companies = new LinkedHashMap<>();
    private final List<String> uris = new ArrayList<>();
    private int seq;

    /** Starts the server once per JVM and returns it; later calls return the running instance. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            System.setProperty("java.awt.headless", "true");
            BackendServer s = new BackendServer();
            s.reset();
            try {
                // server.host: the loopback address to listen on (the hosts file maps the app's hosts to it)
                s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("server.host", "localhost")), PORT), 0);
            } catch (IOException e) {
                throw new IllegalStateException("port " + PORT + " is busy", e);
            }
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            instance = s;
        }
        return instance;
    }

    public static BackendServer get() {
        return instance;
    }

    /** Runs the backend alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend replacement listening on port " + PORT + " (data: " + dataFile() + ")");
        new CountDownLatch(1).await();
    }

    static File dataFile() {
        return new File(System.getProperty("server.data", "stubs/server/data.json"));
    }

    /** Reloads the seed data and forgets every session, code, upload, opinion and order made since. */
    public synchronized void reset() {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile().getAbsolutePath(), e);
        }
        seq = seed.getIntValue("seq");
        users.clear();
        companies.clear();
        uris.clear();
        for (Object o : seed.getJSONArray("users")) users.add(copy((JSONObject) o));
        for (Object o : seed.getJSONArray("companies")) {
            JSONObject c = copy((JSONObject) o);
            companies.put(c.getString("companyId"), c);
        }
        accounts.reset();
        bulletins.reset();
        content.reset();
        members.reset();
        orders.reset();
    }

    // ------------------------------------------------------------------ accessors for tests

    /** The stored user (live record: userId, userName, password, companyId, mobile, email, subscribeKey, favourites...). */
    public synchronized JSONObject user(String userName) {
        for (JSONObject u : users) if (u.getString("userName").equals(userName)) return u;
        return null;
    }

    /** The company of a user (live record: name, vipLevel, applyState, servicePeriod, payId, unfinishedCa, projects...). */
    public synchronized JSONObject companyOf(String userName) {
        JSONObject u = user(userName);
        return u == null ? null : companies.get(u.getString("companyId"));
    }

    /** Last SMS or e-mail code issued for a phone number or e-mail address, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return accounts.lastCodes.get(phoneOrEmail);
    }

    /** The text of the captcha issued with this jsessionid, or null. */
    public synchronized String captchaText(String jsessionid) {
        return accounts.captchas.get(jsessionid);
    }

    /** Path and query of each request received since the last reset, in order. */
    public synchronized List<String> requestUris() {
        return new ArrayList<>(uris);
    }

    /** Stored opinions (feedback): userId, userName, opinion, title, time. */
    public synchronized List<JSONObject> opinions() {
        return new ArrayList<>(content.opinions);
    }

    /** Files of one upload batch, by part name. */
    public synchronized Map<String, byte[]> upload(String fileId) {
        return content.uploads.get(fileId);
    }

    /** Orders of the user's company, newest first (kind member/upgrade/renewal/ca/tender, orderNo, status, paySign...). */
    public synchronized List<JSONObject> orders(String userName) {
        JSONObject u = user(userName);
        List<JSONObject> l = new ArrayList<>();
        if (u != null) l.addAll(orders.ofCompany(u.getString("companyId"), null));
        return l;
    }

    /** Review step done by staff: a submitted membership application (state 20) becomes payable (40), a CA order payable. */
    public synchronized void approve(String userName) {
        members.approve(companyOf(userName));
    }

    /** Payment confirmation that the real payment provider would send: marks the order paid and applies it. */
    public synchronized void markPaid(String orderNo) {
        orders.markPaid(orderNo);
    }

    // ------------------------------------------------------------------ shared helpers

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    JSONObject userById(String userId) {
        for (JSONObject u : users) if (u.getString("userId").equals(userId)) return u;
        return null;
    }

    /** The user named by the request's userId, or a failure asking to log in. */
    JSONObject user(Req r) {
        JSONObject u = userById(r.get("userId"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    JSONObject company(JSONObject user) {
        return companies.get(user.getString("companyId"));
    }

    static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    /** A JSON object from key/value pairs; null values become "". */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    static String str(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }

    static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    static Date parse(String s, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    static <T> List<T> page(List<T> all, String pageNo) {
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(pageNo.trim()));
        } catch (NumberFormatException ignored) {
        }
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static JSONObject ok(String msg, Object data, int count) {
        return obj("status", "1", "msg", msg, "data", data, "count", String.valueOf(count));
    }

    static JSONObject ok(String msg, Object data) {
        return ok(msg, data, data instanceof List ? ((List<?>) data).size() : 1);
    }

    static JSONObject list(List<?> pageItems, int total) {
        return ok("查询成功", new JSONArray(new ArrayList<Object>(pageItems)), total);
    }

    /** A failure answered as {"status":"0","msg":...}. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            Req r = new Req(ex);
            Object res;
            synchronized (this) {
                uris.add(ex.getRequestURI().toString());
                try {
                    res = route(r);
                } catch (Fail f) {
                    res = obj("status", "0", "msg", f.getMessage());
                }
            }
            if (res instanceof byte[]) {
                out = (byte[]) res;
                type = "image/jpeg";
            } else {
                out = JSON.toJSONString(res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = JSON.toJSONString(obj("status", "0", "msg", "服务器内部错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(Req r) {
        String p = r.path;
        if (p.startsWith(TRANSFER)) {
            String name = p.substring(TRANSFER.length());
            if (name.endsWith("/param")) name = name.substring(0, name.length() - "/param".length());
            return transfer(name, r);
        }
        if (p.startsWith("/attached/image/") || p.startsWith("/image/")) return Content.picture(p);
        switch (p) {
            case "/ebidding/captchaForApp.jsp":
                return accounts.captcha();
            case "/ebidding/BulletinAction.do":
                if ("userLogin".equals(r.get("method"))) return accounts.login(r);
                return bulletins.bulletinAction(r);
            case "/ebidding/FileUpLoad":
                return content.upload(r);
            case "/front/ajax_getConsultingOrHelpData.do":
                return content.newsColumn(r);
            case "/banner/selectBannerList.do":
                return content.banners(r);
            case "/message/pushMessage.do":
                return content.messages();
            case "/message/messageInfo.do":
                return content.messageInfo(r);
            default:
                throw new Fail("接口不存在：" + p);
        }
    }

    private Object transfer(String name, Req r) {
        switch (name) {
            case "ValidCode": return accounts.validCode(r);
            case "RegistBid": return accounts.register(r, "1");
            case "RegistTender": return accounts.register(r, "2");
            case "ValidUserNameAndphoneOrEmail": return accounts.validUser(r);
            case "nextStep": return accounts.nextStep(r);
            case "submitPassword": return accounts.submitPassword(r);
            case "search": return bulletins.search(r);
            case "HomeDate": return bulletins.homeDate();
            case "collectionProject": return bulletins.collect(r);
            case "getCollectionProject": return bulletins.collections(r);
            case "getSubscribeKey": return bulletins.subscribeKey(r);
            case "addSubscribeKey": return bulletins.addSubscribeKey(r);
            case "SubscribeList": return bulletins.subscribeList(r);
            case "GetDataInfo": return orders.dataInfo(r);
            case "GetUserInfo": return members.userInfo(r);
            case "memberPriceShip": return members.priceShip(r);
            case "addMember": return members.addMember(r);
            case "applyCa": return members.applyCa(r);
            case "memberToSj": return members.quote(r);
            case "memberToXf": return members.quote(r);
            case "memberSj": return members.upgrade(r);
            case "memberXf": return members.renew(r);
            case "getProCityCountry": return content.cities(r);
            case "queryMember": return orders.queryMember(r);
            case "queryMemberDetail": return orders.memberDetail(r);
            case "queryAllCaOrder": return orders.queryCa(r);
            case "queryCaOrderDetail": return orders.caDetail(r);
            case "queryTender": return orders.queryTender(r);
            case "queryTenderDetail": return orders.tenderDetail(r);
            case "keyDetail": return orders.keyDetail(r);
            case "toSellTender": return orders.toSellTender(r);
            case "addTender": return orders.addTender(r);
            case "memberToPay": return orders.toPay(r, false);
            case "toPayCaOrder": return orders.toPay(r, true);
            case "payment": return orders.payment(r);
            case "opinion": return content.opinion(r);
            case "AutoUpgrade": return content.autoUpgrade(r);
            case "NewsList": return content.newsList(r);
            default: throw new Fail("接口不存在：" + name);
        }
    }

    /** One request: path (double slashes collapsed), query and form parameters, body, and the host it was sent to. */
    static class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;
        final String base;

        Req(HttpExchange ex) throws IOException {
            URI uri = ex.getRequestURI();
            String raw = uri.getRawPath() == null ? "" : uri.getRawPath();
            // a request line "GET //ebidding/..." parses as authority "ebidding": put it back into the path
            if (uri.getScheme() == null && uri.getRawAuthority() != null) raw = "/" + uri.getRawAuthority() + raw;
            path = raw.replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? "localhost:" + PORT : host) + "/";
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = readAll(ex.getRequestBody());
            parse(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded"))
                parse(new String(body, StandardCharsets.ISO_8859_1));
        }

        private void parse(String q) {
            if (q == null) return;
            for (String part : q.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String k = decode(eq < 0 ? part : part.substring(0, eq));
                params.putIfAbsent(k, eq < 0 ? "" : decode(part.substring(eq + 1)));
            }
        }

        /** The parameter value, "" when absent or the literal "null". */
        String get(String name) {
            String v = params.get(name);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        /** %XX as UTF-8 bytes; '+' stays '+'; raw bytes (seen as ISO-8859-1 chars) are kept as UTF-8. */
        static String decode(String s) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (ch == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
                        && Character.digit(s.charAt(i + 2), 16) >= 0) {
                    b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                } else if (ch < 0x100) {
                    b.write(ch);
                } else {
                    byte[] u = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
                    b.write(u, 0, u.length);
                }
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }
    }
}
