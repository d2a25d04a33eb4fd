/*
 * STAND-IN: the app's backend (https://api.app.example/ai-person/..., the report proxy of
 * https://api.example, and the pages of https://app.example / https://site.example), which
 * cannot be had here. A small working server on okhttp3's MockWebServer, for the tests and the
 * start command only; it is not part of the app. It keeps real state in memory: accounts made
 * at login with their tokens, credits and VIP state (a new account has neither; only a test's
 * own call to grant(), or a Google order this server issued and then checked, gives them),
 * remote config from stubs/data/server-data.json, IPs, voices, texts, uploads, song and video
 * tasks that move SUBMIT -> GENERATING -> SUCCESS as they are polled, paged lists, the Google
 * orders it issued and each account's licence codes (seeded for a new account from the
 * "licences" and "codeOrders" templates of server-data.json). Every answer
 * is in the envelope BaseResponseBean reads: {errCode, errMsg, data}, errCode 0 = success.
 * The generated media are plain placeholders (a tone for audio), as a renderer's stand-in.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer extends Dispatcher {
    public static final int ERR_NO_CREDITS = 22;
    public static final int ERR_NOT_VIP = 24;
    public static final int ERR_NOT_LOGGED_IN = 401;
    public static final int ERR_BAD_REQUEST = 400;

    /** One account, made at its first login. */
    public static final class Account {
        public final long id;
        public final String thirdId;
        public String token;
        public String nickName;
        public String avatar = "";
        public String source;
        public int coins;
        public String vipStatus = "NORMAL";
        public String endDate;
        public String subscriptionCode;
        public final List<JsonObject> wallet = new CopyOnWriteArrayList<>();
        public final List<Long> unlockedIps = new CopyOnWriteArrayList<>();
        public final List<JsonObject> customIps = new CopyOnWriteArrayList<>();
        public final List<JsonObject> customTexts = new CopyOnWriteArrayList<>();
        /** Issue 16: the licence codes the account hands out and the codes it activated. */
        public final List<JsonObject> licences = new CopyOnWriteArrayList<>();
        public final List<JsonObject> codeOrders = new CopyOnWriteArrayList<>();

        Account(long id, String thirdId) {
            this.id = id;
            this.thirdId = thirdId;
            this.nickName = "User" + id;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    private final Map<String, Account> byThirdId = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> sunoTasks = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> zmTasks = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> lyricsJobs = new ConcurrentHashMap<>();
    private final Map<String, Integer> auditions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    // Clone (issue 17): each account's clone record (by account id), the clone tasks and voice tasks.
    private final Map<Long, JsonObject> cloneHomes = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> cloneTasks = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> ttsTasks = new ConcurrentHashMap<>();
    private final Map<String, String[]> failures = new ConcurrentHashMap<>();
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private final List<String> tokens = new CopyOnWriteArrayList<>();

    public StandInServer() throws IOException {
        this(Paths.get("stubs/data/server-data.json"));
    }

    public StandInServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server.setDispatcher(this);
    }

    /** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:40123 */
    public String start() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return url();
    }

    public String url() {
        String u = server.url("/").toString();
        return u.substring(0, u.length() - 1);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    // ---------------------------------------------------------------- a test's own calls

    /** A test's own call: gives the account of this token credits and, if vip, a subscription (the first plan). */
    public void grant(String token, int credits, boolean vip) {
        Account a = byToken.get(token);
        if (a == null) throw new IllegalArgumentException("no account for token " + token);
        addCredits(a, credits, 1006);
        if (vip) setVip(a, str(data.getAsJsonObject("configs").getAsJsonArray("990002").get(0).getAsJsonObject(), "id"));
    }

    /** A test's own call: the next request to path answers with this error envelope. */
    public void failNext(String path, int errCode, String errMsg) {
        failures.put(path, new String[]{String.valueOf(errCode), errMsg});
    }

    /** A test's own call: the song task's generation fails with this message (issue 9). */
    public void failTask(long id, String message) {
        JsonObject t = sunoTasks.get(id);
        if ("SUBMIT".equals(str(t, "status")) || "GENERATING".equals(str(t, "status")))
            for (Account a : byThirdId.values()) if (a.id == t.get("accountId").getAsLong()) addCredits(a, creditPrice(), 1003);
        t.addProperty("status", "FAIL");
        t.addProperty("errorMessage", message);
    }

    /** A test's own call: replaces the remote config list of a code (null removes it). */
    public void setConfig(String code, JsonArray values) {
        if (values == null) data.getAsJsonObject("configs").remove(code);
        else data.getAsJsonObject("configs").add(code, values);
    }

    public Account account(String token) {
        return byToken.get(token);
    }

    public List<Account> accounts() {
        return new ArrayList<>(byThirdId.values());
    }

    public List<JsonObject> reports() {
        return Collections.unmodifiableList(reports);
    }

    /** Method and path of every request served, in order. */
    public List<String> requests() {
        return Collections.unmodifiableList(requestLog);
    }

    /** The AccessToken header of every request served, in the order of requests() ("" when none). */
    public List<String> tokens() {
        return Collections.unmodifiableList(tokens);
    }

    /** The song tasks of the account of this token, newest first (issue 7). */
    public List<JsonObject> songs(String token) {
        return songs(byToken.get(token), null);
    }

    public JsonObject sunoTask(long id) {
        return sunoTasks.get(id);
    }

    public JsonObject zmTask(long id) {
        return zmTasks.get(id);
    }

    /** The clone task of this id (issue 17), or null. */
    public JsonObject cloneTask(long id) {
        return cloneTasks.get(id);
    }

    /** The video (zm) tasks of the account of this token, oldest first (issues 11, 12). */
    public List<JsonObject> videoTasks(String token) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : zmTasks.values()) if (t.get("accountId").getAsLong() == byToken.get(token).id) out.add(t);
        out.sort((x, y) -> Long.compare(x.get("id").getAsLong(), y.get("id").getAsLong()));
        return out;
    }

    public Map<String, JsonObject> orders() {
        return Collections.unmodifiableMap(orders);
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        synchronized (tokens) {
            requestLog.add(request.getMethod() + " " + path);
            tokens.add(request.getHeader("AccessToken") == null ? "" : request.getHeader("AccessToken"));
        }
        try {
            if (path.startsWith("/files/")) return file(path.substring("/files/".length()));
            if (path.equals("/api-proxy/api")) return report(request);
            String[] fail = failures.remove(path);
            if (fail != null) return envelope(Integer.parseInt(fail[0]), fail[1], JsonNull.INSTANCE);
            if (!path.startsWith("/ai-person/")) return page(path);
            return ok(route(path.substring("/ai-person".length()), url, request));
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
        }
    }

    private JsonElement route(String p, HttpUrl q, RecordedRequest r) {
        // issue 11/12: the progress screen polls and cancels video (zm) tasks through the suno task routes
        JsonElement video = videoTaskRoute(p, q, r);
        if (video != null) return video;
        switch (p) {
            case "/config/client/getConfigs": return configs(q.queryParameter("paramCodes"));
            case "/account/login": return login(body(r));
            case "/account/info": return accountJson(auth(r));
            case "/account/delete": return deleteAccount(auth(r));
            case "/account/setSource": auth(r).source = str(body(r), "source"); return JsonNull.INSTANCE;
            case "/zm/user/getUserInfo": return vipInfo(auth(r));
            case "/zm/user/getWalletDetail": return page(auth(r).wallet, q);
            case "/pay/genGoogleOrder": return genOrder(auth(r), body(r));
            case "/pay/checkGoogleOrder": return checkOrder(auth(r), body(r));
            case "/pay/isTestOrder":
            case "/pay/isTestSubscription": return isTestOrder(q.queryParameter("thirdOrderId"));
            case "/zm/text/textList": return page(texts(q.queryParameter("code")), q);
            case "/zm/text/customTextHistory": return page(reversed(auth(r).customTexts), q);
            case "/zm/voice/voiceCategory": return data.getAsJsonArray("voiceCategories");
            case "/zm/voice/getVoiceByCategoryCode": return voices(q.queryParameter("categoryCode"));
            case "/zm/voice/audition": return audition(body(r));
            case "/suno/task/genLyrics": return genLyrics(auth(r), body(r));
            case "/suno/task/queryLyrics": return queryLyrics(q.queryParameter("lyricsId"));
            case "/suno/task/submit": return submitSong(auth(r), body(r));
            case "/suno/task/startTask": return startSong(auth(r), longParam(q, "generateId"));
            // issue 7: a poll reports the state the task was in, then moves it on (the progress screen first sees SUBMIT, when it may be cancelled)
            case "/suno/task/getTask": return reportThenPoll(auth(r), longParam(q, "generateId"));
            case "/suno/task/cancelTask": return cancelSong(auth(r), longParam(q, "generateId"));
            case "/suno/task/taskList": return page(songs(auth(r), q.queryParameter("graft")), q);
            case "/zm/task/submit": return submitVideo(auth(r), body(r));
            case "/zm/task/startTask": return startVideo(auth(r), longParam(q, "generateId"));
            case "/common/oss/upload": return upload(r);
            case "/zm/ip/ipList": return page(ips(q.queryParameter("categoryId")), q);
            case "/zm/ip/getIpByCategory": return ipByCategory(auth(r), q.queryParameter("categoryId"));
            case "/zm/ip/unlockIp": return unlockIp(auth(r), longParam(q, "ipId"));
            case "/zm/ip/myIpList": return page(myIps(auth(r)), q);
            case "/zm/ip/getCustomIpCategory": return data.getAsJsonObject("customIpCategory");
            case "/zm/ip/myCustomIpList": return toArray(auth(r).customIps);
            case "/zm/ip/initCustomIp": return initCustomIps(auth(r), JsonParser.parseString(r.getBody().readUtf8()).getAsJsonArray());
            case "/zm/ip/addCustomIp": return addCustomIp(auth(r), body(r));
            case "/zm/ip/delCustomIp": return deleteCustomIp(auth(r), longParam(q, "customIpId"));
            // issue 14 (Mine): the personal information screen's changes are kept on the account
            case "/account/modify": return modifyAccount(auth(r), body(r));
            // Clone (issue 17)
            case "/zm/clone/bindVideo": return bindCloneVideo(auth(r), q.queryParameter("videoUrl"));
            case "/zm/clone/submitVideoTask": return submitCloneTask(auth(r), body(r));
            case "/zm/clone/savePreVoiceMaterial": return saveCloneVoice(auth(r), body(r));
            case "/zm/clone/submitTtsTask": return submitCloneTts(auth(r), body(r));
            // issue 16: orders and promotion licence codes
            case "/pay/orderList": return records(orderList(auth(r)), q);
            case "/zm/licence/orderList": return records(auth(r).codeOrders, q);
            case "/zm/licence/licenceList": return records(licences(auth(r), "true".equals(q.queryParameter("used")),
                    !"false".equals(q.queryParameter("allPlatform"))), q);
            case "/zm/licence/lockLicence": return lockLicence(auth(r), q.queryParameter("licenceCode"));
            // issue 13: music IPs by sex, the pick of one, and its video templates (one batch per page, starting over after the last)
            case "/zm/ip/musicIpList": return pageData(musicIps(q.queryParameter("categoryId"), q.queryParameter("sex")), q, false);
            case "/zm/ip/selectIp": return selectMusicIp(auth(r), longParam(q, "figureId"));
            case "/zm/ip/ipVideoList": return pageData(ipVideos(longParam(q, "figureId")), q, true);
            default: throw new ApiError(404, "Unknown api " + p);
        }
    }

    // ---------------------------------------------------------------- config

    private JsonElement configs(String codes) {
        JsonObject out = new JsonObject();
        JsonObject configs = data.getAsJsonObject("configs");
        if (codes == null) return out;
        for (String code : codes.split(",")) {
            code = code.trim();
            if (!configs.has(code)) continue;
            JsonObject c = new JsonObject();
            c.addProperty("configVersion", 1);
            c.add("paramValue", configs.get(code));
            out.add(code, c);
        }
        return out;
    }

    // ---------------------------------------------------------------- accounts

    private JsonElement login(JsonObject p) {
        String platform = str(p, "platform");
        String thirdId = str(p, "thirdId");
        if (thirdId == null || thirdId.isEmpty() || platform == null || platform.isEmpty())
            throw new ApiError(ERR_BAD_REQUEST, "Login failed: no account id");
        if (!"MOCK".equals(platform) && (str(p, "thirdToken") == null || str(p, "thirdToken").isEmpty()))
            throw new ApiError(ERR_BAD_REQUEST, "Login failed: no token");
        String key = platform + ":" + thirdId;
        Account a = byThirdId.computeIfAbsent(key, k -> seedCodes(new Account(ids.incrementAndGet(), k)));
        if (a.token == null) {
            a.token = "tk-" + a.id + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
            byToken.put(a.token, a);
        }
        JsonObject out = new JsonObject();
        out.addProperty("auth", a.token);
        out.add("account", accountJson(a));
        return out;
    }

    private JsonObject accountJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(a.id));
        o.addProperty("nickName", a.nickName);
        o.addProperty("avatar", a.avatar);
        o.addProperty("source", a.source);
        o.addProperty("admin", "0");
        o.addProperty("kol", false);
        return o;
    }

    private JsonElement modifyAccount(Account a, JsonObject p) {
        String nickName = str(p, "nickName");
        String avatar = str(p, "avatar");
        if (nickName != null && !nickName.trim().isEmpty()) a.nickName = nickName.trim();
        if (avatar != null && !avatar.isEmpty()) a.avatar = avatar;
        return accountJson(a);
    }

    private JsonElement deleteAccount(Account a) {
        byToken.remove(a.token);
        byThirdId.remove(a.thirdId);
        return JsonNull.INSTANCE;
    }

    private Account auth(RecordedRequest r) {
        String token = r.getHeader("AccessToken");
        Account a = token == null ? null : byToken.get(token);
        if (a == null) throw new ApiError(ERR_NOT_LOGGED_IN, "Please log in first");
        return a;
    }

    private JsonElement vipInfo(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("coins", a.coins);
        o.addProperty("vipStatus", a.vipStatus);
        o.addProperty("endDate", a.endDate);
        o.addProperty("subscriptionCode", a.subscriptionCode);
        return o;
    }

    private void addCredits(Account a, int amount, int reason) {
        a.coins += amount;
        JsonObject w = new JsonObject();
        w.addProperty("accountId", a.id);
        w.addProperty("amount", amount);
        w.addProperty("permanentAmount", amount);
        w.addProperty("reason", reason);
        w.addProperty("createTime", System.currentTimeMillis());
        w.addProperty("createDay", System.currentTimeMillis() / 86_400_000L);
        w.addProperty("ext", "{}");
        a.wallet.add(0, w);
    }

    private void setVip(Account a, String code) {
        a.vipStatus = "VIP";
        a.subscriptionCode = code;
        a.endDate = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + 30L * 86_400_000L));
    }

    /** Spends the credit price of one generation, with the codes the app turns into openPurchase. */
    private void spend(Account a, int reason) {
        if (!"VIP".equals(a.vipStatus)) throw new ApiError(ERR_NOT_VIP, "Subscribe to create");
        int price = creditPrice();
        if (a.coins < price) throw new ApiError(ERR_NO_CREDITS, "Not enough credits");
        addCredits(a, -price, reason);
    }

    private int creditPrice() {
        JsonArray z = data.getAsJsonObject("configs").getAsJsonArray("202401003");
        JsonObject o = z.get(z.size() - 1).getAsJsonObject();
        return o.get("credit").getAsInt();
    }

    // ---------------------------------------------------------------- orders (Google Play)

    private JsonElement genOrder(Account a, JsonObject p) {
        String product = str(p, "productCode");
        JsonObject plan = plan(product);
        if (plan == null) throw new ApiError(ERR_BAD_REQUEST, "Unknown product " + product);
        JsonObject o = new JsonObject();
        String id = String.valueOf(ids.incrementAndGet());
        o.addProperty("id", id);
        o.addProperty("accountId", String.valueOf(a.id));
        o.addProperty("productCode", product);
        o.addProperty("productName", str(plan, "tag"));
        o.addProperty("status", "CREATED");
        o.addProperty("coins", plan.has("total") ? plan.get("total").getAsString() : "0");
        o.addProperty("payAmount", plan.has("priceCents") ? plan.get("priceCents").getAsString() : null);
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("method", "GOOGLE");
        orders.put(id, o);
        return o;
    }

    /**
     * Grants only for an order this server issued to this account and that is not yet paid; it
     * acknowledges the purchase (as the real server does with Play). A purchase token it already
     * checked answers success again and grants nothing.
     */
    private JsonElement checkOrder(Account a, JsonObject p) {
        String purchaseToken = firstString(p, "purchaseToken", "token");
        for (JsonObject done : orders.values())
            if (purchaseToken != null && purchaseToken.equals(str(done, "purchaseToken"))
                    && String.valueOf(a.id).equals(str(done, "accountId"))) return JsonNull.INSTANCE;
        String orderId = firstString(p, "orderId", "id", "obfuscatedAccountId");
        JsonObject o = orderId == null ? latestOpenOrder(a, str(p, "productCode")) : orders.get(orderId);
        if (o == null || !String.valueOf(a.id).equals(str(o, "accountId")))
            throw new ApiError(ERR_BAD_REQUEST, "Unknown order");
        if (!"CREATED".equals(str(o, "status"))) throw new ApiError(ERR_BAD_REQUEST, "Order already checked");
        String token = firstString(p, "purchaseToken", "token");
        if (token == null || token.isEmpty()) throw new ApiError(ERR_BAD_REQUEST, "No purchase token");
        o.addProperty("status", "PAID");
        o.addProperty("acknowledged", true);
        o.addProperty("purchaseToken", token);
        o.addProperty("thirdOrderId", firstString(p, "googleOrderId", "thirdOrderId"));
        o.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
        if (isSubscription(str(o, "productCode"))) setVip(a, str(o, "productCode"));
        else addCredits(a, Integer.parseInt(str(o, "coins")), 1001);
        return JsonNull.INSTANCE;
    }

    private JsonObject latestOpenOrder(Account a, String productCode) {
        JsonObject found = null;
        for (JsonObject o : orders.values())
            if (String.valueOf(a.id).equals(str(o, "accountId")) && "CREATED".equals(str(o, "status"))
                    && productCode != null && productCode.equals(str(o, "productCode"))
                    && (found == null || Long.parseLong(str(o, "id")) > Long.parseLong(str(found, "id"))))
                found = o;
        return found;
    }

    private JsonElement isTestOrder(String thirdOrderId) {
        for (JsonObject o : orders.values())
            if (thirdOrderId != null && (thirdOrderId.equals(str(o, "thirdOrderId")) || thirdOrderId.equals(str(o, "purchaseToken"))))
                return new com.google.gson.JsonPrimitive(false);
        return new com.google.gson.JsonPrimitive(true);
    }

    private boolean isSubscription(String productCode) {
        for (JsonElement e : data.getAsJsonObject("configs").getAsJsonArray("990002"))
            if (productCode != null && productCode.equals(str(e.getAsJsonObject(), "id"))) return true;
        return false;
    }

    private JsonObject plan(String productCode) {
        for (String code : new String[]{"990001", "990002"})
            for (JsonElement e : data.getAsJsonObject("configs").getAsJsonArray(code)) {
                JsonObject plan = e.getAsJsonObject();
                if (productCode != null && productCode.equals(str(plan, "id"))) return plan;
            }
        return null;
    }

    // ---------------------------------------------------------------- orders and licence codes (issue 16)

    /** The account's Google orders, newest first, as the orders tab reads them (OrderStateBean). */
    private List<JsonObject> orderList(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (!String.valueOf(a.id).equals(str(o, "accountId"))) continue;
            JsonObject b = new JsonObject();
            b.addProperty("id", Long.parseLong(str(o, "id")));
            b.addProperty("accountId", a.id);
            b.addProperty("digitalHumanId", -1);
            b.addProperty("productName", str(o, "productName"));
            if (str(o, "payAmount") != null) {
                b.addProperty("orderAmount", Integer.parseInt(str(o, "payAmount")));
                b.addProperty("payAmount", Integer.parseInt(str(o, "payAmount")));
            }
            b.addProperty("payType", "GOOGLE");
            b.addProperty("subPayType", "google_play");
            b.addProperty("orderStatus", "PAID".equals(str(o, "status")) ? "paid" : "SUBMIT");
            if (str(o, "payTime") != null) b.addProperty("payTime", Long.parseLong(str(o, "payTime")));
            b.addProperty("createTime", Long.parseLong(str(o, "createTime")));
            out.add(b);
        }
        out.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
        return out;
    }

    /** A new account gets the licence codes and activated codes of server-data.json's templates. */
    private Account seedCodes(Account a) {
        long now = System.currentTimeMillis();
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("licences")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("id", ids.incrementAndGet());
            c.addProperty("accountId", a.id);
            c.addProperty("licenceCode", String.format(java.util.Locale.US, "ZM%04d-%04X", a.id % 10000, (a.id * 31 + ++n) * 7919 % 65536));
            if (!c.has("status")) c.addProperty("status", "unlock");
            ipTitle(c);
            c.addProperty("createTime", now);
            if ("used".equals(str(c, "status"))) {
                c.addProperty("startTime", now - 86_400_000L * n);
                c.addProperty("endTime", now - 86_400_000L * n + 86_400_000L * c.get("validDay").getAsInt());
                c.addProperty("exchangeTime", now - 86_400_000L * n);
            }
            a.licences.add(c);
        }
        for (JsonElement e : data.getAsJsonArray("codeOrders")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("id", ids.incrementAndGet());
            c.addProperty("accountId", a.id);
            c.addProperty("licenceCode", String.format(java.util.Locale.US, "ZX%04d-%04X", a.id % 10000, (a.id * 17 + ++n) * 7919 % 65536));
            ipTitle(c);
            c.addProperty("exchangeTime", now - 86_400_000L * n);
            c.addProperty("createTime", now - 86_400_000L * n);
            a.codeOrders.add(c);
        }
        return a;
    }

    private void ipTitle(JsonObject c) {
        for (JsonObject ip : ips(null))
            if (c.get("digitalHumanId").getAsLong() == ip.get("id").getAsLong())
                c.addProperty("digitalHumanTitle", str(ip, "name"));
    }

    /** used: the codes other users activated; else the codes still to hand out, by platform. */
    private List<JsonObject> licences(Account a, boolean used, boolean allPlatform) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : a.licences)
            if ("used".equals(str(c, "status")) == used && (c.get("digitalHumanId").getAsLong() == -1) == allPlatform)
                out.add(c);
        return out;
    }

    /** An unlocked code handed to someone waits for activation: "unlock" -> "lock". */
    private JsonElement lockLicence(Account a, String code) {
        for (JsonObject c : a.licences)
            if (code != null && code.equals(str(c, "licenceCode"))) {
                if (!"unlock".equals(str(c, "status"))) throw new ApiError(ERR_BAD_REQUEST, "Code is not free");
                c.addProperty("status", "lock");
                c.addProperty("updateTime", System.currentTimeMillis());
                return JsonNull.INSTANCE;
            }
        throw new ApiError(ERR_BAD_REQUEST, "Unknown code");
    }

    /** One page in the list shape the code's list beans read: records, current, size, total, pages. */
    private JsonObject records(List<JsonObject> all, HttpUrl q) {
        int size = Math.max(1, intParam(q, "size", 20));
        JsonObject o = new JsonObject();
        o.add("records", page(all, q));
        o.addProperty("current", Math.max(1, intParam(q, "page", 1)));
        o.addProperty("size", size);
        o.addProperty("total", all.size());
        o.addProperty("pages", (all.size() + size - 1) / size);
        return o;
    }

    // ---------------------------------------------------------------- texts and voices

    private List<JsonObject> texts(String code) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray arr = new JsonArray();
        for (String c : (code == null ? "" : code).split(","))
            if (data.getAsJsonObject("texts").has(c)) arr.addAll(data.getAsJsonObject("texts").getAsJsonArray(c));
        int i = 0;
        for (JsonElement e : arr) {
            JsonObject t = new JsonObject();
            t.addProperty("id", Math.abs((long) (code + i).hashCode()) % 100000 + 1);
            t.addProperty("text", e.getAsString());
            t.addProperty("sort", i++);
            t.addProperty("status", 1);
            t.addProperty("appId", "com.knkelly.suno");
            out.add(t);
        }
        return out;
    }

    private JsonElement voices(String categoryCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("voices")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            if (categoryCode != null && !categoryCode.equals(str(v, "categoryCode"))) continue;
            v.addProperty("voiceUrl", url() + "/files/voice-" + v.get("id").getAsLong() + ".wav");
            out.add(v);
        }
        return out;
    }

    /** The first request for a voice and text is not ready (empty URL); the client polls again. */
    private JsonElement audition(JsonObject p) {
        String text = str(p, "text");
        if (text == null || text.isEmpty()) throw new ApiError(ERR_BAD_REQUEST, "No text");
        String key = p.get("voiceId").getAsLong() + ":" + text;
        int polls = auditions.merge(key, 1, Integer::sum);
        if (polls < 2) return new com.google.gson.JsonPrimitive("");
        String name = "tts-" + Integer.toHexString(key.hashCode()) + ".wav";
        files.computeIfAbsent(name, n -> tone(text, 1));
        return new com.google.gson.JsonPrimitive(url() + "/files/" + name);
    }

    // ---------------------------------------------------------------- songs (suno)

    private JsonElement genLyrics(Account a, JsonObject p) {
        String id = "ly" + ids.incrementAndGet();
        JsonObject job = p.deepCopy();
        job.addProperty("polls", 0);
        lyricsJobs.put(id, job);
        return new com.google.gson.JsonPrimitive(id);
    }

    private JsonElement queryLyrics(String id) {
        JsonObject job = id == null ? null : lyricsJobs.get(id);
        if (job == null) throw new ApiError(ERR_BAD_REQUEST, "Unknown lyrics task");
        int polls = job.get("polls").getAsInt() + 1;
        job.addProperty("polls", polls);
        JsonObject out = new JsonObject();
        out.addProperty("lyrics", polls < 2 ? "" : writeLyrics(str(job, "lyrics"), str(job, "title"), str(job, "style")));
        return out;
    }

    /** Lyrics from the user's prompt (the lyrics box), title and style: the prompt's words open the verse and close the song. */
    static String writeLyrics(String prompt, String title, String style) {
        String t = title == null || title.isEmpty() ? "this song" : title;
        String s = style == null || style.isEmpty() ? "simple" : style;
        String p = prompt == null || prompt.trim().isEmpty() ? t : prompt.trim().replaceAll("\\s+", " ");
        String last = p.substring(p.lastIndexOf(' ') + 1).replaceAll("\\W+$", "");
        return "[Verse] " + p + ": we sing of " + t + ", in a " + s + " way. "
                + "[Chorus] " + t + ", " + t + ", stay with me today. "
                + "[Outro] The " + s + " night plays " + last + " again.";
    }

    private JsonElement submitSong(Account a, JsonObject p) {
        JsonObject t = ownedOrNew(sunoTasks, a, p, "id");
        sunoTasks.put(t.get("id").getAsLong(), t);
        for (String k : new String[]{"lyrics", "style", "title"}) t.addProperty(k, str(p, k));
        t.addProperty("status", "DRAFT");
        t.addProperty("updateTime", System.currentTimeMillis());
        return t;
    }

    private JsonElement startSong(Account a, long id) {
        JsonObject t = owned(sunoTasks, a, id);
        spend(a, 2002);
        t.addProperty("status", "SUBMIT");
        t.addProperty("polls", 0);
        return t;
    }

    private JsonElement cancelSong(Account a, long id) {
        JsonObject t = owned(sunoTasks, a, id);
        String s = str(t, "status");
        if ("SUCCESS".equals(s) || "FAIL".equals(s)) throw new ApiError(ERR_BAD_REQUEST, "Task already finished");
        t.addProperty("status", "CANCEL");
        return JsonNull.INSTANCE;
    }

    private List<JsonObject> songs(Account a, String graft) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : sunoTasks.values()) {
            if (t.get("accountId").getAsLong() != a.id) continue;
            // a draft: saved and never started, or cancelled ("Cancelled, saved to drafts")
            boolean draft = "DRAFT".equals(str(t, "status")) || "CANCEL".equals(str(t, "status"));
            if (graft != null && Boolean.parseBoolean(graft) != draft) continue;
            out.add(t);
        }
        out.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
        return out;
    }

    private JsonElement reportThenPoll(Account a, long id) {
        JsonObject before = owned(sunoTasks, a, id).deepCopy();
        pollTask(sunoTasks, a, id);
        return before;
    }

    /** Each poll moves a started task one step: SUBMIT -> GENERATING -> SUCCESS. */
    private JsonElement pollTask(Map<Long, JsonObject> tasks, Account a, long id) {
        JsonObject t = owned(tasks, a, id);
        String s = str(t, "status");
        if ("SUBMIT".equals(s)) t.addProperty("status", "GENERATING");
        else if ("GENERATING".equals(s)) finish(t, tasks == sunoTasks);
        return t;
    }

    private void finish(JsonObject t, boolean song) {
        long id = t.get("id").getAsLong();
        String seed = song ? str(t, "title") + "|" + str(t, "style") : str(t, "text");
        files.put("task-" + id + ".wav", tone(seed, 2));
        files.put("task-" + id + ".mp4", video(seed));
        files.put("task-" + id + ".png", Png.solid(96, 96, 0xFF000000 | (seed.hashCode() & 0xFFFFFF)));
        if (song) {
            t.addProperty("genAudioUrl", url() + "/files/task-" + id + ".wav");
            t.addProperty("genVideoUrl", url() + "/files/task-" + id + ".mp4");
            t.addProperty("genImageUrl", url() + "/files/task-" + id + ".png");
            t.addProperty("genLyrics", str(t, "lyrics"));
        } else {
            t.addProperty("finalUrl", url() + "/files/task-" + id + ".mp4");
        }
        t.addProperty("status", "SUCCESS");
    }

    // ---------------------------------------------------------------- digital-human videos (zm)

    private JsonElement submitVideo(Account a, JsonObject p) {
        JsonObject t = ownedOrNew(zmTasks, a, p, "generateId");
        zmTasks.put(t.get("id").getAsLong(), t);
        for (String k : new String[]{"ipId", "customIp", "textId", "text", "customText", "voiceId"})
            if (p.has(k)) t.add(k, p.get(k));
        t.addProperty("status", "DRAFT");
        if (p.has("customText") && p.get("customText").getAsBoolean() && str(p, "text") != null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", ids.incrementAndGet());
            c.addProperty("accountId", a.id);
            c.addProperty("text", str(p, "text"));
            c.addProperty("status", 1);
            c.addProperty("createTime", System.currentTimeMillis());
            a.customTexts.add(c);
        }
        return t;
    }

    private JsonElement startVideo(Account a, long id) {
        JsonObject t = owned(zmTasks, a, id);
        spend(a, 2003);
        t.addProperty("status", "SUBMIT");
        return t;
    }

    // ---------------------------------------------------------------- clone (issue 17)

    /** The file name of a URL this server gave for an upload, or an error naming what is missing. */
    private String uploaded(String fileUrl, String what) {
        String prefix = url() + "/files/";
        String name = fileUrl != null && fileUrl.startsWith(prefix) ? fileUrl.substring(prefix.length()) : null;
        if (name == null || !files.containsKey(name)) throw new ApiError(ERR_BAD_REQUEST, "No uploaded " + what);
        return name;
    }

    private JsonElement bindCloneVideo(Account a, String videoUrl) {
        String name = uploaded(videoUrl, "video");
        JsonObject h = cloneHomes.computeIfAbsent(a.id, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("id", ids.incrementAndGet());
            n.addProperty("accountId", a.id);
            n.addProperty("createTime", System.currentTimeMillis());
            return n;
        });
        files.put(name + ".png", Png.solid(96, 128, 0xFF000000 | (name.hashCode() & 0xFFFFFF)));
        h.addProperty("videoUrl", videoUrl);
        h.addProperty("videoCoverUrl", url() + "/files/" + name + ".png");
        h.addProperty("videoStatus", "SUCCESS");
        h.addProperty("status", false);
        h.addProperty("updateTime", System.currentTimeMillis());
        return h;
    }

    /** INIT keeps the video (and voice) given; SUBMIT needs the clone's voice and spends the credit price once. */
    private JsonElement submitCloneTask(Account a, JsonObject p) {
        JsonObject h = cloneHomes.get(a.id);
        if (h == null || !p.has("videoId") || p.get("videoId").getAsLong() != h.get("id").getAsLong())
            throw new ApiError(ERR_BAD_REQUEST, "Unknown clone video");
        String status = str(p, "taskStatus") == null ? "INIT" : str(p, "taskStatus");
        if (!"INIT".equals(status) && !"SUBMIT".equals(status)) throw new ApiError(ERR_BAD_REQUEST, "Unknown status " + status);
        JsonObject t = ownedOrNew(cloneTasks, a, p, "id");
        if (!cloneTasks.containsKey(t.get("id").getAsLong())) {
            t.addProperty("initTime", System.currentTimeMillis());
            t.addProperty("taskType", "CLONE");
            t.addProperty("taskStatus", "INIT");
        }
        if ("SUBMIT".equals(str(t, "taskStatus"))) throw new ApiError(ERR_BAD_REQUEST, "Task already submitted");
        for (String k : new String[]{"voiceId", "voiceTaskId", "voicePlatform", "text"})
            if (p.has(k) && !p.get(k).isJsonNull()) t.add(k, p.get(k));
        if ("SUBMIT".equals(status)) {
            if (!h.has("voiceId") || !t.has("voiceId") || t.get("voiceId").getAsLong() != h.get("voiceId").getAsLong())
                throw new ApiError(ERR_BAD_REQUEST, "No clone voice");
            spend(a, 2004);
            t.addProperty("consumedCreditCount", creditPrice());
            t.addProperty("submitTime", System.currentTimeMillis());
            t.addProperty("voiceName", str(h, "voiceName"));
            t.addProperty("voiceUrl", str(h, "voiceSampleUrl"));
        }
        cloneTasks.put(t.get("id").getAsLong(), t);
        t.add("videoId", h.get("id"));
        t.addProperty("videoUrl", str(h, "videoUrl"));
        t.addProperty("videoCoverUrl", str(h, "videoCoverUrl"));
        t.addProperty("taskStatus", status);
        t.addProperty("updateTime", System.currentTimeMillis());
        return t;
    }

    private JsonElement saveCloneVoice(Account a, JsonObject p) {
        if (!p.has("taskId")) throw new ApiError(ERR_BAD_REQUEST, "Missing taskId");
        JsonObject t = owned(cloneTasks, a, p.get("taskId").getAsLong());
        uploaded(str(p, "voiceUrl"), "voice");
        JsonObject h = cloneHomes.get(a.id);
        long voiceId = ids.incrementAndGet();
        h.addProperty("voiceId", voiceId);
        h.addProperty("voiceName", a.nickName + " voice");
        h.addProperty("voicePlatform", "clone");
        h.addProperty("voiceSampleUrl", str(p, "voiceUrl"));
        h.addProperty("voiceStatus", "SUBMIT");
        h.addProperty("updateTime", System.currentTimeMillis());
        t.addProperty("updateTime", System.currentTimeMillis());
        return h;
    }

    private JsonElement submitCloneTts(Account a, JsonObject p) {
        JsonObject h = cloneHomes.get(a.id);
        if (h == null || !h.has("voiceId") || !p.has("voiceId") || p.get("voiceId").getAsLong() != h.get("voiceId").getAsLong())
            throw new ApiError(ERR_BAD_REQUEST, "Unknown clone voice");
        String text = str(p, "text");
        if (text == null || text.isEmpty()) throw new ApiError(ERR_BAD_REQUEST, "No text");
        JsonObject t = new JsonObject();
        long id = ids.incrementAndGet();
        t.addProperty("id", id);
        t.addProperty("voiceId", h.get("voiceId").getAsLong());
        t.addProperty("voiceUrl", str(h, "voiceSampleUrl"));
        t.addProperty("text", text);
        t.addProperty("shaId", Integer.toHexString((text + id).hashCode()));
        t.addProperty("taskStatus", "SUBMIT");
        t.addProperty("taskType", "CLONE_VOICE");
        ttsTasks.put(id, t);
        return t;
    }

    /** getTask / cancelTask for a video task id (null for any other request): a poll reports the
     * state the task was in, then moves it on; a finished video also carries the media fields of
     * the task bean that the progress screen hands to the detail screen. */
    private JsonElement videoTaskRoute(String p, HttpUrl q, RecordedRequest r) {
        String id = q.queryParameter("generateId");
        if (id == null || !id.matches("\\d+") || !zmTasks.containsKey(Long.parseLong(id))) return null;
        Account a = auth(r);
        JsonObject t = owned(zmTasks, a, Long.parseLong(id));
        if (p.equals("/suno/task/cancelTask")) {
            if ("SUCCESS".equals(str(t, "status"))) throw new ApiError(ERR_BAD_REQUEST, "Task already finished");
            t.addProperty("status", "CANCEL");
            return JsonNull.INSTANCE;
        }
        if (!p.equals("/suno/task/getTask")) return null;
        JsonObject before = t.deepCopy();
        pollTask(zmTasks, a, Long.parseLong(id));
        if ("SUCCESS".equals(str(t, "status")) && !t.has("genVideoUrl")) {
            t.addProperty("title", str(t, "text"));
            t.addProperty("genVideoUrl", str(t, "finalUrl"));
            t.addProperty("genAudioUrl", url() + "/files/task-" + id + ".wav");
            t.addProperty("genImageUrl", url() + "/files/task-" + id + ".png");
        }
        return before;
    }

    // ---------------------------------------------------------------- IPs

    private List<JsonObject> ips(String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("ips")) {
            JsonObject ip = e.getAsJsonObject();
            if (categoryId == null || "0".equals(categoryId) || categoryId.equals(str(ip, "categoryId")) || categoryId.equals(str(ip, "groupId")))
                out.add(ip);
        }
        return out;
    }

    /** The IP of the category (0: of any) that the account unlocked last, else the category's first. */
    private JsonElement ipByCategory(Account a, String categoryId) {
        List<JsonObject> in = ips(categoryId);
        for (int i = a.unlockedIps.size() - 1; i >= 0; i--)
            for (JsonObject ip : in) if (ip.get("id").getAsLong() == a.unlockedIps.get(i)) return ip;
        if (!in.isEmpty() && categoryId != null) return in.get(0);
        throw new ApiError(ERR_BAD_REQUEST, "Unknown IP " + categoryId);
    }

    /** Unlocking an IP is for subscribers: anyone else gets the not-subscribed code, as spend gives. */
    private JsonElement unlockIp(Account a, long ipId) {
        if (!"VIP".equals(a.vipStatus)) throw new ApiError(ERR_NOT_VIP, "Subscribe to unlock");
        boolean known = false;
        for (JsonObject ip : ips(null)) known |= ip.get("id").getAsLong() == ipId;
        if (!known) throw new ApiError(ERR_BAD_REQUEST, "Unknown IP");
        a.unlockedIps.remove(ipId);
        a.unlockedIps.add(ipId);
        return JsonNull.INSTANCE;
    }

    private List<JsonObject> myIps(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ip : ips(null)) if (a.unlockedIps.contains(ip.get("id").getAsLong())) out.add(ip);
        return out;
    }

    private JsonElement initCustomIps(Account a, JsonArray list) {
        if (!a.customIps.isEmpty()) return JsonNull.INSTANCE;
        for (JsonElement e : list) addCustomIp(a, e.getAsJsonObject());
        return JsonNull.INSTANCE;
    }

    private JsonElement addCustomIp(Account a, JsonObject p) {
        String u = str(p, "url");
        if (u == null || u.isEmpty()) throw new ApiError(ERR_BAD_REQUEST, "No photo");
        JsonObject cat = data.getAsJsonObject("customIpCategory");
        JsonObject ip = new JsonObject();
        ip.addProperty("id", ids.incrementAndGet());
        ip.addProperty("accountId", a.id);
        ip.addProperty("url", u);
        ip.addProperty("backgroundUrl", u);
        ip.addProperty("voiceCode", str(cat, "voiceCode"));
        ip.addProperty("textCode", str(cat, "textCode"));
        ip.addProperty("template", p.has("template") && p.get("template").getAsBoolean());
        ip.addProperty("status", "SUCCESS");
        ip.addProperty("createTime", System.currentTimeMillis());
        a.customIps.add(0, ip);
        return ip;
    }

    private JsonElement deleteCustomIp(Account a, long id) {
        if (!a.customIps.removeIf(ip -> ip.get("id").getAsLong() == id))
            throw new ApiError(ERR_BAD_REQUEST, "Unknown photo");
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- music IPs and their video templates (issue 13)

    private List<JsonObject> musicIps(String categoryId, String sex) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("musicIps")) {
            JsonObject ip = e.getAsJsonObject();
            if (String.valueOf(categoryId).equals(str(ip, "categroyId")) && String.valueOf(sex).equals(str(ip, "sex"))) out.add(ip);
        }
        return out;
    }

    private JsonObject musicIp(long id) {
        for (JsonElement e : data.getAsJsonArray("musicIps"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new ApiError(ERR_BAD_REQUEST, "Unknown IP " + id);
    }

    /** The account takes the IP as one of its own. */
    private JsonElement selectMusicIp(Account a, long id) {
        if (!"VIP".equals(a.vipStatus)) throw new ApiError(ERR_NOT_VIP, "Subscribe to unlock");
        JsonObject ip = musicIp(id);
        if (!a.unlockedIps.contains(id)) a.unlockedIps.add(id);
        return ip;
    }

    private List<JsonObject> ipVideos(long ipId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray ids = musicIp(ipId).getAsJsonArray("videos");
        for (JsonElement e : data.getAsJsonArray("musicVideos"))
            if (ids.contains(e.getAsJsonObject().get("id"))) out.add(e.getAsJsonObject());
        return out;
    }

    /** A page in the shape DigitalHumanImageListBean reads: {pageData: {current, size, total, pages, records}}. */
    private JsonObject pageData(List<JsonObject> all, HttpUrl q, boolean wrap) {
        int size = Math.max(1, intParam(q, "size", 20));
        int pages = (all.size() + size - 1) / size;
        int page = Math.max(1, intParam(q, "page", 1));
        if (wrap && pages > 0) page = (page - 1) % pages + 1;
        JsonObject p = new JsonObject();
        p.addProperty("current", page);
        p.addProperty("size", size);
        p.addProperty("total", all.size());
        p.addProperty("pages", pages);
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) records.add(all.get(i));
        p.add("records", records);
        JsonObject o = new JsonObject();
        o.add("pageData", p);
        return o;
    }

    // ---------------------------------------------------------------- uploads, files, pages, reports

    private static final Pattern PART = Pattern.compile("filename=\"([^\"]*)\"");

    private JsonElement upload(RecordedRequest r) {
        auth(r);
        byte[] body = r.getBody().readByteArray();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher m = PART.matcher(text);
        if (!text.contains("name=\"media\"") || !m.find()) throw new ApiError(ERR_BAD_REQUEST, "No media part");
        int start = text.indexOf("\r\n\r\n", m.end()) + 4;
        int end = text.indexOf("\r\n--", start);
        byte[] content = java.util.Arrays.copyOfRange(body, start, end);
        String ext = m.group(1).contains(".") ? m.group(1).substring(m.group(1).lastIndexOf('.')) : "";
        String name = "up-" + ids.incrementAndGet() + ext;
        files.put(name, content);
        JsonObject o = new JsonObject();
        o.addProperty("img", url() + "/files/" + name);
        o.addProperty("thumbnail", url() + "/files/" + name);
        int[] size = Png.size(content);
        o.addProperty("width", size[0]);
        o.addProperty("height", size[1]);
        return o;
    }

    private MockResponse file(String name) {
        byte[] b = files.get(name);
        if (b == null && name.startsWith("voice-")) b = files.computeIfAbsent(name, n -> tone(n, 1));
        if (b == null && name.startsWith("vid-")) b = files.computeIfAbsent(name, StandInServer::video);
        if (b == null && name.startsWith("img-")) b = files.computeIfAbsent(name, n -> Png.solid(64, 64, 0xFF000000 | (n.hashCode() & 0xFFFFFF)));
        if (b == null) return new MockResponse().setResponseCode(404);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "audio/wav";
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    /** The web pages (https://app.example/square, terms, privacy): stubs/data/pages/<path>.html */
    private MockResponse page(String path) {
        String name = path.replace("..", "") + (path.contains(".") ? "" : ".html");
        try (InputStream in = Files.newInputStream(Paths.get("stubs/data/pages" + name))) {
            byte[] b = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(new Buffer().write(b));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse report(RecordedRequest r) {
        JsonObject body = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject();
        reports.add(body);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody("\"ok\"");
    }

    // ---------------------------------------------------------------- helpers

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private JsonObject owned(Map<Long, JsonObject> tasks, Account a, long id) {
        JsonObject t = tasks.get(id);
        if (t == null || t.get("accountId").getAsLong() != a.id) throw new ApiError(ERR_BAD_REQUEST, "Unknown task " + id);
        return t;
    }

    /** The account's task that p names under key, or a new one (id, accountId, createTime) that the caller stores. */
    private JsonObject ownedOrNew(Map<Long, JsonObject> tasks, Account a, JsonObject p, String key) {
        if (p.has(key) && !p.get(key).isJsonNull()) return owned(tasks, a, p.get(key).getAsLong());
        JsonObject t = new JsonObject();
        t.addProperty("id", ids.incrementAndGet());
        t.addProperty("accountId", a.id);
        t.addProperty("createTime", System.currentTimeMillis());
        return t;
    }

    private JsonArray page(List<JsonObject> all, HttpUrl q) {
        int page = Math.max(1, intParam(q, "page", 1));
        int size = Math.max(1, intParam(q, "size", 20));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private static List<JsonObject> reversed(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    private static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private MockResponse ok(JsonElement data) {
        return envelope(0, "success", data);
    }

    private MockResponse envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", code);
        o.addProperty("errMsg", msg);
        o.add("data", data);
        String json = gson.toJson(o).replace("{base}", url());
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
    }

    private static JsonObject body(RecordedRequest r) {
        String s = r.getBody().readUtf8();
        return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static String firstString(JsonObject o, String... keys) {
        for (String k : keys) if (str(o, k) != null) return str(o, k);
        return null;
    }

    private static long longParam(HttpUrl q, String name) {
        try {
            return Long.parseLong(q.queryParameter(name));
        } catch (RuntimeException e) {
            throw new ApiError(ERR_BAD_REQUEST, "Missing " + name);
        }
    }

    private static int intParam(HttpUrl q, String name, int def) {
        String v = q.queryParameter(name);
        return v == null ? def : Integer.parseInt(v);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** A mono 8 kHz 16-bit WAV tone whose pitch follows the seed: the audio placeholder. */
    static byte[] tone(String seed, int seconds) {
        int rate = 8000, n = rate * seconds;
        double freq = 220 + Math.abs(seed.hashCode() % 440);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000));
        return b.array();
    }

    /** The video placeholder: an ISO-BMFF 'ftyp' box and a free box holding the seed. */
    static byte[] video(String seed) {
        byte[] text = ("placeholder video: " + seed).getBytes(StandardCharsets.UTF_8);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 8 + text.length);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isomiso2".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + text.length).put("free".getBytes(StandardCharsets.US_ASCII)).put(text);
        return b.array();
    }

    /** Minimal PNG writer and reader of the size, for the placeholder images. */
    static final class Png {
        static byte[] solid(int w, int h, int argb) {
            try {
                java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
                for (int y = 0; y < h; y++) {
                    raw.write(0);
                    for (int x = 0; x < w; x++) {
                        raw.write(argb >> 16 & 0xFF);
                        raw.write(argb >> 8 & 0xFF);
                        raw.write(argb & 0xFF);
                    }
                }
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
                java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h)
                        .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
                chunk(out, "IHDR", ihdr.array());
                java.util.zip.Deflater d = new java.util.zip.Deflater();
                d.setInput(raw.toByteArray());
                d.finish();
                byte[] buf = new byte[raw.size() + 64];
                chunk(out, "IDAT", java.util.Arrays.copyOf(buf, d.deflate(buf)));
                chunk(out, "IEND", new byte[0]);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] body) throws IOException {
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(type.getBytes(StandardCharsets.US_ASCII));
            crc.update(body);
            out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
            out.write(type.getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        }

        static int[] size(byte[] b) {
            if (b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
                java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b);
                return new int[]{bb.getInt(16), bb.getInt(20)};
            }
            return new int[]{0, 0};
        }
    }
}
