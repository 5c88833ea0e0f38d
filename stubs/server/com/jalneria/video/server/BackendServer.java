// Stand-in for the app's own HTTP backend (the hosts of config/Config and the paths of
// network/HttpApi), which can't be reached here. It speaks the protocol of network/OkHttpManager
// (signed headers; answer {status, msg, data, buildID}) and computes every answer from seed.json
// and per-user state kept in memory. It binds 127.0.0.1 on the port of the system property
// jalneria.api (a free one if unset) and points jalneria.api and jalneria.web at itself.
package com.jalneria.video.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalneria.video.utils.SHA256Utils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {
    static final int PAGE = 6;
    static final String SEED = "stubs/server/com/jalneria/video/server/seed.json";
    private static BackendServer shared;
    public final JSONObject seed;
    public final String base;
    /** Headers of the last API request. */
    public volatile Headers lastHeaders;
    private final HttpServer http;
    private final String salt = UUID.randomUUID().toString();
    private final Map<String, User> bySign = new HashMap<>(), byKey = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<Integer, byte[]> avatars = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    static class User {
        int id, searchBatch;
        String sign, nickname = "", headimg = "", signature = "", sex = "", birthday = "";
        boolean login;
        long vipUntil;
        final LinkedHashSet<Integer> follows = new LinkedHashSet<>();
        final LinkedHashSet<String> likes = new LinkedHashSet<>(); // "vid:sequence"
        final Set<String> unlocked = new HashSet<>();
        final LinkedHashMap<Integer, JSONObject> traces = new LinkedHashMap<>();
    }

    static class Order {
        String num, payType;
        User user;
        JSONObject plan;
        long paidAt;
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** The one server of this class loader (HttpApi keeps the base it first read). */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) shared = new BackendServer();
        return shared;
    }

    public BackendServer() throws IOException {
        String api = System.getProperty("jalneria.api");
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", api == null ? 0 : Math.max(0, URI.create(api).getPort())), 0);
        } catch (BindException e) { // taken, e.g. by the server of another Robolectric sandbox
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        }
        http = server;
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("jalneria.api", base);
        System.setProperty("jalneria.web", base);
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8).replace("{host}", base));
        for (Object d : seed.getJSONArray("dramas")) seed.getJSONObject("drama_defaults").forEach(((JSONObject) d)::putIfAbsent);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend stand-in at " + new BackendServer().base);
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last "sent" to this phone. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The number of the order made last. */
    public synchronized String lastOrder() {
        String last = null;
        for (String num : orders.keySet()) last = num;
        return last;
    }

    /** The payment provider's confirmation: marks an order paid and extends the buyer's VIP. */
    public synchronized void markPaid(String orderNum) {
        Order o = orders.get(orderNum);
        if (o.paidAt == 0) addVip(o.user, o.plan.getIntValue("vip_time"));
        o.paidAt = System.currentTimeMillis();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JSONObject res = new JSONObject().fluentPut("status", 0).fluentPut("msg", "success");
        int code = 200;
        try {
            if (path.matches("/(media|avatar|mobile|download)/.*")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> p = params(ex);
            Headers h = lastHeaders = ex.getRequestHeaders();
            String ts = String.valueOf(h.getFirst("Timestamp"));
            if (!ts.matches("\\d{1,12}") || Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(ts)) > 300
                    || !SHA256Utils.generateSignature(ts).equals(h.getFirst("Authorization"))) throw new Fail(401, "签名错误");
            synchronized (this) {
                res.put("data", route(path, p, h, bySign.get(String.valueOf(h.getFirst("sign")))));
            }
        } catch (Fail f) {
            code = f.status == 401 ? 401 : 200;
            res.fluentPut("status", f.status).fluentPut("msg", f.getMessage());
        } catch (RuntimeException e) {
            res.fluentPut("status", 1).fluentPut("msg", "参数错误: " + e);
        }
        res.put("buildID", seed.getJSONObject("config").getIntValue("buildID"));
        send(ex, code, "application/json; charset=utf-8", JSON.toJSONString(res).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String path, Map<String, String> p, Headers h, User u) {
        JSONArray done = new JSONArray(); // what actions answer; the app checks for "[]"
        switch (path) {
            case "/app/config": return seed.getJSONObject("config");
            case "/theater/config": return seed.getJSONObject("theater");
            case "/user/login": {
                String device = JSON.parseObject(h.getFirst("X-Common-Params")).getString("DeviceId");
                User known = device == null || device.isEmpty() ? null : byKey.get("device:" + device);
                if (known != null && known.login) known = null; // after a log-out the device is a guest again
                JSONObject o = new JSONObject().fluentPut("is_new", known == null ? 1 : 0);
                if (known == null) {
                    known = newUser();
                    if (device != null && !device.isEmpty()) byKey.put("device:" + device, known);
                }
                return o.fluentPut("sign", known.sign);
            }
            case "/user/info": return info(need(u));
            case "/user/login/mobile": return login("mobile:" + req(p, "token"), u, "", "");
            case "/user/login/wechat":
                return login("wechat:" + (p.getOrDefault("unionid", "").isEmpty() ? req(p, "openid") : p.get("unionid")), u, p.get("nickname"), p.get("headimg"));
            case "/user/sms/send": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1[3-9]\\d{9}")) throw new Fail(1, "手机号格式错误");
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return done;
            }
            case "/user/login/code": {
                String phone = req(p, "phone");
                if (!req(p, "code").equals(smsCodes.get(phone))) throw new Fail(1, "验证码错误");
                smsCodes.remove(phone);
                return login("phone:" + phone, u, "用户" + phone.substring(phone.length() - 4), "");
            }
            case "/user/delete": {
                User me = need(u);
                bySign.remove(me.sign);
                byKey.values().removeIf(x -> x == me);
                return done;
            }
            case "/user/avatar": {
                User me = need(u);
                avatars.put(me.id, req(p, "file").getBytes(StandardCharsets.ISO_8859_1));
                return me.headimg = base + "/avatar/" + me.id + "?v=" + System.currentTimeMillis();
            }
            case "/user/profile": {
                User me = need(u);
                me.nickname = p.getOrDefault("nickname", me.nickname);
                me.signature = p.getOrDefault("signature", me.signature);
                me.sex = p.getOrDefault("sex", me.sex);
                me.birthday = p.getOrDefault("birthday", me.birthday);
                return done;
            }
            case "/user/buttons": return seed.getJSONArray("buttons");
            case "/theater/categories": return seed.getJSONArray("categories");
            case "/theater/banners": {
                int cate = num(p, "id", 0);
                return seed.getJSONArray("banners").stream().filter(b -> cate == 0 || ((JSONObject) b).getIntValue("category_id") == cate).collect(Collectors.toList());
            }
            case "/theater/vip/list": return items(page(sorted(inCate(p, "category_id", d -> d.getIntValue("vip") == 1), "views"), p), u);
            case "/theater/list": return items(page(sorted(inCate(p, "id", d -> true), "views"), p), u);
            case "/teen/list": return items(page(sorted(inCate(p, "id", d -> d.getIntValue("teen") == 1), "views"), p), u);
            case "/theater/more": return items(page(sorted(inCate(p, "id", d -> true), "date"), p), u);
            case "/theater/new": {
                JSONArray out = new JSONArray();
                for (JSONObject l : seed.getJSONArray("new_lists").toJavaList(JSONObject.class)) {
                    out.add(section(l.getString("title"), limit(sorted(inCate(p, "id", d -> l.getString("flag").equals(d.getString("flags"))), "date")), u));
                }
                return out;
            }
            case "/theater/rank": {
                String[] keys = {"views", "views", "likes", "follows", "date"}; // by rank type of the theater config
                int type = num(p, "type", 0);
                return items(page(sorted(inCate(p, "category_id", d -> true), keys[type > 0 && type < keys.length ? type : 0]), p), u);
            }
            case "/home/vip": {
                JSONArray out = new JSONArray();
                List<JSONObject> vip = inCate(p, "category_id", d -> d.getIntValue("vip") == 1);
                for (JSONObject l : seed.getJSONArray("vip_lists").toJavaList(JSONObject.class)) {
                    List<Integer> ids = l.getJSONArray("ids").toJavaList(Integer.class);
                    out.add(section(l.getString("title"), vip.stream().filter(d -> ids.contains(d.getIntValue("id"))).collect(Collectors.toList()), u));
                }
                return out;
            }
            case "/home/vip/more": return section(seed.getString("vip_more_title"), page(sorted(inCate(p, "category_id", d -> d.getIntValue("vip") == 1), "views"), p), u);
            case "/home/sections": {
                JSONArray out = new JSONArray();
                for (JSONObject s : page(seed.getJSONArray("sections").toJavaList(JSONObject.class), p)) {
                    List<JSONObject> list = sectionDramas(s);
                    out.add(section(s.getString("title"), limit(list), u).fluentPut("id", s.get("id")).fluentPut("icon", s.get("icon")).fluentPut("is_more", list.size() > PAGE ? 1 : 0));
                }
                return out;
            }
            case "/home/sections/more": {
                JSONObject s = find(seed.getJSONArray("sections"), num(p, "id", 0));
                return section(s.getString("title"), page(sectionDramas(s), p), u);
            }
            case "/search/hot": { // a new batch on each call ("换一批")
                List<JSONObject> all = sorted(dramas(), "views"), out = new ArrayList<>();
                int batch = u == null ? 0 : u.searchBatch++;
                for (int i = 0; i < Math.min(PAGE, all.size()); i++) out.add(all.get((batch * PAGE + i) % all.size()));
                return items(out, u);
            }
            case "/search": {
                String key = req(p, "key").trim();
                return items(dramas().stream().filter(d -> (d.getString("title") + d.getString("tags") + d.getString("performer") + d.getString("description")).contains(key)).collect(Collectors.toList()), u);
            }
            case "/search/guess": // liked most among those the user neither follows nor watched
                return items(limit(sorted(dramas().stream().filter(d -> u == null || !u.follows.contains(d.getIntValue("id")) && !u.traces.containsKey(d.getIntValue("id"))).collect(Collectors.toList()), "likes")), u);
            case "/recommend":
            case "/recommend/hs": { // the feed: each drama with the episode to watch next; its pages count from 0
                JSONArray out = new JSONArray();
                p.put("page", String.valueOf(num(p, "page", 0) + 1));
                for (JSONObject d : page(sorted(dramas(), "views"), p)) {
                    JSONObject trace = u == null ? null : u.traces.get(d.getIntValue("id"));
                    JSONObject e = episode(d, trace == null ? 1 : trace.getIntValue("sequence"), u, false);
                    out.add(item(d, u).fluentPut("video_episode", e).fluentPut("is_like", e.get("is_like")));
                }
                return out;
            }
            case "/drama/detail":
            case "/teen/detail": {
                JSONObject d = drama(num(p, "id", 0));
                if (path.startsWith("/teen") && d.getIntValue("teen") != 1) throw new Fail(1, "青少年模式下不可观看");
                JSONObject o = item(d, u).fluentPut("ad_num", String.valueOf(d.get("ad_num"))).fluentPut("video_episode", episodes(d, 1, 999, u, path.startsWith("/teen")));
                if (p.containsKey("sequence")) o.put("trace", trace(d.getIntValue("id"), num(p, "sequence", 1), 0));
                return o;
            }
            case "/drama/episodes": { // a drama's episodes, or (by an episode id) that episode and the next two
                int id = num(p, "id", 0);
                return id < 1000 ? episodes(drama(id), 1, 999, u) : episodes(drama(id / 1000), id % 1000, id % 1000 + 2, u);
            }
            case "/teen/episode": { // the episode asked for and the next two
                int id = num(p, "id", 0);
                JSONObject d = drama(id / 1000);
                if (d.getIntValue("teen") != 1) throw new Fail(1, "青少年模式下不可观看");
                return episodes(d, id % 1000, id % 1000 + 2, u, true);
            }
            case "/drama/recommend": {
                JSONObject d = drama(num(p, "id", 0));
                return items(limit(sorted(dramas().stream().filter(x -> x.getIntValue("id") != d.getIntValue("id") && x.getIntValue("category_id") == d.getIntValue("category_id")).collect(Collectors.toList()), "views")), u);
            }
            case "/drama/like":
                need(u).likes.add(drama(num(p, "id", 0)).getIntValue("id") + ":" + num(p, "sequence", 1));
                return done;
            case "/drama/unlike":
                if (p.containsKey("ids")) {
                    for (JSONObject o : JSON.parseArray(p.get("ids"), JSONObject.class)) need(u).likes.remove(o.getIntValue("id") + ":" + o.getIntValue("sequence"));
                } else need(u).likes.remove(num(p, "id", 0) + ":" + num(p, "sequence", 1));
                return done;
            case "/drama/follow": {
                int id = drama(num(p, "id", 0)).getIntValue("id");
                need(u).follows.remove(id);
                u.follows.add(id);
                return done;
            }
            case "/drama/unfollow":
            case "/mine/follows/delete":
                need(u).follows.removeAll(ids(p));
                return done;
            case "/mine/history/delete":
                need(u).traces.keySet().removeAll(ids(p));
                return done;
            case "/drama/trace": {
                int id = drama(num(p, "id", 0)).getIntValue("id");
                need(u).traces.remove(id);
                u.traces.put(id, trace(id, num(p, "sequence", 1), (int) Double.parseDouble(p.getOrDefault("point", "0"))));
                return done;
            }
            case "/drama/unlock": { // an ad was watched: unlocks ad_num episodes from sequence on
                User me = need(u);
                JSONObject d = drama(num(p, "vid", 0));
                int from = num(p, "sequence", 1), n = d.getIntValue(vip(me) ? "member_ad_num" : "ad_num");
                JSONArray out = new JSONArray();
                for (int s = from; s < from + n && s <= d.getIntValue("episodes"); s++) {
                    me.unlocked.add(d.getIntValue("id") + ":" + s);
                    out.add(s);
                }
                return out;
            }
            case "/drama/url": { // a fresh key for a play URL whose key is about to expire
                Matcher m = Pattern.compile("/media/(\\d+)/(\\d+)_(sd|fd)\\.mp4").matcher(req(p, "url"));
                if (!m.find()) throw new Fail(1, "无效的播放地址");
                JSONObject e = episode(drama(Integer.parseInt(m.group(1))), Integer.parseInt(m.group(2)), u, false);
                if (e.getIntValue("access") != 1) throw new Fail(1, "剧集未解锁");
                return e.getString("playurls_" + m.group(3)) + e.getString(m.group(3) + "_auth_key");
            }
            case "/mine/follows": return items(page(newestFirst(need(u).follows), p), u);
            case "/mine/history": return items(page(newestFirst(need(u).traces.keySet()), p), u);
            case "/mine/traces": return items(limit(newestFirst(need(u).traces.keySet())), u);
            case "/mine/likes": {
                List<String> keys = new ArrayList<>(need(u).likes);
                Collections.reverse(keys);
                JSONArray out = new JSONArray();
                for (String k : page(keys, p)) out.add(item(drama(Integer.parseInt(k.split(":")[0])), u).fluentPut("sequence", Integer.parseInt(k.split(":")[1])));
                return out;
            }
            case "/vip/plans": return new JSONObject().fluentPut("vip", seed.getJSONArray("vip_plans")).fluentPut("config", seed.getJSONObject("vip_config"));
            case "/vip/privileges": return seed.getJSONObject("privileges").getOrDefault(p.getOrDefault("type", "0"), done);
            case "/vip/buy": { // an order that stays unpaid until the payment provider confirms it (markPaid)
                Order o = new Order();
                o.user = need(u);
                o.plan = find(seed.getJSONArray("vip_plans"), num(p, "id", 0));
                o.payType = req(p, "pay_type");
                boolean wechat = o.payType.startsWith("wechat");
                if (!o.plan.getString("pay_type").contains(wechat ? "weixin" : o.payType.replace("_app", ""))) throw new Fail(1, "不支持的支付方式");
                o.num = "JN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1);
                orders.put(o.num, o);
                JSONObject r = new JSONObject().fluentPut("order_num", o.num);
                if (!wechat) return r.fluentPut("data", "out_trade_no=" + o.num + "&total_amount=" + o.plan.getString("price") + "&subject=" + o.plan.getString("title") + "&sign=" + hash(o.num + salt));
                String nonce = hash(o.num + random.nextLong()).substring(0, 16);
                return r.fluentPut("appId", "jalneria").fluentPut("mchid", "jalneria").fluentPut("prepay_id", "prepay_" + o.num).fluentPut("nonceStr", nonce)
                        .fluentPut("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("paySign", hash(o.num + nonce + salt));
            }
            case "/vip/buy/status": {
                Order o = orders.get(req(p, "order_num"));
                if (o == null || o.user != need(u)) throw new Fail(1, "订单不存在");
                if (o.paidAt == 0) throw new Fail(1, "订单未支付");
                return done;
            }
            case "/vip/redeem": {
                User me = need(u);
                String code = req(p, "invite_code").trim();
                Integer days = seed.getJSONObject("redeem_codes").getInteger(code);
                if (days == null) throw new Fail(1, "兑换码无效");
                if (!usedCodes.add(code)) throw new Fail(1, "兑换码已被使用");
                addVip(me, days);
                return done;
            }
            case "/vip/orders": {
                User me = need(u);
                List<Order> paid = orders.values().stream().filter(o -> o.user == me && o.paidAt > 0).collect(Collectors.toList());
                Collections.reverse(paid);
                JSONArray out = new JSONArray();
                for (Order o : page(paid, p)) {
                    Date at = new Date(o.paidAt);
                    out.add(new JSONObject().fluentPut("pay_method", o.payType).fluentPut("payment_amount", o.plan.getString("price")).fluentPut("vip_time", o.plan.getString("title"))
                            .fluentPut("month", new SimpleDateFormat("yyyy年MM月").format(at)).fluentPut("hour", new SimpleDateFormat("MM-dd HH:mm").format(at)));
                }
                return out;
            }
            default: throw new Fail(404, "no such api: " + path);
        }
    }

    private User newUser() {
        User u = new User();
        u.id = ++nextId;
        u.sign = hash(u.id + salt + random.nextLong());
        bySign.put(u.sign, u);
        return u;
    }

    /** The account of an identity (phone, one-key token, WeChat); a new one takes over the caller's device account. */
    private JSONObject login(String key, User cur, String nickname, String headimg) {
        User u = byKey.get(key);
        if (u == null) {
            u = cur != null && !cur.login ? cur : newUser();
            byKey.put(key, u);
            u.login = true;
            u.nickname = nickname == null ? "" : nickname;
            u.headimg = headimg == null ? "" : headimg;
        }
        return new JSONObject().fluentPut("sign", u.sign);
    }

    private User need(User u) {
        if (u == null) throw new Fail(604, "登录已失效，请重新登录");
        return u;
    }

    private boolean vip(User u) {
        return u != null && u.vipUntil > System.currentTimeMillis();
    }

    private void addVip(User u, int days) {
        u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + days * 86400000L;
    }

    private JSONObject info(User u) {
        return new JSONObject(new HashMap<>(seed.getJSONObject("vip_user"))).fluentPut("id", u.id).fluentPut("sn", String.valueOf(u.id))
                .fluentPut("nickname", u.nickname).fluentPut("headimg", u.headimg).fluentPut("login", u.login)
                .fluentPut("signature", u.signature).fluentPut("sex", u.sex).fluentPut("birthday", u.birthday).fluentPut("is_vip", vip(u) ? 1 : 0)
                .fluentPut("expiration_show", u.vipUntil == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipUntil)))
                .fluentPut("buy", orders.values().stream().anyMatch(x -> x.user == u && x.paidAt > 0) ? 1 : 0);
    }

    private List<JSONObject> dramas() {
        return seed.getJSONArray("dramas").toJavaList(JSONObject.class);
    }

    private JSONObject drama(int id) {
        return find(seed.getJSONArray("dramas"), id);
    }

    private static JSONObject find(JSONArray list, int id) {
        for (JSONObject o : list.toJavaList(JSONObject.class)) if (o.getIntValue("id") == id) return o;
        throw new Fail(1, "内容不存在");
    }

    /** The dramas of the category in parameter key (0: all) that also pass the filter. */
    private List<JSONObject> inCate(Map<String, String> p, String key, Predicate<JSONObject> also) {
        int cate = num(p, key, 0);
        return dramas().stream().filter(d -> (cate == 0 || d.getIntValue("category_id") == cate) && also.test(d)).collect(Collectors.toList());
    }

    private List<JSONObject> sectionDramas(JSONObject s) {
        return s.getJSONArray("ids").toJavaList(Integer.class).stream().map(this::drama).collect(Collectors.toList());
    }

    private List<JSONObject> newestFirst(Collection<Integer> ids) {
        List<JSONObject> list = ids.stream().map(this::drama).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private List<JSONObject> sorted(List<JSONObject> list, String key) {
        list.sort((a, b) -> key.equals("date") ? b.getString(key).compareTo(a.getString(key)) : Integer.compare(count(b, key), count(a, key)));
        return list;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int from = (Math.max(1, num(p, "page", 1)) - 1) * PAGE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE));
    }

    private static <T> List<T> limit(List<T> list) {
        return list.subList(0, Math.min(PAGE, list.size()));
    }

    /** The seed's count plus what users did. */
    private int count(JSONObject d, String key) {
        int id = d.getIntValue("id"), n = d.getIntValue(key);
        for (User u : bySign.values()) {
            if (key.equals("follows") && u.follows.contains(id)) n++;
            if (key.equals("likes")) n += u.likes.stream().filter(k -> k.startsWith(id + ":")).count();
        }
        return n;
    }

    private JSONObject item(JSONObject d, User u) {
        int id = d.getIntValue("id"), likes = count(d, "likes"), follows = count(d, "follows");
        JSONObject o = new JSONObject(new HashMap<>(d)).fluentPut("likes", likes).fluentPut("follows", follows).fluentPut("fake_likes", likes)
                .fluentPut("fake_follows", follows).fluentPut("num", d.get("views")).fluentPut("pv", String.format("%.1f万", d.getIntValue("views") / 10000.0))
                .fluentPut("sale_type_show", d.getIntValue("vip") == 1 ? "会员" : "免费").fluentPut("is_follow", u != null && u.follows.contains(id) ? 1 : 0);
        return u != null && u.traces.containsKey(id) ? o.fluentPut("trace", u.traces.get(id)) : o;
    }

    private JSONArray items(List<JSONObject> list, User u) {
        JSONArray out = new JSONArray();
        for (JSONObject d : list) out.add(item(d, u));
        return out;
    }

    private JSONObject section(String title, List<JSONObject> list, User u) {
        return new JSONObject().fluentPut("title", title).fluentPut("list", items(list, u));
    }

    private static JSONObject trace(int vid, int sequence, int point) {
        return new JSONObject().fluentPut("vid", vid).fluentPut("sequence", sequence).fluentPut("point", point);
    }

    private JSONArray episodes(JSONObject d, int from, int to, User u) {
        return episodes(d, from, to, u, false);
    }

    /** Teen mode has no unlock: its routes serve every episode of a teen drama. */
    private JSONArray episodes(JSONObject d, int from, int to, User u, boolean teen) {
        JSONArray out = new JSONArray();
        for (int s = Math.max(1, from); s <= Math.min(to, d.getIntValue("episodes")); s++) out.add(episode(d, s, u, teen));
        return out;
    }

    /** Episode s of a drama; play URLs only where the user may watch it (free, VIP or unlocked). */
    private JSONObject episode(JSONObject d, int s, User u, boolean teen) {
        int vid = d.getIntValue("id");
        String key = vid + ":" + s;
        boolean open = teen || s <= d.getIntValue("free_num") || vip(u) || u != null && u.unlocked.contains(key);
        JSONObject e = new JSONObject().fluentPut("id", vid * 1000 + s).fluentPut("vid", vid).fluentPut("sequence", s).fluentPut("title", d.getString("title") + " 第" + s + "集")
                .fluentPut("cover", d.get("cover")).fluentPut("description", d.get("description")).fluentPut("duration", d.get("duration")).fluentPut("hs_vid", "hs" + (vid * 1000 + s))
                .fluentPut("likes", bySign.values().stream().filter(x -> x.likes.contains(key)).count()).fluentPut("is_like", u != null && u.likes.contains(key) ? 1 : 0).fluentPut("access", open ? 1 : 0);
        if (!open) return e;
        long exp = System.currentTimeMillis() / 1000 + 600; // keys last 10 minutes, as the app's URL refresh expects
        for (String q : new String[]{"sd", "fd"}) {
            String path = "/media/" + vid + "/" + s + "_" + q + ".mp4";
            e.fluentPut("playurls_" + q, base + path).fluentPut(q + "_auth_key", "?auth_key=" + exp + "-" + hash(path + exp + salt));
        }
        JSONObject play = new JSONObject().fluentPut("MainPlayUrl", e.getString("playurls_sd") + e.getString("sd_auth_key"));
        return e.fluentPut("videoModel", new JSONObject().fluentPut("Duration", d.get("duration")).fluentPut("PlayInfoList", Collections.singletonList(play)).toJSONString());
    }

    /** Play URLs (200 while their key is valid, else 403), uploaded avatars, the H5 pages' shell and the update file (download/ beside seed.json). */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/download/")) {
            Path file = Paths.get(SEED).resolveSibling(path.substring(1));
            boolean ok = path.matches("/download/[\\w.-]+") && Files.isRegularFile(file);
            send(ex, ok ? 200 : 404, "application/vnd.android.package-archive", ok ? Files.readAllBytes(file) : new byte[0]);
            return;
        }
        if (path.startsWith("/mobile/")) {
            send(ex, 200, "text/html; charset=utf-8", "<html><body><h3 id=t></h3><script>t.textContent=location.hash</script></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] avatar;
        synchronized (this) {
            avatar = path.matches("/avatar/\\d+") ? avatars.get(Integer.parseInt(path.substring(8))) : null;
        }
        if (avatar != null) {
            send(ex, 200, "image/jpeg", avatar);
            return;
        }
        String q = String.valueOf(ex.getRequestURI().getQuery()), exp = q.replaceAll(".*auth_key=(\\d{1,12})-.*", "$1");
        boolean ok = path.startsWith("/media/") && exp.matches("\\d+") && Long.parseLong(exp) > System.currentTimeMillis() / 1000 && q.endsWith("-" + hash(path + exp + salt));
        send(ex, ok ? 200 : path.startsWith("/media/") ? 403 : 404, "video/mp4", new byte[0]);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string and form or multipart body (file parts as ISO-8859-1 text). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/")) {
            decode(new String(body, StandardCharsets.UTF_8), p);
            return p;
        }
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
            if (head > 0 && name > 0 && name < head) p.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 4, part.length() - 2));
        }
        return p;
    }

    private static void decode(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(1, "缺少参数 " + key);
        return v;
    }

    private static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    /** Ids sent as id or id[0], id[1], ... */
    private static List<Integer> ids(Map<String, String> p) {
        List<Integer> ids = new ArrayList<>();
        p.forEach((k, v) -> {
            if (k.matches("id(\\[\\d+])?")) ids.add(Integer.parseInt(v.trim()));
        });
        return ids;
    }

    private static String hash(String s) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
