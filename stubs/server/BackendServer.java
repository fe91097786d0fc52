/*
 * Stand-in for the app's backend servers: the API host (com.net.common.network.Api), the XTheme API
 * (com.cyvozo.network.XThemeApi), the ad API (com.zalrotia.xad.net.AdApi), install tracking and the AB
 * test (com.xy.trackInstall), the content service behind the drama SDK stand-ins (/sdk/...), the ad SDK's
 * position list for its dev tool (rest/e/v3/open/sdk/posList), and the
 * web pages the app opens (agreements, member, recharge). Content comes from data.json beside this
 * file; users, SMS codes, tokens, coins, unlocks, ad orders, favourites and history live in memory.
 * No payment ever goes through, so nobody becomes a member.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class BackendServer {
    /** Answer codes of the app's envelope besides 1 (success). */
    static final int SIGN_ERROR = 10001, LOGIN_ELSEWHERE = 655, ACCOUNT_DELETED = 10010, NOT_ENOUGH_COINS = 30002,
            NO_DRAMA = 20001, BAD_REQUEST = 20002;

    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** An answer sent as it is, outside the envelope. */
    record Raw(int status, String type, byte[] body) {
        static Raw json(Object o) { return new Raw(200, "application/json; charset=utf-8", toJson(o).getBytes(StandardCharsets.UTF_8)); }
        static Raw html(int status, String s) { return new Raw(status, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    }

    static final class User {
        long id; String phone, deviceId, name; boolean guest, member; int coins, status = 1, notify = 1, recommend = 1;
        final long createdAt = System.currentTimeMillis(); long loginAt; boolean isNew;
        final Map<Long, TreeSet<Integer>> unlocked = new HashMap<>(), watched = new HashMap<>();
        final Map<Long, String> unlockTip = new HashMap<>();
        final Map<Long, Integer> autoUnlock = new HashMap<>();
        final LinkedHashSet<Long> favorites = new LinkedHashSet<>();
        final LinkedHashMap<Long, long[]> history = new LinkedHashMap<>(); // dramaId -> {episode, seconds, time}
    }

    static final class Order {
        String orderNo, extra, bizParams, adPrimeId, adType; long userId; boolean shown, done;
    }

    final class Req {
        final HttpExchange ex;
        final String path, raw;
        final Map<String, String> q = new LinkedHashMap<>();
        JSONObject body;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            String p = ex.getRequestURI().getPath();
            path = p.replaceFirst("^/+", "");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
                q.putIfAbsent(k, v);
            }
            try (InputStream in = ex.getRequestBody()) { raw = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            if (raw.trim().startsWith("{")) try { body = JSON.parseObject(raw); } catch (Exception ignored) { }
        }

        String h(String k) { String v = ex.getRequestHeaders().getFirst(k); return v == null ? "" : v; }

        /** A parameter from the JSON body or the query; blank and the text "null" count as missing. */
        String p(String k) {
            Object v = body != null ? body.get(k) : null;
            String s = v != null ? String.valueOf(v) : q.get(k);
            return s == null || s.isBlank() || s.equals("null") ? null : s;
        }

        String p(String k, String alt) { String v = p(k); return v != null ? v : p(alt); }

        int i(String k, int def) { try { return Integer.parseInt(p(k)); } catch (Exception e) { return def; } }

        String need(String k) { String v = p(k); if (v == null) throw new ApiError(BAD_REQUEST, "缺少参数 " + k); return v; }
    }

    private final HttpServer http;
    private final String base, secret;
    private final JSONObject data;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> byPhone = new HashMap<>(), byDevice = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, User> oldTokens = new HashMap<>(); // replaced by a later login, or of a deleted account
    private final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, sentAtMillis}
    private final Map<String, Order> orders = new HashMap<>(); // by orderNo and by extra
    private final Set<Long> unshelved = new HashSet<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final Set<String> installs = new HashSet<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private long nextUserId = 10001, nextOrder = 1;
    private final Random random = new Random();

    private BackendServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        secret = System.getProperty("server.appSecret", "local-app-secret");
        data = JSON.parseObject(readData());
        routes();
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("backend server did not start", e);
        }
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** Changes the served data live (config, settings, dialogs...), as the operator's console does; a test sets it back after. */
    public synchronized void edit(Consumer<JSONObject> change) { change.accept(data); }

    /** The SMS gateway's outbox: the last code sent to a phone, or null. */
    public synchronized String lastSms(String phone) { String[] s = sms.get(phone); return s == null ? null : s[0]; }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("backend server at " + s.baseUrl());
    }

    private static String readData() throws Exception {
        Path p = Path.of(System.getProperty("server.data", "stubs/server/data.json"));
        if (Files.exists(p)) return Files.readString(p);
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/data.json")) {
            if (in == null) throw new IllegalStateException("data file not found: " + p.toAbsolutePath());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void serve(HttpExchange ex) {
        Raw out;
        try {
            Req r = new Req(ex);
            Function<Req, Object> route = routes.get(r.path);
            if (route == null && r.path.startsWith("media/")) route = this::media;
            if (route == null) out = Raw.json(envelope(404, "没有这个接口: " + r.path, null));
            else if (r.path.startsWith("api/") && !signOk(r)) out = Raw.json(envelope(SIGN_ERROR, "签名校验失败", null));
            else {
                try {
                    Object d = route.apply(r);
                    out = d instanceof Raw raw ? raw : Raw.json(envelope(1, "success", d));
                } catch (ApiError e) {
                    out = Raw.json(envelope(e.code, e.getMessage(), null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = Raw.json(envelope(500, "服务器错误: " + e, null));
        }
        try (OutputStream os = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", out.type());
            ex.sendResponseHeaders(out.status(), out.body().length == 0 ? -1 : out.body().length);
            os.write(out.body());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static JSONObject envelope(int code, String message, Object d) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", d);
        return o;
    }

    static String toJson(Object o) { return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect); }

    /** HeadInterceptor's sign: MD5 (upper case) of the sorted k=v pairs of fixed headers, query and body, plus the secret. */
    private boolean signOk(Req r) {
        String sign = r.h("sign");
        if (sign.isEmpty()) return true; // unsigned clients (cache service, ad API, trackers)
        String ext = r.q.get("extend_param"); // added to the URL after the app signed it
        return sign.equalsIgnoreCase(sign(r, false)) || ext != null && sign.equalsIgnoreCase(sign(r, true));
    }

    private String sign(Req r, boolean withExtend) {
        TreeMap<String, Object> m = new TreeMap<>();
        for (String k : List.of("appKey", "appPackage", "appVersion", "deviceId", "platform", "clientChannel", "uaToken", "uaUserId", "channel", "nonce", "timestamp"))
            m.put(k, r.h(k));
        r.q.forEach((k, v) -> { if (withExtend || !k.equals("extend_param")) m.put(k, v); });
        if (r.body != null) m.putAll(r.body);
        String s = m.entrySet().stream().filter(e -> e.getValue() != null).map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        return md5(s + secret);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---------------------------------------------------------------- users

    /** The caller's account, or null when the caller has no account and no device guest. */
    private User caller(Req r) {
        String tok = r.h("uaToken");
        if (!tok.isEmpty() && !tok.equals("anonymous")) {
            User u = tokens.get(tok);
            if (u != null) return u;
            User old = oldTokens.get(tok);
            if (old != null && old.status == 2) throw new ApiError(ACCOUNT_DELETED, "账号已注销");
            if (old != null) throw new ApiError(LOGIN_ELSEWHERE, "账户在其他设备登录");
        }
        return byDevice.get(r.h("deviceId"));
    }

    /** The caller's account; a caller without one acts as the guest of its device. */
    private User user(Req r) {
        User u = caller(r);
        return u != null ? u : guest(r.h("deviceId"));
    }

    private User guest(String deviceId) {
        return byDevice.computeIfAbsent(deviceId, d -> {
            User g = newUser(true);
            g.deviceId = d;
            issueToken(g);
            return g;
        });
    }

    private User newUser(boolean guest) {
        User u = new User();
        u.id = nextUserId++;
        u.guest = guest;
        u.name = (guest ? "游客" : "鹿友") + u.id;
        u.coins = guest ? 0 : setting("newUserCoin");
        users.put(u.id, u);
        return u;
    }

    private String issueToken(User u) {
        tokens.entrySet().removeIf(e -> { if (e.getValue() == u) { oldTokens.put(e.getKey(), u); return true; } return false; });
        String t = "tk" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        u.loginAt = System.currentTimeMillis();
        return t;
    }

    private String tokenOf(User u) {
        return tokens.entrySet().stream().filter(e -> e.getValue() == u).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    private JSONObject userInfo(User u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.id);
        o.put("userName", u.name);
        o.put("userUniqueId", "U" + u.id);
        o.put("uaToken", tokenOf(u));
        o.put("headerImage", img("avatar-" + u.id));
        o.put("cashTotal", "0.00");
        o.put("coinTotal", String.valueOf(u.coins));
        o.put("diamondTotal", "0");
        o.put("phone", u.phone == null ? null : u.phone.substring(0, 3) + "****" + u.phone.substring(7));
        o.put("guestFlag", u.guest ? "1" : "0");
        o.put("loginType", 0);
        o.put("deviceId", u.deviceId);
        o.put("createTime", time(u.createdAt));
        o.put("status", u.status);
        o.put("loginTime", time(u.loginAt));
        o.put("memberFlag", u.member ? 1 : 0);
        o.put("recommendFlag", u.recommend);
        o.put("messageNotifyFlag", u.notify);
        o.put("newUserFlag", u.isNew ? 1 : 0);
        return o;
    }

    private JSONObject loginAnswer(User u, int way) {
        JSONObject o = new JSONObject(true);
        String t = issueToken(u);
        o.put("userId", String.valueOf(u.id));
        o.put("appUser", userInfo(u));
        o.put("uaToken", t);
        o.put("status", 1);
        o.put("isFailed", false);
        o.put("loginWay", way);
        return o;
    }

    private Object sendSms(Req r) {
        String phone = r.p("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(BAD_REQUEST, "手机号格式不正确");
        String[] last = sms.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - Long.parseLong(last[1]) < setting("smsResendSeconds") * 1000L)
            throw new ApiError(BAD_REQUEST, "验证码发送过于频繁，请稍后再试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new String[]{code, String.valueOf(now)});
        // The code only goes to standard output and lastSms, where a real login backend would send
        // it as a text message.
        System.out.println("[sms] to " + phone + ": 验证码 " + code);
        return Map.of("expireSeconds", setting("smsCodeSeconds"));
    }

    private Object smsLogin(Req r) {
        String phone = r.p("phone", "mobile"), code = r.p("code", "verifyCode");
        if (code == null) code = r.p("smsCode");
        String[] sent = phone == null ? null : sms.get(phone);
        if (sent == null || !sent[0].equals(code)) throw new ApiError(BAD_REQUEST, "验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > setting("smsCodeSeconds") * 1000L) throw new ApiError(BAD_REQUEST, "验证码已过期");
        sms.remove(phone);
        User u = byPhone.get(phone);
        if (u == null) {
            u = newUser(false);
            u.phone = phone;
            u.isNew = true;
            byPhone.put(phone, u);
        } else u.isNew = false;
        u.deviceId = r.h("deviceId");
        return loginAnswer(u, 2);
    }

    // ---------------------------------------------------------------- dramas

    private List<JSONObject> dramas() { return data.getJSONArray("dramas").toJavaList(JSONObject.class); }

    private JSONObject drama(String id) {
        return dramas().stream().filter(d -> d.getString("id").equals(id)).findFirst().orElseThrow(() -> new ApiError(NO_DRAMA, "该剧已下架"));
    }

    private JSONObject category(int id) {
        return data.getJSONArray("categories").toJavaList(JSONObject.class).stream().filter(c -> c.getIntValue("id") == id).findFirst().orElse(new JSONObject());
    }

    private TreeSet<Integer> unlocked(User u, JSONObject d) { return u.unlocked.computeIfAbsent(d.getLong("id"), k -> new TreeSet<>()); }

    private boolean open(User u, JSONObject d, int ep) {
        return ep <= d.getIntValue("free") || u != null && (unlocked(u, d).contains(ep) || u.member && d.getIntValue("unlockType") == 2);
    }

    private int firstLocked(User u, JSONObject d) {
        for (int e = 1; e <= d.getIntValue("total"); e++) if (!open(u, d, e)) return e;
        return 0;
    }

    static String range(int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i <= to; i++) sb.append(i == from ? "" : ",").append(i);
        return sb.toString();
    }

    /** DramaApiBean of a drama as this user sees it. */
    private JSONObject apiBean(JSONObject d, User u, boolean detail) {
        long id = d.getLongValue("id");
        int total = d.getIntValue("total"), type = d.getIntValue("unlockType");
        JSONObject b = new JSONObject(true);
        b.put("videoId", String.valueOf(id));
        b.put("videoSourceCode", d.getString("source"));
        b.put("videoTitle", d.getString("title"));
        b.put("videoImg", img("cover-" + id));
        b.put("videoTag", category(d.getIntValue("cat")).getString("title"));
        b.put("videoType", category(d.getIntValue("cat")).getString("title"));
        b.put("viewCounts", d.getLongValue("views"));
        b.put("introduce", d.getString("desc"));
        b.put("videoStatus", d.getIntValue("status"));
        b.put("videoTotal", total);
        b.put("videoFreeEpisode", d.getIntValue("free"));
        b.put("unlockEpisodeCount", d.getIntValue("unlockCount"));
        b.put("unlockPopupType", type);
        b.put("videoAllEpisodeNoList", range(1, total));
        if (u != null) {
            String had = unlocked(u, d).stream().map(String::valueOf).collect(Collectors.joining(","));
            b.put("videoHadUnlockEpisode", had);
            b.put("videoHadUnlockEpisodeEncode", Base64.getEncoder().encodeToString((had + "@@" + u.id).getBytes(StandardCharsets.UTF_8)));
            b.put("videoWatchedEpisode", u.watched.getOrDefault(id, new TreeSet<>()).stream().map(String::valueOf).collect(Collectors.joining(",")));
            b.put("videoUserFavoriteFlag", u.favorites.contains(id) ? 1 : 0);
            long[] h = u.history.get(id);
            b.put("videoDataCollectNo", h == null ? 1 : (int) h[0]);
            b.put("watchLastSeconds", h == null ? 0 : h[1]);
        }
        if (!detail) return b;
        int next = u == null ? d.getIntValue("free") + 1 : firstLocked(u, d);
        int count = Math.max(1, d.getIntValue("unlockCount"));
        JSONObject ad = new JSONObject(true);
        ad.put("title", "解锁剧集");
        ad.put("content", "观看一段广告即可解锁" + count + "集");
        ad.put("dialogType", "1");
        ad.put("advType", "1");
        ad.put("memberJumpFlag", "0");
        ad.put("memberJumpUrl", page("member"));
        ad.put("unlockButtonItemVoList", List.of(Map.of("name", "看广告解锁", "type", 1, "chooseFlag", 1),
                Map.of("name", "开通会员全剧免费", "type", 2, "jumpUrl", page("member"), "chooseFlag", 0)));
        b.put("advUnlockPopupBeforeVo", ad);
        if (type == 3 && u != null && next > 0) {
            int price = d.getIntValue("price") * Math.min(count, total - next + 1);
            JSONObject buy = new JSONObject(true);
            buy.put("topContent", "余额：" + u.coins + "金币");
            buy.put("descContent", "解锁后可永久观看");
            buy.put("totalPrice", String.valueOf(price));
            buy.put("centerTitle", "解锁第" + next + "集");
            buy.put("autoUnlockFlag", u.autoUnlock.getOrDefault(id, 0));
            buy.put("moneyEnoughFlag", u.coins >= price ? 1 : 0);
            buy.put("rechargeUrl", page("recharge"));
            b.put("buyPopupConfigDto", buy);
        }
        b.put("memberUnlockPopupVo", Map.of("bgImg", img("member-bg"), "tipContent", "本集为会员内容，开通会员即可观看",
                "buttonImage", img("member-button"), "jumpUrl", page("member")));
        b.put("videoBannerAdvConfigDto", Map.of("limitInsertSecond", 60, "firstInsertSecond", 30, "playSecond", 30));
        return b;
    }

    private List<JSONObject> listed(String sources) {
        Set<String> src = sources == null ? null : Set.of(sources.split(","));
        return dramas().stream().filter(d -> !unshelved.contains(d.getLong("id")) && (src == null || src.contains(d.getString("source")))).collect(Collectors.toList());
    }

    private JSONObject page(Req r, List<JSONObject> all) {
        int n = Math.max(1, r.i("pageNum", 1)), size = Math.max(1, r.i("pageSize", 20));
        User u = caller(r);
        List<JSONObject> list = all.stream().skip((long) (n - 1) * size).limit(size).map(d -> apiBean(d, u, false)).collect(Collectors.toList());
        return new JSONObject(Map.of("list", list));
    }

    /** A drama in the review screens' form (ReviewDramaDetailBean); the star (of 5) grows with the views. */
    private JSONObject reviewBean(JSONObject d) {
        JSONObject o = new JSONObject(true);
        o.put("id", d.getString("id"));
        o.put("videoId", d.getString("id"));
        o.put("videoTitle", d.getString("title"));
        o.put("videoImg", img("cover-" + d.getString("id")));
        o.put("videoType", category(d.getIntValue("cat")).getString("title"));
        o.put("videoSourceCode", d.getString("source"));
        o.put("totalSet", d.getString("total"));
        o.put("isCompleted", d.getIntValue("status"));
        o.put("star", String.valueOf(Math.min(50, 30 + d.getLongValue("views") / 10000) / 10.0));
        o.put("viewNum", d.getString("views"));
        o.put("introduce", d.getString("desc"));
        return o;
    }

    private List<JSONObject> search(String keyword, List<JSONObject> all) {
        return all.stream().filter(d -> (d.getString("title") + d.getString("desc") + category(d.getIntValue("cat")).getString("title")).contains(keyword)).collect(Collectors.toList());
    }

    /** A drama in the form the drama SDK stand-ins read. */
    private JSONObject sdkDrama(JSONObject d) {
        long id = d.getLongValue("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("title", d.getString("title"));
        o.put("coverImage", img("cover-" + id));
        o.put("desc", d.getString("desc"));
        o.put("type", category(d.getIntValue("cat")).getString("title"));
        o.put("categoryId", d.getString("cat"));
        o.put("total", d.getIntValue("total"));
        o.put("status", 1 - d.getIntValue("status")); // the app's DramaBean meaning: 0 finished, 1 ongoing (data.json: 1 finished)
        List<Object> eps = new ArrayList<>();
        for (int e = 1; e <= d.getIntValue("total"); e++)
            eps.add(Map.of("index", e, "videoUrl", base + "media/video.mp4?id=" + id + "&ep=" + e + "&d=" + d.getIntValue("duration"), "duration", d.getIntValue("duration")));
        o.put("episodes", eps);
        o.put("freeCount", d.getIntValue("free"));
        return o;
    }

    private Object buyEpisode(Req r) {
        User u = user(r);
        JSONObject d = drama(r.need("watchDramaId"));
        if (d.getIntValue("unlockType") != 3) throw new ApiError(BAD_REQUEST, "该剧不支持金币解锁");
        int from = r.i("unLockIndex", 0), total = d.getIntValue("total");
        if (from < 1 || from > total) throw new ApiError(BAD_REQUEST, "集数不正确");
        List<Integer> eps = new ArrayList<>();
        for (int e = from; e < from + Math.max(1, d.getIntValue("unlockCount")) && e <= total; e++) if (!open(u, d, e)) eps.add(e);
        int cost = d.getIntValue("price") * eps.size();
        if (u.coins < cost) throw new ApiError(NOT_ENOUGH_COINS, "金币不足，请充值");
        u.coins -= cost;
        unlocked(u, d).addAll(eps);
        if (r.p("autoUnlockFlag") != null) u.autoUnlock.put(d.getLong("id"), "1".equals(r.p("autoUnlockFlag")) ? 1 : 0);
        return Map.of("unlockEpisodes", eps, "costCoin", cost, "coinTotal", u.coins);
    }

    // ---------------------------------------------------------------- ad orders

    private Order newOrder(Req r, String bizParams, String adPrimeId, String adType) {
        Order o = new Order();
        o.orderNo = "AO" + (nextOrder++);
        o.extra = "ex" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        o.userId = user(r).id;
        o.bizParams = bizParams;
        o.adPrimeId = adPrimeId;
        o.adType = adType;
        orders.put(o.orderNo, o);
        orders.put(o.extra, o);
        return o;
    }

    private Order order(String key) {
        Order o = key == null ? null : orders.get(key);
        if (o == null) throw new ApiError(BAD_REQUEST, "订单不存在");
        return o;
    }

    /** Verifies an ad order; a verified order unlocks the episodes named by its bizParams, or pays the ad reward in coins. */
    private Object adComplete(Req r) {
        Order o = r.p("orderNo") != null ? order(r.p("orderNo")) : order(r.p("extra"));
        User u = user(r);
        if (o.userId != u.id) throw new ApiError(BAD_REQUEST, "订单不属于当前用户");
        if (o.done) throw new ApiError(BAD_REQUEST, "订单已完成");
        String err = r.p("errorCode");
        // the app sends a missing code as "null"; GroMore reports no error as 0 or 20000
        if (err != null && !List.of("", "null", "0", "20000").contains(err)) throw new ApiError(BAD_REQUEST, "广告未完成：" + r.p("errorMsg"));
        Map<String, String> biz = new HashMap<>();
        if (o.bizParams != null) for (String kv : o.bizParams.split("@")) {
            int i = kv.indexOf('=');
            if (i > 0) biz.put(kv.substring(0, i), kv.substring(i + 1));
        }
        JSONObject g = new JSONObject(true);
        g.put("orderNo", o.orderNo);
        g.put("transId", r.p("transId") != null ? r.p("transId") : "T" + o.orderNo);
        Map<String, String> extraMap = new HashMap<>();
        if (biz.get("videoId") != null) {
            JSONObject d = drama(biz.get("videoId"));
            if (d.getIntValue("unlockType") != 1) throw new ApiError(BAD_REQUEST, "该剧不支持广告解锁");
            int want = parseInt(biz.get("loginUnlockEpisode"), 0), from = want > 0 && !open(u, d, want) ? want : firstLocked(u, d);
            List<Integer> eps = new ArrayList<>();
            for (int e = from; from > 0 && e <= d.getIntValue("total") && eps.size() < Math.max(1, d.getIntValue("unlockCount")); e++)
                if (!open(u, d, e)) eps.add(e);
            unlocked(u, d).addAll(eps);
            String tip = eps.isEmpty() ? "剧集已解锁" : "已成功解锁第" + eps.stream().map(String::valueOf).collect(Collectors.joining("、")) + "集";
            u.unlockTip.put(d.getLong("id"), tip);
            extraMap.put("videoId", biz.get("videoId"));
            extraMap.put("unlockEpisodes", eps.stream().map(String::valueOf).collect(Collectors.joining(",")));
            g.put("quantity", "0");
        } else {
            u.coins += setting("adRewardCoin");
            g.put("quantity", String.valueOf(setting("adRewardCoin")));
        }
        o.done = true;
        g.put("cashTotal", "0.00");
        g.put("extraMap", extraMap);
        return g;
    }

    // ---------------------------------------------------------------- helpers

    private int setting(String k) { return data.getJSONObject("settings").getIntValue(k); }

    static int parseInt(String s, int def) { try { return Integer.parseInt(s); } catch (Exception e) { return def; } }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static String time(long t) { return t == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    private String img(String name) { return base + "media/img/" + name + ".png"; }

    private String page(String p) { return base + "h5/" + p; }

    private List<JSONObject> list(String k) { return data.getJSONArray(k).toJavaList(JSONObject.class); }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? parseInt(x[i], 0) : 0, i < y.length ? parseInt(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private JSONObject resource(JSONObject src, String idPrefix, int i) {
        JSONObject o = new JSONObject(true);
        o.put("resourceId", idPrefix + i);
        o.put("name", src.getString("title"));
        o.put("image", img(idPrefix + i));
        o.put("protocol", src.getString("linkUrl"));
        return o;
    }

    private JSONObject showcase(String pageCode) {
        List<JSONObject> all = new ArrayList<>();
        List<JSONObject> banners = list("banners");
        for (int i = 0; i < banners.size(); i++)
            if (banners.get(i).getString("pageCode").equals(pageCode)) all.add(resource(banners.get(i), "banner", i));
        if (all.isEmpty()) return null;
        int half = (all.size() + 1) / 2;
        JSONObject o = new JSONObject(true);
        o.put("totalList", all);
        o.put("upAppResourceImageList", all.subList(0, half));
        o.put("downAppResourceImageList", all.subList(half, all.size()));
        return o;
    }

    private Object media(Req r) {
        if (r.path.equals("media/video.mp4")) return new Raw(200, "video/mp4", mp4(parseInt(r.q.get("d"), 60)));
        if (!r.path.startsWith("media/img/") || !r.path.endsWith(".png")) return Raw.html(404, "not found");
        String name = r.path.substring(10, r.path.length() - 4);
        boolean cover = name.startsWith("cover");
        // Each image is one flat colour taken from a hash of its name, so a name always gets the
        // same colour; covers are 90 by 120 and all others 64 by 64. A real content server sends
        // actual pictures here.
        BufferedImage im = new BufferedImage(cover ? 90 : 64, cover ? 120 : 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < im.getWidth(); x++) for (int y = 0; y < im.getHeight(); y++) im.setRGB(x, y, c.getRGB());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(im, "png", out);
            return new Raw(200, "image/png", out.toByteArray());
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** A placeholder MP4: an ftyp box and a movie header of the given length, with no tracks. */
    static byte[] mp4(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(140);
        b.putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp41".getBytes());
        b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000)
                .putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    private Raw html(String title, String body) {
        return Raw.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    private Raw payPage(String title, List<String> items) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (String s : items) sb.append("<li>").append(s).append("</li>");
        return html(title, sb + "</ul><button onclick=\"document.getElementById('m').innerText='支付暂未开通，未完成购买'\">立即支付</button><p id=\"m\"></p>");
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Function<Req, Object> f) { routes.put(path, f); }

    private void routes() {
        // content
        on("api/video/categorys", r -> {
            List<JSONObject> cats = new ArrayList<>();
            for (JSONObject c : list("categories")) {
                JSONObject o = new JSONObject(true);
                o.put("id", c.getIntValue("id"));
                o.put("title", c.getString("title"));
                o.put("showType", 1);
                o.put("videoSourceCode", c.getString("source"));
                o.put("thirdKeywords", c.getString("title"));
                o.put("styleCode", c.getString("style"));
                o.put("weight", String.valueOf(100 - cats.size()));
                o.put("drawAdFlag", "1");
                o.put("icon", img("tab-" + c.getIntValue("id")));
                cats.add(o);
            }
            return Map.of("categoryList", cats);
        });
        on("api/video/categoryVideoList", r -> {
            String cat = r.p("videoCategoryId", "categoryId");
            return page(r, listed(r.p("sourceCode")).stream().filter(d -> cat == null || d.getString("cat").equals(cat)).collect(Collectors.toList()));
        });
        on("api/video/reviewCategoryVideoList", r -> {
            String cat = r.p("videoCategoryId");
            int n = Math.max(1, r.i("pageNum", 1)), size = Math.max(1, r.i("pageSize", 20));
            return Map.of("list", listed(null).stream().filter(d -> cat == null || d.getString("cat").equals(cat))
                    .skip((long) (n - 1) * size).limit(size).map(this::reviewBean).collect(Collectors.toList()));
        });
        on("api/video/reviewVideoDetail", r -> reviewBean(drama(r.need("id"))));
        on("api/video/searchList", r -> {
            String kw = r.p("videoTitle", "searchKey");
            if (kw != null) searchCounts.merge(kw, 1, Integer::sum);
            return page(r, kw == null ? List.of() : search(kw, listed(r.p("sourceCode"))));
        });
        on("api/video/recommendList", r -> {
            User u = caller(r);
            return listed(r.p("sourceCode")).stream().sorted(Comparator.comparingLong((JSONObject d) -> -d.getLongValue("views")))
                    .limit(data.getJSONObject("search").getIntValue("recommendPageSize")).map(d -> apiBean(d, u, false)).collect(Collectors.toList());
        });
        on("api/video/getImgModifiedVideoMap", r -> listed(null).stream().map(d -> {
            JSONObject o = new JSONObject(true);
            o.put("videoId", d.getString("id"));
            o.put("videoType", category(d.getIntValue("cat")).getString("title"));
            o.put("videoTitle", d.getString("title"));
            o.put("videoImg", img("cover-" + d.getString("id")));
            o.put("videoSourceCode", d.getString("source"));
            o.put("videoTotal", d.getIntValue("total"));
            return o;
        }).collect(Collectors.toList()));
        on("api/video/uploadVideoDatas", r -> {
            Object body = r.raw.isBlank() ? null : JSON.parse(r.raw);
            reports.add(new JSONObject(Map.of("kind", "upload", "body", String.valueOf(body))));
            return Map.of("received", body instanceof JSONArray a ? a.size() : body instanceof JSONObject o ? o.size() : 0);
        });
        on("api/video/videoLockErrorReport", r -> {
            reports.add(new JSONObject(Map.of("kind", "lockError", "videoId", String.valueOf(r.p("videoId")), "errorMsg", String.valueOf(r.p("errorMsg")))));
            return Map.of("reports", reports.size());
        });
        on("api/video/updateVideoUnshelved", r -> {
            unshelved.add(drama(r.need("dramaId")).getLong("id"));
            return Map.of("unshelved", unshelved.size());
        });
        on("api/userVideo/videoDetailsV4", r -> {
            User u = user(r);
            JSONObject d = drama(r.need("id"));
            if (unshelved.contains(d.getLong("id"))) throw new ApiError(NO_DRAMA, "该剧已下架");
            JSONObject b = apiBean(d, u, true);
            if ("1".equals(r.p("advUnlockSuccessFlag"))) {
                String tip = u.unlockTip.get(d.getLong("id"));
                b.put("unlockSuccessTip", tip);
                // after a verified ad the unlock dialog is the success dialog (dialogType 2): play on, or watch one more ad
                JSONObject done = new JSONObject(true);
                done.put("title", "解锁成功");
                done.put("content", tip);
                done.put("dialogType", "2");
                done.put("unlockButtonItemVoList", List.of(Map.of("name", "继续观看", "type", 3, "chooseFlag", 1), Map.of("name", "再看一个广告", "type", 1, "chooseFlag", 0)));
                b.put("advUnlockPopupBeforeVo", done);
            }
            return b;
        });
        on("api/userVideo/startWatchVideoV3", r -> {
            User u = user(r);
            JSONObject d = drama(r.need("watchDramaId"));
            long id = d.getLongValue("id");
            long[] h = u.history.remove(id);
            int ep = r.i("watchDramaNo", 1);
            u.history.put(id, new long[]{ep, h != null && h[0] == ep ? h[1] : 0, System.currentTimeMillis()});
            return Map.of("stopRenderAdFlag", u.member ? 0 : 1);
        });
        on("api/userVideo/overWatchVideoV3", r -> {
            User u = user(r);
            JSONObject d = drama(r.need("watchDramaId"));
            long id = d.getLongValue("id");
            int ep = r.i("watchDramaNo", 1);
            u.watched.computeIfAbsent(id, k -> new TreeSet<>()).add(ep);
            u.history.remove(id);
            u.history.put(id, new long[]{ep, r.i("watchDramaDuration", 0), System.currentTimeMillis()});
            return Map.of("watchedEpisodes", u.watched.get(id));
        });
        on("api/userVideo/buyVideoEpisode", this::buyEpisode);
        on("api/userVideo/updateFavorite", r -> {
            User u = user(r);
            long id = drama(r.need("videoIds")).getLongValue("id");
            boolean added = u.favorites.add(id) || !u.favorites.remove(id);
            return Map.of("videoUserFavoriteFlag", added ? 1 : 0);
        });
        on("api/userVideo/getVideoHistoryLast", r -> {
            User u = caller(r);
            if (u == null || u.history.isEmpty()) return null;
            Map.Entry<Long, long[]> last = null;
            for (Map.Entry<Long, long[]> e : u.history.entrySet()) last = e;
            JSONObject d = drama(String.valueOf(last.getKey()));
            JSONObject o = new JSONObject(true);
            o.put("userId", String.valueOf(u.id));
            o.put("videoId", last.getKey());
            o.put("videoCurrentEpisode", String.valueOf(last.getValue()[0]));
            o.put("videoCurrentTime", String.valueOf(last.getValue()[1]));
            o.put("updatedAt", time(last.getValue()[2]));
            o.put("videoImg", img("cover-" + last.getKey()));
            o.put("videoSourceCode", d.getString("source"));
            o.put("videoStatus", d.getString("status"));
            o.put("videoTitle", d.getString("title"));
            o.put("videoTotal", d.getString("total"));
            o.put("videoType", "0");
            o.put("videoUnlockEpisode", d.getIntValue("free") + unlocked(u, d).size());
            return o;
        });
        on("api/userVideo/nonmemberPlayScreen", r -> user(r).member ? null : Map.of("playFlag", data.getJSONObject("settings").getString("closePagePlayFlag")));
        on("api/article/list", r -> list("articles").stream().filter(a -> a.getString("type").equals(r.p("type")))
                .map(a -> Map.of("id", a.getIntValue("id"), "title", a.getString("title"), "content", a.getString("content"), "image", img("article-" + a.getIntValue("id"))))
                .collect(Collectors.toList()));

        // search
        on("api/videoSearch/searchConfigData", r -> {
            JSONObject s = data.getJSONObject("search");
            List<String> words = new ArrayList<>(s.getJSONArray("hotWords").toJavaList(String.class));
            words.sort(Comparator.comparingInt((String w) -> -searchCounts.getOrDefault(w, 0)));
            return Map.of("recommendPageSize", s.getIntValue("recommendPageSize"), "thirdKeywords", String.join(",", words),
                    "videoSourceCode", data.getJSONObject("vip").getString("source"), "guessUserLikeSearch", words);
        });
        on("api/videoSearch/searchRecommendConfigData", r -> Map.of("frequency", data.getJSONObject("search").getIntValue("frequency"),
                "list", data.getJSONObject("search").getJSONArray("hints")));

        // users
        on("api/login/sendPhoneLoginVerifyCode", this::sendSms);
        on("api/login/loginByPhoneVerify", this::smsLogin);
        // One-tap and WeChat login always answer BAD_REQUEST, so an SMS code is the only way into
        // a phone account, where a real backend would log the user in.
        on("api/login/userLoginByPhoneAuto", r -> { throw new ApiError(BAD_REQUEST, "一键登录不可用，请使用短信验证码登录"); });
        on("api/login/userLoginByWechat", r -> { throw new ApiError(BAD_REQUEST, "微信登录不可用：授权已取消"); });
        on("api/login/getWechatConfig", r -> Map.of("appId", data.getJSONObject("thirdService").getString("wxAppId"), "appSecret", ""));
        on("api/appUser/getUserInfo", r -> userInfo(user(r)));
        on("api/login/logOut", r -> {
            User u = caller(r);
            if (u != null && !u.guest) tokens.values().removeIf(x -> x == u);
            return userInfo(guest(r.h("deviceId")));
        });
        on("api/login/cancel", r -> {
            User u = caller(r);
            if (u == null || u.guest) throw new ApiError(BAD_REQUEST, "请先登录");
            u.status = 2;
            byPhone.remove(u.phone);
            issueToken(u);
            tokens.values().removeIf(x -> x == u);
            return Map.of("cancelFlag", "3");
        });
        on("api/login/checkUserAccount", r -> {
            User u = caller(r);
            if (u == null || u.guest) throw new ApiError(BAD_REQUEST, "请先登录");
            return Map.of("status", "1", "cancelFlag", "0", "delayDay", "7", "loginFlag", "1", "message", u.name);
        });
        on("api/appUser/saveUserPrivacySwitchConfig", r -> {
            User u = user(r);
            u.notify = r.i("messageNotifyFlag", u.notify);
            u.recommend = r.i("personalRecommendationFlag", u.recommend);
            return "messageNotifyFlag=" + u.notify + ",personalRecommendationFlag=" + u.recommend;
        });
        on("api/member/userMemberInfo", r -> {
            User u = user(r);
            JSONObject o = new JSONObject(true);
            o.put("memberType", u.member ? 1 : 0);
            o.put("textColor", "#FFE3B0");
            o.put("bgImgUrl", img("member-card"));
            o.put("nameImgUrl", img("member-name"));
            o.put("bgLinkUrl", page("member"));
            o.put("buttonText", u.member ? "续费" : "立即开通");
            o.put("buttonTextColor", "#5A3A12");
            o.put("buttonLinkUrl", page("member"));
            o.put("describeText", u.member ? "会员权益生效中" : "开通会员，全部短剧免费看");
            return o;
        });
        on("api/appDevice/deviceReportV2", r -> {
            String device = r.p("deviceId") != null ? r.p("deviceId") : r.h("deviceId");
            User g = guest(device);
            return toJson(Map.of("user", userInfo(g), "registerTime", g.createdAt));
        });

        // config and resources
        on("api/globalConfig/getConfigInfo", r -> toJson(data.getJSONObject("config")));
        on("api/appFunctionSwitch/getFunctionSwitchList", r -> data.getJSONObject("switches"));
        on("api/ad/getAdIdConfigData", r -> data.getJSONObject("adIds"));
        on("api/sysConfig/getUrlConfigList", r -> list("agreements").stream().map(a -> {
            String url = page(a.getString("page") != null ? a.getString("page") : "agreement?code=" + a.getString("code"));
            return Map.of("type", a.getString("type"), "code", a.getString("code"), "url", url, "h5RawUrl", url);
        }).collect(Collectors.toList()));
        on("api/resourceData/footerNavigationData", r -> list("tabs").stream().peek(t -> {
            t.put("icon", img("tab-" + t.getString("tabName")));
            t.put("selectIcon", img("tab-" + t.getString("tabName") + "-on"));
        }).collect(Collectors.toList()));
        on("api/resourceData/getUserCenterFunc", r -> list("userCenterFunc").stream().peek(f -> {
            f.put("iconUrl", img("func-" + f.getString("itemCode")));
            if (f.getString("itemCode").equals("checkUpdate"))
                f.put("itemRightName", "v" + data.getJSONObject("settings").getJSONObject("latestVersion").getString("versionName"));
        }).collect(Collectors.toList()));
        on("api/resourceData/getVipPageParams", r -> Map.of("source", data.getJSONObject("vip").getString("source"),
                "thirdKeywords", data.getJSONObject("vip").getString("thirdKeywords"), "topImg", img("vip-top"), "titleImg", img("vip-title"),
                "titleBgImg", img("vip-title-bg"), "iconImg", img("vip-play")));
        on("api/resourceData/appResourceList", r -> {
            JSONObject sc = showcase(String.valueOf(r.p("pageCode")));
            JSONObject o = new JSONObject(true);
            o.put("bannerItem", sc == null ? null : Map.of("appResourceImageVoList", sc.get("totalList")));
            o.put("indexShowcaseItem", sc);
            return o;
        });
        on("api/resourceData/resourceDataIndexShowcase", r -> showcase(String.valueOf(r.p("pageCode"))));
        on("api/appDevice/getPreloadResource", r -> Map.of("delayLoadTime", 5,
                "preloadImgList", listed(null).stream().limit(3).map(d -> img("cover-" + d.getString("id"))).collect(Collectors.toList()),
                "webUrlList", List.of(page("member"), page("recharge"))));
        on("api/appDevice/attributeBizV2", r -> {
            String extra = r.p("extra");
            List<Object> jumps = new ArrayList<>();
            if (extra != null && extra.matches(".*dramaId=\\d+.*")) {
                String id = extra.replaceAll(".*dramaId=(\\d+).*", "$1");
                JSONObject d = drama(id);
                jumps.add(Map.of("id", "attr-" + id, "frequency", 4,
                        "linkUrl", "fullfun://app/DramaDetailActivity?dramaId=" + id + "&sourceType=" + d.getString("source")));
            }
            return jumps;
        });
        on("api/dialogData/versionUpgrade", r -> {
            JSONObject v = (JSONObject) data.getJSONObject("settings").getJSONObject("latestVersion").clone();
            if (compareVersion(r.h("appVersion"), v.getString("versionName")) >= 0) return null;
            v.put("upgradeFileUrl", page("download"));
            v.put("userPageUpgradeTipsFlag", 1);
            return v;
        });
        // The key pair and token are random strings and both endpoints are this server, not
        // credentials issued by a real storage token service.
        on("api/aliStsGet/getAppStsAccess", r -> Map.of("endPoint", base, "bucketName", "local", "appPoint", base,
                "accessKeyId", "LK" + Long.toHexString(random.nextLong()), "accessKeySecret", Long.toHexString(random.nextLong()),
                "securityToken", UUID.randomUUID().toString(), "tokenExpireTime", time(System.currentTimeMillis() + 3600_000), "fileDir", "upload/" + r.h("deviceId")));
        on("api/sysConfig/thirdServiceData", r -> {
            JSONObject all = data.getJSONObject("thirdService"), o = new JSONObject(true);
            String keys = r.p("keys");
            all.forEach((k, v) -> { if (keys == null || Arrays.asList(keys.split(",")).contains(k)) o.put(k, v); });
            return o;
        });
        on("api/awsLogTool/reportLog", r -> {
            reports.add(new JSONObject(Map.of("kind", "log", "logId", r.need("logId"), "logUrl", String.valueOf(r.p("logUrl")))));
            return r.p("logId");
        });
        on("api/awsLogTool/uploadCheck", r -> Map.of("uploadFlag", 0, "reported", reports.stream().filter(x -> "log".equals(x.get("kind"))).count()));
        on("api/dialogData/getDialogData", r -> {
            String pageCode = r.need("pageCode"), pos = r.need("positionCode");
            List<Object> dialogs = list("dialogs").stream().filter(d -> d.getString("pageCode").equals(pageCode) && d.getString("positionCode").equals(pos)).map(d -> {
                JSONObject o = new JSONObject(true);
                for (String k : List.of("type", "uniquenessCode", "frequency", "keepPopupFlag", "latterDialogHandle")) o.put(k, d.get(k));
                o.put(d.getString("type").equals("custom") ? "customModuleVo" : "routerModuleVo", Map.of("protocolUrl", page(d.getString("page"))));
                return o;
            }).collect(Collectors.toList());
            JSONObject o = new JSONObject(true);
            o.put("dialogList", dialogs);
            o.put("dialogPositionConfig", Map.of("pageCode", pageCode, "positionCode", pos));
            o.put("dialogLevel", 1);
            o.put("positionCode", pos);
            o.put("extendParams", r.p("extendParams"));
            return o;
        });
        on("api/moduleFloatConfig/getOpenFloatList", r -> list("floats").stream().filter(f -> f.getString("effectPage").equals(r.p("effectPage"))).map(f -> {
            JSONObject o = new JSONObject(true);
            o.putAll(f);
            o.remove("page");
            o.put("image", img("float-" + f.getString("resourceId")));
            o.put("protocol", f.getString("protocol") + URLEncoder.encode(page(f.getString("page")), StandardCharsets.UTF_8));
            return o;
        }).collect(Collectors.toList()));

        // ads
        on("api/order/orderPre", r -> {
            Order o = newOrder(r, r.p("bizParams"), r.need("adPrimeId"), r.p("advType"));
            return Map.of("extra", o.extra, "quantity", String.valueOf(o.bizParams != null && o.bizParams.contains("videoId=") ? 0 : setting("adRewardCoin")));
        });
        on("api/order/orderPreV2", r -> {
            String adId = r.need("adPrimeId");
            Order o = newOrder(r, r.p("bizParams"), adId, r.p("adType"));
            String name = data.getJSONObject("adIds").entrySet().stream().filter(e -> adId.equals(e.getValue())).map(Map.Entry::getKey).findFirst().orElse(adId);
            return Map.of("orderNo", o.orderNo, "adType", parseInt(o.adType, 1), "adPrimeId", adId, "adPrimeName", name);
        });
        on("api/order/orderAdInfo", r -> {
            boolean insert = "2".equals(r.p("bizAdType"));
            String adId = data.getJSONObject("adIds").getString(insert ? "insertUnlockShortPlay" : "rewardUnlockShortPlay");
            Order o = newOrder(r, r.p("bizParams"), adId, insert ? "2" : "1");
            return Map.of("adPrimeId", adId, "adType", insert ? 2 : 1, "extra", o.extra, "uniqueOrderId", o.orderNo,
                    "extraMap", Map.of("bizParams", String.valueOf(o.bizParams)));
        });
        on("api/order/callBack/orderCoinCallBackStart", r -> {
            Order o = order(r.p("extra"));
            o.shown = true;
            return Map.of("orderNo", o.orderNo, "shown", true);
        });
        on("api/order/adComplete", this::adComplete);
        on("api/order/adCompleteV2", this::adComplete);
        on("api/adcmm/aupec", r -> {
            if (!md5("aupecTimestamp=" + r.p("aupecTimestamp") + "&data=" + r.p("data")).equals(r.p("aupecKey")))
                throw new ApiError(SIGN_ERROR, "签名错误");
            reports.add(new JSONObject(Map.of("kind", "aupec", "key", String.valueOf(r.p("aupecKey")))));
            return "received " + r.p("aupecKey") + "@" + r.p("aupecTimestamp");
        });

        // install tracking and AB test (their own hosts and shapes)
        on("track_install", r -> {
            String device = r.q.getOrDefault("device_id", "");
            boolean isNew = installs.add(device);
            return Raw.json(Map.of("code", 200, "message", "success", "data", Map.of("device_id", device, "is_new", isNew ? 1 : 0)));
        });
        on("v1/init", r -> {
            String device = r.h("device-id");
            JSONObject groups = new JSONObject(true);
            StringBuilder exp = new StringBuilder();
            for (JSONObject t : list("abTests")) {
                List<String> g = t.getJSONArray("groups").toJavaList(String.class);
                String pick = g.get(Math.floorMod((device + t.getString("key")).hashCode(), g.size()));
                groups.put(t.getString("key"), Map.of("id", t.getString("key") + "-" + pick, "exp_key", t.getString("key"), "group_id", pick));
                exp.append(exp.length() == 0 ? "" : ",").append(t.getString("key")).append("-").append(pick);
            }
            groups.put("_exp", Map.of("id", exp.toString()));
            groups.put("_isol", Map.of("id", "isol-" + Math.floorMod(device.hashCode(), 2)));
            return Raw.json(Map.of("code", 200, "message", "success", "request_uri", "/v1/init", "data", groups));
        });

        // content service of the drama SDK stand-ins
        on("sdk/dramas", r -> {
            String src = r.need("source"), cat = r.p("category"), kw = r.p("keyword");
            int n = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("size", 20));
            List<JSONObject> all = dramas().stream().filter(d -> d.getString("source").equals(src)
                    && (cat == null || cat.equals(d.getString("cat")) || cat.equals(category(d.getIntValue("cat")).getString("title")))
                    && (kw == null || (d.getString("title") + d.getString("desc")).contains(kw))).collect(Collectors.toList());
            List<JSONObject> list = all.stream().skip((long) (n - 1) * size).limit(size).map(this::sdkDrama).collect(Collectors.toList());
            return Map.of("hasMore", (long) n * size < all.size(), "list", list);
        });
        on("sdk/drama", r -> {
            String src = r.need("source");
            List<JSONObject> out = new ArrayList<>();
            for (String id : r.need("ids").split(","))
                dramas().stream().filter(d -> d.getString("id").equals(id.trim()) && d.getString("source").equals(src)).findFirst().ifPresent(d -> out.add(sdkDrama(d)));
            return out;
        });

        // the Kuaishou ad SDK's position list, read by its dev tool (com.kwad.devTools): data is a JSON string
        on("rest/e/v3/open/sdk/posList", r -> r.p("appId") == null ? Raw.json(Map.of("result", 0, "errorMsg", "缺少 appId", "data", ""))
                : Raw.json(Map.of("result", 1, "errorMsg", "", "data", toJson(data.getJSONObject("kwadPosList")))));

        // web pages
        on("h5/agreement", r -> list("agreements").stream().filter(a -> a.getString("code").equals(r.q.get("code")) && a.getString("text") != null)
                .findFirst().map(a -> (Object) html(a.getString("title"), "<p>" + a.getString("text") + "</p>")).orElse(Raw.html(404, "没有这个协议")));
        on("h5/member", r -> payPage("开通会员", list("memberPlans").stream().map(p -> p.getString("name") + " ￥" + p.getString("price")).collect(Collectors.toList())));
        on("h5/recharge", r -> payPage("金币充值", list("coinPlans").stream().map(p -> p.getString("coins") + "金币 ￥" + p.getString("price")).collect(Collectors.toList())));
        on("h5/download", r -> html("下载新版本", "<p>请前往应用商店更新到 v"
                + data.getJSONObject("settings").getJSONObject("latestVersion").getString("versionName") + "</p>"));
    }
}
