// Stand-in for the app's REST and page server (the hosts of LocaleHelper.getBaseUrl and LanguageUtils.getApiBaseUrl):
// a JDK HTTP server keeping users, sessions, yours, reports, tips, uploads and logs in memory. Start: SolServer PORT.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Serves the JSON endpoints under "/api/me/" and "/api/util/" (no session needed), those under "/api/{userId}/"
 * (the session cookie of that user needed, else 401), the pages the web views load and the images under "/images/".
 * JSON answers are {"result": value}; errors carry the error code as the result, e.g. {"result": "maxyourfalse"}.
 */
public class SolServer {
    public static final String SESSION_COOKIE = "SOLSESSION";
    /** Oldest app version the server accepts (the "version" header); older ones get 409 with an update message. */
    static final String MIN_VERSION = "P2.0.0";
    static final int MAX_YOURS = 5;
    static final int AVATAR_COUNT = 8;

    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(1);
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Session token to user id. */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, UserData> data = new LinkedHashMap<>();
    private final Map<String, JsonObject> tips = new LinkedHashMap<>();
    private final List<String> appLogs = new ArrayList<>();
    private final List<JsonObject> purchases = new ArrayList<>();
    private HttpServer http;

    /** What the server holds for one user besides the user object. */
    public static class UserData {
        public final List<JsonObject> yours = new ArrayList<>();
        public final List<JsonObject> reports = new ArrayList<>();
        public final List<String> savedTips = new ArrayList<>();
        /** Saved tip id to the time it was saved. */
        public final Map<String, Long> savedTipTimes = new LinkedHashMap<>();
        public final List<String> tipSearches = new ArrayList<>();
        public final List<String> tipLogs = new ArrayList<>();
        public final List<String> pushTokens = new ArrayList<>();
        public final List<String> unsetPushNotifications = new ArrayList<>();
        /** Upload path (after "/api/{userId}/") and query to the bytes received. */
        public final Map<String, byte[]> uploads = new LinkedHashMap<>();
        public byte[] photo;
        public JsonObject analysisStatus;
    }

    public SolServer() {
        String[][] seed = {{"1", "First date", "LOVE"}, {"2", "Talking to friends", "FRIEND"}, {"3", "Family time", "FAMILY"}};
        for (String[] s : seed) {
            JsonObject tip = new JsonObject();
            tip.addProperty("id", s[0]);
            tip.addProperty("title", s[1]);
            tip.addProperty("category", s[2]);
            tip.addProperty("imageUrl", "/images/tip/" + s[0] + ".png");
            tip.addProperty("type", "TIP");
            tip.addProperty("seriesName", s[2].toLowerCase());
            tips.put(s[0], tip);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        SolServer server = new SolServer();
        server.start("0.0.0.0", port);
        System.out.println("SolServer on " + server.baseUrl());
    }

    public void start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized JsonObject user(String id) {
        return users.get(id);
    }

    public synchronized UserData data(String id) {
        return data.get(id);
    }

    public synchronized List<String> appLogs() {
        return new ArrayList<>(appLogs);
    }

    /** The store orders registered through POST purchase, each with its userId and extra. */
    public synchronized List<JsonObject> purchases() {
        return new ArrayList<>(purchases);
    }

    /** Signs a user up as POST /api/me does, handing its session cookie to no client, and gives the user as clients see it. */
    public synchronized JsonObject signUp(Map<String, String> form) {
        Res res = createUser(form, null);
        JsonObject body = JsonParser.parseString(new String(res.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (res.code != 200) throw new IllegalArgumentException(body.get("result").getAsString());
        return body.getAsJsonObject("result").getAsJsonObject("user");
    }

    /** Ends every session, as the server does when they run out; the next per-user call gets 401. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** A request as read: method, path after the prefix, query and form or JSON body. */
    static final class Req {
        HttpExchange ex;
        String method, path, rawQuery;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        byte[] body;
        String userId;
    }

    static final class Res {
        final int code;
        final String type;
        final byte[] body;
        String cookie;

        Res(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = read(ex);
            synchronized (this) {
                res = route(r);
            }
        } catch (Exception e) {
            res = error(500, "servererror");
        }
        if (res.cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + res.cookie + "; Path=/");
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.code, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        r.rawQuery = ex.getRequestURI().getRawQuery();
        parsePairs(r.rawQuery, r.query);
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(r.body, StandardCharsets.UTF_8), r.form);
        }
        return r;
    }

    private static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private Res route(Req r) throws IOException {
        String p = r.path;
        if (p.startsWith("/images/")) return image(p);
        if (p.startsWith("/api/me") || p.startsWith("/api/util/")) return secured(r);
        if (p.startsWith("/api/")) {
            String rest = p.substring("/api/".length());
            int slash = rest.indexOf('/');
            r.userId = slash < 0 ? rest : rest.substring(0, slash);
            r.path = slash < 0 ? "" : rest.substring(slash + 1);
            if (isPage(r)) return page(p);
            if ("GET".equals(r.method) && (r.path.equals("photo") || r.path.equals("profile/photo"))) return photo(r.userId);
            String sessionUser = sessions.get(cookie(r.ex));
            if (sessionUser == null || !sessionUser.equals(r.userId) || !users.containsKey(r.userId)) {
                return error(401, "sessionfalse");
            }
            return perUser(r, data.get(r.userId), users.get(r.userId));
        }
        return error(404, "notfoundfalse");
    }

    private static String cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) return kv[1];
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // /api/me and /api/util: no session needed
    // ---------------------------------------------------------------------------------------------

    private Res secured(Req r) {
        String p = r.path;
        String version = r.ex.getRequestHeaders().getFirst("version");
        switch (r.method + " " + p) {
            case "GET /api/util/version":
                if (version != null && olderThan(version, MIN_VERSION)) {
                    JsonObject message = new JsonObject();
                    message.addProperty("message", "update required");
                    message.addProperty("updateUrl", "market://details?id=com.valralin.soljr");
                    return error(409, message.toString());
                }
                JsonObject v = new JsonObject();
                v.addProperty("version", version);
                v.addProperty("minVersion", MIN_VERSION);
                return ok(v);
            case "POST /api/util/app":
                appLogs.add(r.form.get("log"));
                return ok(true);
            case "POST /api/me/login":
                return login(r.form, version);
            case "POST /api/me":
                return createUser(r.form, version);
            case "POST /api/me/find_password":
                return userBy("email", r.form.get("email")) != null ? ok(true) : error(400, "emailfalse");
            default:
                if ("GET".equals(r.method)) return page(p);
                return error(404, "notfoundfalse");
        }
    }

    /** Login by stored token (uniqId, storedToken), by e-mail (email, password) or by a social account (loginType, accessToken). */
    private Res login(Map<String, String> form, String version) {
        JsonObject found = null;
        String uniqId = form.get("uniqId");
        // The v1 intro page's e-mail login sends the address as uniqId, with a password.
        String email = form.get("email") != null ? form.get("email") : form.get("password") != null ? uniqId : null;
        if (uniqId != null && email == null) {
            found = userBy("uniqId", uniqId);
            if (found == null || !str(found, "storedToken").equals(form.get("storedToken"))) return error(400, "loginfalse");
        } else if (email != null) {
            found = userBy("email", email);
            if (found == null) return error(400, "emailfalse");
            if (!hash(form.get("password")).equals(str(found, "password"))) {
                return error(406, "passwordfalse");
            }
        } else if (form.get("accessToken") != null) {
            for (JsonObject u : users.values()) {
                if (form.get("accessToken").equals(str(u, "accessToken")) && str(u, "loginType").equals(form.get("loginType"))) found = u;
            }
            if (found == null) return error(404, "nouserfalse");
        } else {
            return error(400, "loginfalse");
        }
        markV2(found, version);
        return withSession(found, userResult(found));
    }

    /** Sign-up: the form's profile fields make a new user, who is logged in at once. */
    private Res createUser(Map<String, String> form, String version) {
        String nickname = form.get("nickname");
        if (nickname == null || nickname.trim().isEmpty()) return error(400, "nicknamefalse");
        String inviteId = form.get("inviteId");
        JsonObject inviter = null;
        if (inviteId != null && !inviteId.isEmpty()) {
            inviter = userBy("inviteId", inviteId);
            if (inviter == null) return error(400, "inviteidfalse");
        }
        String id = String.valueOf(ids.getAndIncrement());
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("uniqId", UUID.randomUUID().toString());
        u.addProperty("storedToken", UUID.randomUUID().toString());
        u.addProperty("inviteId", "I" + id);
        u.addProperty("inviteCount", 0);
        u.addProperty("maxInviteCount", 10);
        u.addProperty("inviteDescription", "A friend who joins with your code I" + id + " brings you both coins.");
        u.addProperty("inviteMessage", "Join me with my invite code I" + id + ".");
        u.addProperty("inviteUrl", baseUrl() + "/api/me/invite?inviteId=I" + id);
        u.addProperty("avatar", 0);
        u.addProperty("energy", 0);
        u.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        u.add("notifications", new JsonObject());
        for (Map.Entry<String, String> e : form.entrySet()) {
            switch (e.getKey()) {
                case "password":
                    u.addProperty("password", hash(e.getValue()));
                    break;
                case "avatar":
                case "energy":
                    u.addProperty(e.getKey(), number(e.getValue()));
                    break;
                case "inviteId":
                    break;
                default:
                    u.addProperty(e.getKey(), e.getValue());
            }
        }
        if (inviter != null) {
            inviter.addProperty("inviteCount", inviter.get("inviteCount").getAsInt() + 1);
        }
        JsonObject notifications = u.getAsJsonObject("notifications");
        JsonObject tutorial = new JsonObject();
        tutorial.addProperty("type", "TUTORIAL");
        notifications.add("TUTORIAL", tutorial);
        markV2(u, version);
        users.put(id, u);
        data.put(id, new UserData());
        return withSession(u, tutorials(userResult(u), id));
    }

    /** Marks a user of an app of version 2 or later (the request's "version" header) as a v2 user. */
    private static void markV2(JsonObject user, String version) {
        user.addProperty("isV2", version != null && !olderThan(version, "P2.0.0"));
    }

    /** The last user whose field key holds value, or null. */
    private JsonObject userBy(String key, String value) {
        JsonObject found = null;
        for (JsonObject u : users.values()) if (u.has(key) && str(u, key).equals(value)) found = u;
        return found;
    }

    private Res withSession(JsonObject user, JsonObject result) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, str(user, "id"));
        Res res = ok(result);
        res.cookie = token;
        return res;
    }

    // ---------------------------------------------------------------------------------------------
    // /api/{userId}/...: the session's user only
    // ---------------------------------------------------------------------------------------------

    private Res perUser(Req r, UserData d, JsonObject u) {
        String p = r.path;
        String[] seg = p.split("/");
        boolean get = "GET".equals(r.method);
        if (!get && p.startsWith("message/")) {
            d.uploads.put(p + (r.rawQuery == null ? "" : "?" + r.rawQuery), r.body);
            JsonObject m = new JsonObject();
            m.addProperty("path", p);
            m.addProperty("yourId", r.query.get("yourId"));
            m.addProperty("size", r.body.length);
            return ok(m);
        }
        switch (r.method + " " + p) {
            case "POST logout":
                sessions.values().removeIf(id -> id.equals(r.userId));
                return ok(true);
            case "GET profile":
            case "GET home":
                JsonObject home = userResult(u);
                if (p.equals("home")) {
                    JsonArray categories = new JsonArray();
                    tips.values().stream().map(t -> str(t, "category")).distinct().forEach(categories::add);
                    home.add("newTipCategories", categories);
                    JsonObject channel = new JsonObject();
                    channel.addProperty("id", "tip");
                    channel.addProperty("name", "Tips");
                    JsonArray channels = new JsonArray();
                    channels.add(channel);
                    home.add("notificationChannel", channels);
                }
                return ok(home);
            case "POST profile":
                Map<String, String> fields = r.form;
                if (fields.containsKey("nickname") && fields.get("nickname").trim().isEmpty()) return error(400, "nicknamefalse");
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    if (e.getKey().equals("avatar")) u.addProperty("avatar", number(e.getValue()));
                    else if (!e.getKey().equals("id") && !e.getKey().equals("storedToken") && !e.getKey().equals("uniqId")) {
                        u.addProperty(e.getKey(), e.getValue());
                    }
                }
                return ok(userResult(u));
            case "POST tutorial":
                u.getAsJsonObject("notifications").remove("TUTORIAL");
                return ok(tutorials(new JsonObject(), r.userId));
            case "GET notification":
                String type = r.query.get("notification");
                if (type != null) u.getAsJsonObject("notifications").remove(type);
                return ok(u.getAsJsonObject("notifications"));
            case "POST notification":
                u.getAsJsonObject("notifications").remove(r.form.get("notificationId"));
                return ok(u.getAsJsonObject("notifications"));
            case "POST delete":
                users.remove(r.userId);
                data.remove(r.userId);
                sessions.values().removeIf(id -> id.equals(r.userId));
                return ok(true);
            case "GET your":
                return ok(one("yours", d.yours));
            case "GET your/avatar":
                return ok(one("avatar", AVATAR_COUNT));
            case "POST your":
                if (d.yours.size() >= MAX_YOURS) return error(400, "maxyourfalse");
                String nickname = r.form.get("nickname");
                if (nickname == null || nickname.trim().isEmpty() || yourNamed(d, nickname, null)) return error(400, "nicknamefalse");
                JsonObject your = new JsonObject();
                your.addProperty("id", String.valueOf(ids.getAndIncrement()));
                your.addProperty("userId", r.userId);
                your.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                applyYour(your, r.form);
                d.yours.add(your);
                return ok(one("your", your));
            case "GET report/analysis_status":
                // An analysis runs until the next status request, which finds it ended.
                if (d.analysisStatus != null) d.analysisStatus.addProperty("status", "END");
                return ok(one("analysisStatus", d.analysisStatus));
            case "GET report_repository":
                return ok(pageBefore("reports", d.reports, "createTimeMillis", r.query.get("cursor")));
            case "POST report_repository/delete":
                List<String> reportIds = idList(r.form.get("reportIds"));
                d.reports.removeIf(rep -> reportIds.contains(str(rep, "id")));
                return ok(true);
            case "GET tip":
                JsonArray names = new JsonArray();
                tips.values().stream().map(t -> str(t, "category")).distinct().forEach(names::add);
                JsonObject tab = tipList("curations", t -> true);
                // The curation ends with a banner that opens the first tip's series.
                JsonObject series = new JsonObject();
                series.addProperty("type", "SERIES");
                series.addProperty("imageType", "large");
                series.addProperty("imageUrl", "/images/tip/series.png");
                series.addProperty("openSeries", str(tips.get("1"), "seriesName"));
                series.addProperty("seriesName", str(tips.get("1"), "seriesName"));
                tab.getAsJsonArray("curations").add(series);
                tab.add("categories", names);
                return ok(tab);
            case "GET tip/series":
                return ok(tipList("series", t -> str(t, "seriesName").equals(r.query.get("seriesId"))));
            case "GET tip/category":
                return ok(tipList("category", t -> str(t, "category").equals(r.query.get("categoryName"))));
            case "GET tip/repository":
                List<JsonObject> saved = new ArrayList<>();
                for (String id : d.savedTips) {
                    if (!tips.containsKey(id)) continue;
                    JsonObject tip = tips.get(id).deepCopy();
                    tip.addProperty("heartTimeMillis", d.savedTipTimes.getOrDefault(id, 0L));
                    tip.addProperty("scrapTimeMillis", d.savedTipTimes.getOrDefault(id, 0L));
                    saved.add(0, tip);
                }
                return ok(pageBefore("tips", saved, "heartTimeMillis", r.query.get("cursor")));
            case "POST tip/repository":
                if (!tips.containsKey(r.form.get("tipId"))) return error(400, "tipfalse");
                if (!d.savedTips.contains(r.form.get("tipId"))) d.savedTips.add(r.form.get("tipId"));
                d.savedTipTimes.putIfAbsent(r.form.get("tipId"), System.currentTimeMillis());
                return ok(true);
            case "POST tip/repository/delete":
                d.savedTips.removeAll(idList(r.form.get("tipIds")));
                return ok(true);
            case "GET tip/search":
                JsonObject search = new JsonObject();
                List<String> history = new ArrayList<>(d.tipSearches);
                Collections.reverse(history);
                search.add("tipSearchHistory", gson.toJsonTree(history));
                JsonArray hot = new JsonArray();
                tips.values().forEach(t -> hot.add(str(t, "title")));
                search.add("tipSearchHot", hot);
                return ok(search);
            case "POST tip/search":
                String keyword = r.form.get("keyword");
                d.tipSearches.remove(keyword);
                d.tipSearches.add(keyword);
                return ok(tipList("searches", t -> str(t, "title").toLowerCase().contains(keyword.toLowerCase())));
            case "POST tip/search/delete":
                if ("true".equals(r.form.get("removeAll"))) d.tipSearches.clear();
                else d.tipSearches.remove(r.form.get("keyword"));
                return ok(true);
            case "POST tip/log":
                d.tipLogs.add(r.form.get("log"));
                return ok(true);
            case "POST push_notification":
                if (!d.pushTokens.contains(r.form.get("token"))) d.pushTokens.add(r.form.get("token"));
                return ok(true);
            case "POST purchase":
                // A signed store order is registered once; the same order again answers alreadypurchased.
                JsonElement signed = JsonParser.parseString(r.form.getOrDefault("signedData", ""));
                String signature = r.form.get("signature");
                if (!signed.isJsonObject() || !signed.getAsJsonObject().has("orderId") || signature == null || signature.isEmpty()) {
                    return error(400, "purchasefalse");
                }
                JsonObject order = signed.getAsJsonObject();
                for (JsonObject known : purchases) {
                    if (str(known, "orderId").equals(str(order, "orderId"))) return error(400, "alreadypurchased");
                }
                order.addProperty("userId", r.userId);
                order.addProperty("extra", r.form.get("extra"));
                purchases.add(order);
                return ok(true);
            default:
                break;
        }
        if (!get && p.equals("profile/photo")) {
            d.photo = r.body;
            return ok(true);
        }
        if (seg.length == 3 && seg[0].equals("push_notification") && seg[2].equals("unset") && !get) {
            d.unsetPushNotifications.add(seg[1]);
            return ok(true);
        }
        if (seg.length == 3 && seg[0].equals("your") && !get) {
            JsonObject your = null;
            for (JsonObject y : d.yours) if (str(y, "id").equals(seg[1])) your = y;
            if (your == null) return error(404, "yourfalse");
            if (seg[2].equals("delete")) {
                d.yours.remove(your);
                return ok(true);
            }
            if (seg[2].equals("profile")) {
                String nickname = r.form.get("nickname");
                if (nickname != null && (nickname.trim().isEmpty() || yourNamed(d, nickname, your))) return error(400, "nicknamefalse");
                applyYour(your, r.form);
                return ok(one("your", your));
            }
        }
        if (seg.length == 2 && seg[0].equals("report") && !get) {
            return postReport(r, d, seg[1]);
        }
        if (get && p.equals("report/survey/detail")) {
            seg = new String[] {"report", r.query.get("reportType"), "survey", "detail"};
        }
        if (seg.length == 4 && seg[0].equals("report") && p.endsWith("/survey/detail") && get) {
            JsonObject your = null;
            for (JsonObject y : d.yours) if (str(y, "id").equals(r.query.get("yourId"))) your = y;
            if (your == null) return error(404, "yourfalse");
            JsonObject survey = new JsonObject();
            survey.addProperty("reportType", seg[1]);
            survey.add("your", your);
            survey.addProperty("surveyUrl", "/api/" + r.userId + "/report/" + seg[1] + "/survey/html?yourId=" + r.query.get("yourId"));
            return ok(survey);
        }
        return error(404, "notfoundfalse");
    }

    /** Starts a report on a your, kept in the report repository: one analysis at a time; the same one again FAILs as already analyzed. */
    private Res postReport(Req r, UserData d, String reportType) {
        String yourId = r.form.get("yourId");
        JsonObject status = new JsonObject();
        status.addProperty("type", reportType);
        status.addProperty("userId", r.userId);
        status.addProperty("createTimeMillis", System.currentTimeMillis());
        for (JsonObject rep : d.reports) {
            if (str(rep, "type").equals(reportType) && yourId != null && yourId.equals(str(rep, "yourId"))
                    && String.valueOf(r.form.get("params")).equals(str(rep, "params"))) {
                status.addProperty("reportId", str(rep, "id"));
                status.addProperty("status", "FAIL");
                status.addProperty("error", "alreadyanalyzedfalse");
                return ok(one("analysisStatus", status));
            }
        }
        JsonObject report = new JsonObject();
        String id = String.valueOf(ids.getAndIncrement());
        report.addProperty("id", id);
        report.addProperty("type", reportType);
        report.addProperty("createTimeMillis", System.currentTimeMillis());
        report.addProperty("read", false);
        report.addProperty("yourId", yourId);
        for (JsonObject y : d.yours) if (str(y, "id").equals(yourId)) report.addProperty("yourNickname", str(y, "nickname"));
        report.addProperty("params", r.form.get("params"));
        d.reports.add(0, report);
        status.addProperty("reportId", id);
        status.addProperty("status", "ANALYZING");
        status.addProperty("tip", "Reading the survey's answers");
        d.analysisStatus = status;
        return ok(one("analysisStatus", status));
    }

    /** A numeric form field as a number, as a server reads it: "2" and "2.0" are both 2. */
    private static int number(String value) {
        return new BigDecimal(value).intValueExact();
    }

    /** Whether a your other than except already has the nickname. */
    private static boolean yourNamed(UserData d, String nickname, JsonObject except) {
        for (JsonObject y : d.yours) if (y != except && str(y, "nickname").equals(nickname)) return true;
        return false;
    }

    private static void applyYour(JsonObject your, Map<String, String> form) {
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getKey().equals("avatar")) your.addProperty("avatar", number(e.getValue()));
            else if (!e.getKey().equals("id")) your.addProperty(e.getKey(), e.getValue());
        }
        your.addProperty("lastUpdateTime", System.currentTimeMillis());
    }

    private JsonObject tipList(String key, java.util.function.Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        tips.values().stream().filter(filter).forEach(list::add);
        JsonObject result = new JsonObject();
        result.add(key, list);
        // The app logs a tip click as this object (JSON text) with the tip added.
        result.addProperty("logData", "{\"list\":\"" + key + "\"}");
        return result;
    }

    /** Ten items a page of a newest-first list; cursor is the time (timeKey) of the last item shown, a page starts after it. */
    private JsonObject pageBefore(String key, List<JsonObject> items, String timeKey, String cursor) {
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject item : items) {
            if (cursor == null || item.get(timeKey).getAsLong() < Long.parseLong(cursor)) older.add(item);
        }
        return one(key, older.subList(0, Math.min(10, older.size())));
    }

    private static List<String> idList(String jsonArray) {
        List<String> ids = new ArrayList<>();
        if (jsonArray == null) return ids;
        // The v1 repositories send the ids comma-joined ("1,2") rather than as a JSON array.
        if (!jsonArray.trim().startsWith("[")) return new ArrayList<>(Arrays.asList(jsonArray.split(",")));
        for (JsonElement e : JsonParser.parseString(jsonArray).getAsJsonArray()) ids.add(e.getAsString());
        return ids;
    }

    /** Adds the user's tutorial pages to the answer. */
    private static JsonObject tutorials(JsonObject result, String userId) {
        result.addProperty("tutorialTipUrl", "/api/" + userId + "/tutorial/html?type=TIP");
        result.addProperty("tutorialReportUrl", "/api/" + userId + "/tutorial/html?type=REPORT");
        return result;
    }

    /** The result object of a login or profile call: the user (without server-only fields) and the tabs. */
    private JsonObject userResult(JsonObject u) {
        JsonObject shown = u.deepCopy();
        shown.remove("password");
        shown.remove("accessToken");
        JsonObject tabs = new JsonObject();
        String[] names = {"TIP", "REPORT", "COMMUNITY", "STORE"};
        for (int i = 0; i < names.length; i++) tabs.addProperty(names[i], i);
        JsonObject result = new JsonObject();
        result.add("user", shown);
        result.add("tabs", tabs);
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    // Pages and images
    // ---------------------------------------------------------------------------------------------

    /** GETs the web views load: "/html" pages, help pages, tip, report and message pages, the daily coin. */
    private static boolean isPage(Req r) {
        if (!"GET".equals(r.method)) return false;
        String p = r.path;
        return p.endsWith("html") || p.startsWith("notice") || p.startsWith("faq") || p.equals("intro/already")
                || p.equals("daily/coin") || p.equals("push_notification") || p.startsWith("message/") || p.startsWith("tip/link")
                || p.matches("tip/[0-9]+(/.*)?") || p.matches("report_repository/[0-9]+");
    }

    private Res page(String path) {
        String title = path.replaceAll("[^A-Za-z0-9/_ -]", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>";
        return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Res photo(String userId) throws IOException {
        UserData d = data.get(userId);
        if (d == null || d.photo == null) return image("/images/avatar/0.png");
        return new Res(200, "image/jpeg", d.photo);
    }

    /** A plain square whose colour follows the path, as PNG. */
    private Res image(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xffffff;
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Res(200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------------------------------------

    private Res ok(Object result) {
        return new Res(200, "application/json; charset=utf-8", one("result", result).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** {key: value}, value as JSON. */
    private JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return o;
    }

    private static Res error(int code, String result) {
        JsonObject body = new JsonObject();
        body.addProperty("result", result);
        return new Res(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Compares versions such as "P2.0.40" part by part as numbers. */
    static boolean olderThan(String version, String other) {
        String[] a = version.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = other.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static String hash(String password) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
