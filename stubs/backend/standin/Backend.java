/**
 * Stand-in for the app's HTTP backend, which can't be had here: serves /app_api/... on 127.0.0.1 from
 * state kept in memory (begun from seed.json), issues tokens, and writes SMS codes to stdout.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Backend {
    public static final String TOTP_SECRET = "zxwzl-sms-check";
    static final String FILE_SECRET = "zxwzl";
    static final String EXPIRED = "登录已过期，请重新登录";

    /** All state: the seed's tables, changed by what the app writes; tests may read and change it. */
    public final JSONObject db;
    /** Lifetime of new access tokens, in ms. */
    public long accessLifetime = 2 * 3600 * 1000L;
    /** Paths made to fail (tests): path -> code; "500" answers HTTP 500, any other code a reply with it and no data. */
    public final Map<String, String> failing = new java.util.concurrent.ConcurrentHashMap<>();

    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Object[]> tokens = new HashMap<>(); // access token -> {user, expiry}
    private final Map<String, JSONObject> refreshTokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>(); // serial -> {phone, code, time}
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    /** Uploaded files by path (/files/...): {bytes, content type}. */
    final Map<String, Object[]> files = new HashMap<>();
    private final Random random = new Random();
    int seq = 1000;
    private HttpServer server;
    /** The address the server answers on, e.g. http://127.0.0.1:PORT */
    String base;

    interface Handler {
        Object on(Req r) throws Exception;
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Req {
        final Map<String, String> p;
        final JSONObject user;
        String msg = "操作成功";

        Req(Map<String, String> p, JSONObject user) {
            this.p = p;
            this.user = user;
        }

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            return p(k).isEmpty() ? def : Integer.parseInt(p(k));
        }

        JSONObject user() {
            if (user == null) throw new Fail("401", EXPIRED);
            return user;
        }
    }

    public Backend() {
        db = JSON.parseObject(read(Backend.class.getResourceAsStream("seed.json")));
        on("/config/system/get", r -> db.get("config"));
        on("/config/system/get/memberShow", r -> db.get("memberShow"));
        on("/ad/getRandomAd", r -> {
            List<JSONObject> l = filter(rows("ads"), "position", r.p("adPosition"));
            Collections.shuffle(l, random);
            return l.subList(0, Math.min(r.i("size", 1), l.size()));
        });
        on("/ad/getList", r -> page(r, filter(rows("ads"), r, "position type", "")));
        on("/ad/addClickRecord", r -> {
            if (find("ads", "id", r.p("adId")) == null) throw new Fail("001", "广告不存在");
            table("adClicks").add(new JSONObject().fluentPut("adId", r.p("adId"))
                    .fluentPut("userId", r.user == null ? null : r.user.get("id")).fluentPut("time", System.currentTimeMillis()));
            return null;
        });
        on("/card/getAdDetail", r -> {
            JSONObject ad = find("ads", "id", r.p("adId"));
            JSONObject u = ad == null ? null : find("users", "id", Objects.toString(ad.get("userId"), ""));
            if (u == null) throw new Fail("001", "该广告没有企业名片");
            return pick(u, "name avatarUrl phone userType district companyName mainBusiness").fluentPut("userId", u.get("id"));
        });
        on("/Share/shareAfter", r -> {
            table("shares").add(new JSONObject().fluentPut("detailsId", r.p("detailsId")).fluentPut("moduleType", r.p("moduleType"))
                    .fluentPut("shareTarget", r.p("shareTarget")).fluentPut("userId", r.user == null ? null : r.user.get("id"))
                    .fluentPut("time", System.currentTimeMillis()));
            return null;
        });
        on("/ann/getList", r -> page(r, filter(rows("notices"), r, "annPosition", "")));
        on("/user/userType/getList", r -> page(r, rows("userTypes")));
        on("/category/getList/root/all", r -> page(r, filter(rows("categories"), r, "module", "")));
        on("/supply/getUnit", r -> db.getString("6".equals(r.p("module")) ? "purposes" : "units"));
        on("/price/getNewPriceList", r -> latest(filter(rows("offers"), "status", "1")));
        on("/supply/getNewSupplyList", r -> latest(filter(filter(rows("supply"), r, "supplyType", ""), "status", "1")));
        on("/supply/getList", r -> page(r, sort(filter(rows("supply"), r,
                "category supplyType status userId purpose", "title district"))));
        on("/circle/getList", r -> page(r, sort(filter(rows("circles").stream().map(c -> circle(c, r.user))
                .collect(Collectors.toList()), r, "status userId userType", "title district"))));
        on("/circle/comment/getList", r -> {
            JSONObject c = find("circles", "id", r.p("circleId"));
            List<JSONObject> l = c == null ? new ArrayList<>() : rows(c.getJSONArray("comments"));
            Collections.reverse(l);
            return page(r, l.stream().map(this::comment).collect(Collectors.toList()));
        });
        on("/card/getList", r -> page(r, filter(cards(), r, "userType", "district")));
        on("/card/getTopManufactor", r -> filter(cards(), "manufactorTop", "true"));
        on("/card/getRecommendList", r -> filter(cards(), "recommend", "true").stream()
                .filter(c -> !c.getBooleanValue("manufactorTop")).collect(Collectors.toList()));

        // login, tokens, register
        on("/oauth/token", r -> {
            JSONObject u;
            if ("refresh_token".equals(r.p("grant_type"))) {
                u = refreshTokens.remove(r.p("refresh_token"));
                if (u == null) throw new Fail("401", EXPIRED);
            } else {
                u = find("users", "phone", r.p("username"));
                if (u == null || !u.getString("password").equals(r.p("password"))) throw new Fail("001", "账号或密码错误");
            }
            String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
            tokens.put(access, new Object[]{u, System.currentTimeMillis() + accessLifetime});
            refreshTokens.put(refresh, u);
            return new JSONObject().fluentPut("access_token", access).fluentPut("refresh_token", refresh)
                    .fluentPut("token_type", "bearer").fluentPut("expires_in", accessLifetime / 1000);
        });
        on("/login/getLogin", r -> pick(r.user(), "id phone name role isPublish"));
        on("/user/userInfo/get", r -> pick(r.user(), "name phone avatarUrl userType district companyName mainBusiness"
                + " demandInfo supplyInfo photoAlbum companyDetails companyPic factoryLogo factoryPic productPic"
                + " productPicIntroduce enterpriseAlbum enterpriseAlbumIntroduce"));
        on("/user/sms/getVerify", r -> {
            long step = System.currentTimeMillis() / 30000;
            if (!totp(step).equals(r.p("checkCode")) && !totp(step - 1).equals(r.p("checkCode")))
                throw new Fail("001", "校验失败");
            if (r.p("phone").isEmpty()) throw new Fail("001", "手机号不能为空");
            String serial = "" + ++seq, code = String.format("%06d", random.nextInt(1000000));
            sms.put(serial, new String[]{r.p("phone"), code, "" + System.currentTimeMillis()});
            lastSms.put(r.p("phone"), code);
            System.out.println("SMS " + r.p("phone") + ": " + code);
            r.msg = "验证码已发送";
            return new JSONObject().fluentPut("ffId", serial)
                    .fluentPut("timeId", r.p("timeId").isEmpty() ? "" + ++seq : r.p("timeId"));
        });
        on("/user/reg", r -> {
            checkSms(r);
            if (find("users", "phone", r.p("phone")) != null) throw new Fail("001", "该手机号已注册");
            db.getJSONArray("users").add(new JSONObject().fluentPut("id", "" + ++seq).fluentPut("phone", r.p("phone"))
                    .fluentPut("password", r.p("password")).fluentPut("name", "").fluentPut("role", "1")
                    .fluentPut("isPublish", "false"));
            sms.remove(r.p("verifySerial"));
            r.msg = "注册成功";
            return null;
        });
        on("/user/resetPassword", r -> {
            checkSms(r);
            JSONObject u = find("users", "phone", r.p("phone"));
            if (u == null) throw new Fail("001", "该手机号未注册");
            u.put("password", r.p("password"));
            sms.remove(r.p("verifySerial"));
            r.msg = "密码已重置";
            return null;
        });

        // the Mine tab and MainActivity's notices
        on("/mine/getMemberList", r -> rows("memberTypes").stream().map(t -> {
            JSONObject v = pick(t, "id memberTypeDesc limitType");
            v.putAll(mine(r.user(), "members", t));
            return v.fluentPut("openStatus", open(v, v.getString("limitType")) ? "1" : "2");
        }).collect(Collectors.toList()));
        on("/mine/getMemberFuseList", r -> rows("memberFuses").stream().map(f -> {
            JSONObject v = pick(f, "id memberFuseName").fluentPut("memberFuseId", f.get("id"));
            v.putAll(mine(r.user, "fuses", f));
            return v.fluentPut("openStatus", open(v, "1") ? "1" : "2");
        }).collect(Collectors.toList()));
        on("/mine/getCouponNotViewedList", r -> page(r, unviewed(r.user(), "coupons")));
        on("/mine/getIsOrderNotViewed", r -> !unviewed(r.user(), "orders").isEmpty());

        // each area's paths
        Account.serve(this);
        Home.serve(this);
        Videos.serve(this);
        Supply.serve(this);
        Circles.serve(this);
        Mine.serve(this);
        Members.serve(this);
    }

    void on(String path, Handler h) {
        paths.put(path, h);
    }

    /** Runs on its own for manual tries; the server's thread keeps it running. */
    public static void main(String[] args) throws IOException {
        System.out.println(new Backend().start());
    }

    /** Starts on a free port; returns the base URL, e.g. http://127.0.0.1:PORT */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // hooks for the tests

    public synchronized JSONObject user(String phone) {
        return find("users", "phone", phone);
    }

    /** An access token for the user, as a login gives. */
    public synchronized String token(String phone) {
        String access = UUID.randomUUID().toString();
        tokens.put(access, new Object[]{user(phone), System.currentTimeMillis() + accessLifetime});
        return access;
    }

    public synchronized String lastSms(String phone) {
        return lastSms.get(phone);
    }

    /** Requests served for a path such as "/ad/getList". */
    public synchronized int count(String path) {
        return counts.getOrDefault(path, 0);
    }

    public synchronized void expireAccessTokens() {
        tokens.values().forEach(t -> t[1] = 0L);
    }

    public synchronized void markUnviewed(String phone) {
        for (String k : new String[]{"coupons", "orders"})
            rows(user(phone).getJSONArray(k)).forEach(o -> o.put("viewed", false));
    }

    public synchronized JSONObject addAd(String position, String type, String pic) {
        JSONObject ad = new JSONObject().fluentPut("id", "" + ++seq).fluentPut("position", position)
                .fluentPut("type", type).fluentPut("pic", pic);
        db.getJSONArray("ads").add(ad);
        return ad;
    }

    public synchronized void removeAds(String position) {
        db.getJSONArray("ads").removeIf(a -> position.equals(((JSONObject) a).getString("position")));
    }

    // serving

    private synchronized void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/app_api", "");
        counts.merge(path, 1, Integer::sum);
        Map<String, String> p = new HashMap<>();
        form(x.getRequestURI().getRawQuery(), p);
        String type = x.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = bytes(x.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) form(new String(raw, StandardCharsets.UTF_8), p);
        String failure = failing.get(path);
        if (failure != null) {
            reply(x, "500".equals(failure) ? 500 : 200, "application/json;charset=UTF-8", new JSONObject().fluentPut("code", failure)
                    .fluentPut("message", "服务器错误").toJSONString().getBytes(StandardCharsets.UTF_8));
            System.out.println(x.getRequestMethod() + " " + path + " " + p + " -> failing " + failure);
            return;
        }
        if (path.startsWith("/files/") || path.startsWith("/FileHandle/")) {
            files(x, path, p, type, raw);
            return;
        }
        int status = 200;
        JSONObject out = new JSONObject().fluentPut("code", "000");
        try {
            Handler h = paths.get(path);
            if (h == null) throw new Fail("404", "接口不存在");
            Req r = new Req(p, bearer(x.getRequestHeaders().getFirst("Authorization")));
            out.fluentPut("data", h.on(r)).put("message", r.msg);
        } catch (Fail f) {
            out.fluentPut("code", f.code).put("message", f.getMessage());
            status = "401".equals(f.code) ? 401 : "404".equals(f.code) ? 404 : 200;
        } catch (Exception e) {
            e.printStackTrace();
            out.fluentPut("code", "500").put("message", "服务器错误");
            status = 500;
        }
        reply(x, status, "application/json;charset=UTF-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
        System.out.println(x.getRequestMethod() + " " + path + " " + p + " -> " + status + " " + out.get("code"));
    }

    private static void reply(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    // the file service: uploads signed with FileSigner's key, stored in memory and served back by URL

    private void files(HttpExchange x, String path, Map<String, String> p, String type, byte[] raw) throws IOException {
        if (path.startsWith("/files/")) {
            Object[] f = files.get(path);
            if (f == null) reply(x, 404, "text/plain", new byte[0]);
            else reply(x, 200, (String) f[1], (byte[]) f[0]);
            return;
        }
        JSONObject out = new JSONObject().fluentPut("code", 1);
        List<String> urls = new ArrayList<>();
        if (type != null && type.startsWith("multipart/form-data")) multipart(raw, type.replaceFirst(".*boundary=", ""), p, urls);
        if (!signed(p.get("key"))) {
            out.fluentPut("code", 0).put("message", "签名无效");
        } else if (path.equals("/FileHandle/deleteFile")) {
            files.remove(Objects.toString(p.get("url"), "").replace(base, ""));
        } else if (urls.isEmpty()) {
            out.fluentPut("code", 0).put("message", "没有文件");
        } else {
            out.put("url", new JSONObject().fluentPut("https", urls.stream().map(u -> base + u).collect(Collectors.toList())));
        }
        urls.forEach(u -> { if (out.getIntValue("code") != 1) files.remove(u); });
        reply(x, 200, "application/json;charset=UTF-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
        System.out.println("POST " + path + " " + p.get("projectName") + " " + urls + " -> " + out.get("code"));
    }

    /** Reads a multipart body: fields into p, each file stored under a new /files/... path added to urls. */
    private void multipart(byte[] raw, String boundary, Map<String, String> p, List<String> urls) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.endsWith("\r\n")) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4, part.length() - 2);
            String name = headers.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] value = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                String file = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                String mime = headers.contains("Content-Type:") ? headers.replaceFirst("(?s).*Content-Type: *([^\r\n]*).*", "$1")
                        : "application/octet-stream";
                String url = "/files/" + ++seq + "/" + file.replaceAll("[^\\w.-]", "_");
                files.put(url, new Object[]{value, mime});
                urls.add(url);
            } else {
                p.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** FileSigner's key: a time in ms, a dot and the hex HMAC-SHA256 of that time; good for 10 minutes. */
    static boolean signed(String key) {
        try {
            String time = key.substring(0, key.indexOf('.'));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(FILE_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(time.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return key.substring(key.indexOf('.') + 1).equals(hex.toString())
                    && Math.abs(System.currentTimeMillis() - Long.parseLong(time)) < 10 * 60 * 1000;
        } catch (Exception e) {
            return false;
        }
    }

    private JSONObject bearer(String auth) {
        if (auth == null || !auth.toLowerCase().startsWith("bearer") || auth.substring(6).trim().isEmpty()) return null;
        Object[] t = tokens.get(auth.substring(6).trim());
        if (t == null || (Long) t[1] < System.currentTimeMillis()) throw new Fail("401", EXPIRED);
        return (JSONObject) t[0];
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) {
        return new String(bytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(InputStream in) {
        try {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
            return o.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // data helpers

    /** A table the app writes, made on first use. */
    JSONArray table(String name) {
        if (db.getJSONArray(name) == null) db.put(name, new JSONArray());
        return db.getJSONArray(name);
    }

    List<JSONObject> rows(String table) {
        return rows(db.getJSONArray(table));
    }

    static List<JSONObject> rows(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        if (a != null) a.forEach(o -> l.add((JSONObject) o));
        return l;
    }

    JSONObject find(String table, String key, String value) {
        List<JSONObject> l = filter(rows(table), key, value);
        return value.isEmpty() || l.isEmpty() ? null : l.get(0);
    }

    /** Rows whose key equals the value (an empty value matches all). */
    static List<JSONObject> filter(List<JSONObject> l, String key, String value) {
        return l.stream().filter(o -> value.isEmpty() || value.equals(String.valueOf(o.get(key))))
                .collect(Collectors.toList());
    }

    /** Filters by the request's params: the "equal" keys must match exactly, the "like" keys as text. */
    static List<JSONObject> filter(List<JSONObject> l, Req r, String equal, String like) {
        for (String k : equal.split(" ")) l = filter(l, k, r.p(k));
        for (String k : like.split(" "))
            if (!k.isEmpty() && !r.p(k).isEmpty())
                l = l.stream().filter(o -> o.getString(k) != null && o.getString(k).contains(r.p(k)))
                        .collect(Collectors.toList());
        return l;
    }

    /** Top rows first, then the newest. */
    static List<JSONObject> sort(List<JSONObject> l) {
        l.sort(Comparator.comparing((JSONObject o) -> !o.getBooleanValue("top"))
                .thenComparing(o -> -o.getLongValue("updateTime")));
        return l;
    }

    static List<JSONObject> latest(List<JSONObject> l) {
        l = sort(l);
        return l.subList(0, Math.min(10, l.size()));
    }

    static JSONObject page(Req r, List<JSONObject> l) {
        long size = r.i("size", Integer.MAX_VALUE), from = Math.min(r.i("page", 0) * size, l.size());
        return new JSONObject().fluentPut("content", l.subList((int) from, (int) Math.min(from + size, l.size())))
                .fluentPut("last", from + size >= l.size()).fluentPut("totalElements", l.size());
    }

    static JSONObject pick(JSONObject o, String keys) {
        JSONObject v = new JSONObject();
        for (String k : keys.split(" ")) v.put(k, o.get(k));
        return v;
    }

    /** The user's record (e.g. a membership) of a kind, empty if none or no user. */
    static JSONObject mine(JSONObject user, String table, JSONObject kind) {
        JSONObject m = user == null || user.getJSONObject(table) == null ? null
                : user.getJSONObject(table).getJSONObject(kind.getString("id"));
        return m == null ? new JSONObject() : m;
    }

    /** Whether a membership record is open: by remaining times (limitType "2") or by expiry. */
    static boolean open(JSONObject m, String limitType) {
        return "2".equals(limitType) ? m.getIntValue("remainTimes") > 0 : m.getLongValue("expireTime") > System.currentTimeMillis();
    }

    /** Whether the user's membership of a type (e.g. "616") is open, by itself or through an open package. */
    boolean member(JSONObject user, String type) {
        JSONObject kind = find("memberTypes", "id", type);
        if (user == null || kind == null) return false;
        if (open(mine(user, "members", kind), kind.getString("limitType"))) return true;
        return rows("memberFuses").stream().anyMatch(f -> f.getJSONArray("memberTypes").contains(type)
                && open(mine(user, "fuses", f), "1"));
    }

    /** Whether the user bought one item: a paid single order of the type (e.g. "328") for it. */
    static boolean bought(JSONObject user, String type, String foreignId) {
        return user != null && rows(user.getJSONArray("orders")).stream().anyMatch(o -> type.equals(o.getString("memberType"))
                && foreignId.equals(o.getString("foreignId")) && "1".equals(o.getString("dealStatus")));
    }

    /** Whether the user is an administrator (role "2"). */
    static boolean admin(JSONObject user) {
        return user != null && "2".equals(user.getString("role"));
    }

    /** Administrators' paths: others are refused. */
    static void adminOnly(Req r) {
        if (!admin(r.user())) throw new Fail("001", "没有管理权限");
    }

    /** Member-only reads: others get the refusal that leads the app to its membership dialog. */
    void memberOnly(Req r, String type) {
        if (!member(r.user, type)) throw new Fail("002", "会员专享，开通会员后可查看");
    }

    /** The user's coupons or orders not seen yet, marked seen now. */
    static List<JSONObject> unviewed(JSONObject user, String table) {
        List<JSONObject> l = rows(user.getJSONArray(table)).stream().filter(o -> !o.getBooleanValue("viewed"))
                .collect(Collectors.toList());
        l.forEach(o -> o.put("viewed", true));
        return l;
    }

    List<JSONObject> cards() {
        return filter(rows("users"), "card", "true").stream().map(u -> pick(u, "name avatarUrl phone userType district"
                + " companyName factoryLogo manufactorTop recommend supplyInfo demandInfo").fluentPut("userId", u.get("id")))
                .collect(Collectors.toList());
    }

    /** A circle post as the viewer sees it: poster's name and type, counts, whether collected. */
    JSONObject circle(JSONObject c, JSONObject viewer) {
        JSONObject v = c.clone(), u = find("users", "id", c.getString("userId"));
        JSONArray collectors = c.getJSONArray("collectors");
        v.remove("comments");
        v.remove("collectors");
        return v.fluentPut("userName", u.get("name")).fluentPut("userPhone", u.get("phone"))
                .fluentPut("userType", u.get("userType")).fluentPut("avatar", u.get("avatarUrl"))
                .fluentPut("countComment", "" + rows(c.getJSONArray("comments")).size())
                .fluentPut("countCollect", "" + (collectors == null ? 0 : collectors.size()))
                .fluentPut("collect", viewer != null && collectors != null && collectors.contains(viewer.get("id")));
    }

    JSONObject comment(JSONObject c) {
        JSONObject u = find("users", "id", c.getString("userId"));
        return pick(c, "id userId content").fluentPut("userName", u.get("name")).fluentPut("userAvatar", u.get("avatarUrl"))
                .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.getLongValue("createTime"))));
    }

    // SMS

    void checkSms(Req r) {
        String[] s = sms.get(r.p("verifySerial"));
        if (s == null || !s[0].equals(r.p("phone")) || !s[1].equals(r.p("verifyCode"))
                || System.currentTimeMillis() - Long.parseLong(s[2]) > 10 * 60 * 1000)
            throw new Fail("001", "验证码错误");
    }

    /** RFC 6238 TOTP (HMAC-SHA1, 6 digits) of a 30 s step over TOTP_SECRET. */
    static String totp(long step) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(TOTP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        int o = h[h.length - 1] & 15;
        int bin = (h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | h[o + 3] & 0xff;
        return String.format("%06d", bin % 1000000);
    }
}
