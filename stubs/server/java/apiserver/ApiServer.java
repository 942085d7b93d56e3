/*
 * Stand-in for the app's HTTP API, which cannot be had here: a small server on 127.0.0.1 that does
 * the work behind each endpoint the app calls, on the seed data in apiserver/seed.json. Answers use
 * the app's envelope {code, msg, data}: code 0 is success, 401 an unknown or expired login, any
 * other code a failure whose msg the app shows. The start and the tests run it; ApiConst.HOST and
 * WebConst.HOST point at it through the system properties api.host and h5.host.
 */
package apiserver;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * serve is synchronized, so every request reaches the maps below one at a time, whatever thread
 * the HttpServer hands it to; nothing else in the class touches them after construction.
 */
public final class ApiServer {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000; the 7L keeps the product in
     * long arithmetic.
     */
    private static final long TOKEN_LIFETIME_MS = 7L * 24 * 3600 * 1000;
    private static final int CODE_OK = 0;
    private static final int CODE_TIMEOUT = 401;
    /**
     * Used by fail() for every business failure and by serve for runtime exceptions; all of these
     * still travel in an HTTP 200 answer.
     */
    private static final int CODE_FAIL = 500;

    private final HttpServer mHttp;
    private final String mBase;
    private final JsonObject mSeed;
    /**
     * Keyed by the mobile number; LinkedHashMap keeps seed users first, then registrations in
     * order, and its size feeds the userId of new users.
     */
    private final Map<String, JsonObject> mUsers = new LinkedHashMap<>();
    /**
     * One code per "mobile/type" key, for example "13800000000/1"; a new acquire for the same key
     * replaces the old code, so only the latest one works.
     */
    private final Map<String, String> mCodes = new HashMap<>();
    /**
     * Filled by checkCaptcha with type "2" and emptied by a successful register, so one check
     * allows one registration.
     */
    private final Set<String> mVerifiedForRegister = new HashSet<>();
    /**
     * Token to session; entries are only added, and expired ones are turned away by loggedInUser
     * rather than deleted.
     */
    private final Map<String, Session> mSessions = new HashMap<>();
    /**
     * Uploaded bytes under their stored name, served back under /files/.
     */
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    /**
     * Which user a token belongs to, and the epoch millisecond after which loggedInUser refuses
     * it.
     */
    private static final class Session {
        final String mobile;
        final long expiresAt;

        Session(String mobile, long expiresAt) {
            this.mobile = mobile;
            this.expiresAt = expiresAt;
        }
    }

    private ApiServer() throws IOException {
        // Port 0 lets the system pick a free port and backlog 0 means the system default; the real
        // port is read back at once so mBase is known before start.
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mBase = "http://127.0.0.1:" + mHttp.getAddress().getPort();
        String seed = new String(readAll(ApiServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
        // Every {base} in the seed text is replaced before parsing, so seed URLs point at this
        // server's own port; a duplicate mobile in the seed keeps the later user.
        mSeed = new JsonParser().parse(seed.replace("{base}", mBase)).getAsJsonObject();
        for (JsonElement user : mSeed.getAsJsonArray("users")) {
            mUsers.put(user.getAsJsonObject().get("mobile").getAsString(), user.getAsJsonObject());
        }
        // Every path lands in serve, which does its own routing by prefix.
        mHttp.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Starts a server on a free port of this machine. */
    public static ApiServer start() throws IOException {
        // The constructor has already bound the port and loaded the seed, so apiHost and h5Host
        // are valid as soon as this returns.
        ApiServer server = new ApiServer();
        server.mHttp.start();
        return server;
    }

    public void stop() {
        // Delay 0 stops at once without waiting for exchanges still in progress.
        mHttp.stop(0);
    }

    public String apiHost() {
        return mBase + "/api";
    }

    public String h5Host() {
        return mBase + "/h5";
    }

    // ------------------------------------------------------------------ routing

    private synchronized void serve(HttpExchange exchange) throws IOException {
        // getPath is the decoded path without the query string.
        String path = exchange.getRequestURI().getPath();
        try {
            // Checked in this order: /files/, then any path beginning with /h5, then /api/;
            // everything else gets a 404 with no body.
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
            } else if (path.startsWith("/h5")) {
                send(exchange, 200, "text/html; charset=utf-8",
                        "<html><body><p>H5</p></body></html>".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                // Only "/api" is cut, so api sees paths such as "/sys-authorize/userApp/login"
                // with the leading slash.
                sendJson(exchange, api(exchange, path.substring("/api".length())));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, result(CODE_FAIL, "服务器内部错误：" + e.getMessage(), null));
        }
    }

    private JsonObject api(HttpExchange exchange, String path) throws IOException {
        // The body stream can be read only once, so it is read here for every endpoint; account
        // endpoints decode it as a UTF-8 form, list endpoints as JSON.
        byte[] body = readAll(exchange.getRequestBody());
        // The query string is used only by the market endpoint, for its city.
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        // These five account endpoints are matched before the token check, so they work without a
        // login.
        switch (path) {
            case "/sys-authorize/userApp/acquire":
                return acquire(parseForm(utf8(body)));
            case "/sys-authorize/userApp/login":
                return loginWithCode(parseForm(utf8(body)));
            case "/sys-authorize/userApp/loginPwd":
                return loginWithPassword(parseForm(utf8(body)));
            case "/sys-authorize/userApp/checkCaptcha":
                return checkCaptcha(parseForm(utf8(body)));
            case "/sys-authorize/userApp/register":
                return register(parseForm(utf8(body)));
            default:
                break;
        }
        // A missing, unknown or expired token all give 401; an unknown path therefore answers 401
        // before login and 404 after it.
        JsonObject user = loggedInUser(exchange.getRequestHeaders().getFirst("X-Auth0-Token"));
        if (user == null) {
            return result(CODE_TIMEOUT, "登录已过期，请重新登录", null);
        }
        if (path.equals("/cookcar-car/do1/vehicleBrandManagement/getList")) {
            return ok(brands());
        } else if (path.startsWith("/cookcar-car/do1/brandInformation/") && path.endsWith("-query")) {
            // For example "/cookcar-car/do1/brandInformation/12-query" gives vnId "12".
            String vnId = path.substring("/cookcar-car/do1/brandInformation/".length(), path.length() - "-query".length());
            return series(vnId);
        } else if (path.equals("/cookcar-plat/app/market/getMarketInfo")) {
            return ok(market(query.get("city")));
        } else if (path.equals("/cookcar-car/cookCar/car/carSourceList")) {
            return ok(carPage(mSeed.getAsJsonArray("sourceCars"), json(body)));
        } else if (path.equals("/cookcar-car/cookCar/car/searchCarList")) {
            return ok(carPage(mSeed.getAsJsonArray("findCars"), json(body)));
        } else if (path.equals("/cookcar-trans/trans/carDemand/transList")) {
            return ok(transPage(json(body)));
        } else if (path.equals("/sys-authorize/user/infoMy/myInfo")) {
            return ok(myInfo(user));
        } else if (path.equals("/cookcar-order/mortgage/registration/getCarsCount")) {
            // The count goes out as a JSON string, for example "3", not as a number.
            return ok(new com.google.gson.JsonPrimitive(String.valueOf(carsOf(user))));
        } else if (path.equals("/cookcar-msg/api/common/count")) {
            return ok(messageCounts(user));
        } else if (path.equals("/sys-digital/dsf/oss2/upload3")) {
            return upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        }
        // Envelope code 404, still inside an HTTP 200 answer.
        return result(404, "接口不存在：" + path, null);
    }

    // ------------------------------------------------------------------ account

    private JsonObject acquire(Map<String, String> form) {
        // Type "1" needs a registered mobile and "2" an unregistered one; any other type, absent
        // included, gets a code with neither check.
        String mobile = form.get("mobile");
        String type = form.get("type");
        // Exactly eleven digits, nothing else.
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return fail("手机号码格式不正确");
        }
        if ("1".equals(type) && !mUsers.containsKey(mobile)) {
            return fail("该手机号尚未注册");
        }
        if ("2".equals(type) && mUsers.containsKey(mobile)) {
            return fail("该手机号已注册");
        }
        // Uniform in 0 to 999999, zero-padded to six digits: 4217 becomes "004217"; the code
        // itself is returned in data.
        String code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
        // A missing type gives the key "mobile/null", which only a request that also omits type
        // can match.
        mCodes.put(mobile + "/" + type, code);
        return ok(new com.google.gson.JsonPrimitive(code));
    }

    /** True when the code is the last one issued for the mobile and type; a good code is used up. */
    private boolean useCode(String mobile, String type, String code) {
        // Built the same way as in acquire, so a code only matches requests with the same mobile
        // and type.
        String key = mobile + "/" + type;
        if (code == null || !code.equals(mCodes.get(key))) {
            return false;
        }
        // Removed only on success, so a code works once, while a wrong guess leaves the stored
        // code in place for another try.
        mCodes.remove(key);
        return true;
    }

    private JsonObject loginWithCode(Map<String, String> form) {
        String mobile = form.get("mobile");
        // The registration check comes first, so an unregistered mobile fails with its own message
        // even when it carries a valid code; the code must have been issued with type "1".
        if (!mUsers.containsKey(mobile)) {
            return fail("该手机号尚未注册");
        }
        if (!useCode(mobile, "1", form.get("code"))) {
            return fail("验证码错误或已失效");
        }
        return ok(newLogin(mobile));
    }

    private JsonObject loginWithPassword(Map<String, String> form) {
        JsonObject user = mUsers.get(form.get("mobile"));
        // Plain string equality with the stored pwd; since register stores only 32 lowercase hex
        // characters, users it creates can log in only with that exact string.
        if (user == null || !user.get("pwd").getAsString().equals(form.get("pwd"))) {
            return fail("手机号或密码错误");
        }
        return ok(newLogin(form.get("mobile")));
    }

    private JsonObject checkCaptcha(Map<String, String> form) {
        String mobile = form.get("mobile");
        // The type comes from the form; checking here uses the code up, so a type "1" code checked
        // here no longer works for loginWithCode.
        if (!useCode(mobile, form.get("type"), form.get("code"))) {
            return fail("验证码错误或已失效");
        }
        // Only type "2" records the mobile; other types just consume the code.
        if ("2".equals(form.get("type"))) {
            mVerifiedForRegister.add(mobile);
        }
        return ok(null);
    }

    private JsonObject register(Map<String, String> form) {
        String mobile = form.get("mobile");
        String name = form.get("name");
        String pwd = form.get("pwd");
        // Verification and duplicate checks come before the field checks, and a failed field check
        // keeps the verification, so the user can correct the form and resend.
        if (!mVerifiedForRegister.contains(mobile)) {
            return fail("请先验证手机号");
        }
        if (mUsers.containsKey(mobile)) {
            return fail("该手机号已注册");
        }
        // pwd must be exactly 32 characters of 0-9 and a-f; uppercase hex is refused.
        if (name == null || name.trim().isEmpty() || pwd == null || !pwd.matches("[0-9a-f]{32}")) {
            return fail("注册信息不完整");
        }
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("pwd", pwd);
        // With three users already present the new one gets "u4".
        user.addProperty("userId", "u" + (mUsers.size() + 1));
        user.addProperty("name", name.trim());
        // New users have no entName, so their login carries no infoEnterpriseEntity and carsOf
        // counts 0 for them.
        user.addProperty("imIdStatus", "0");
        mUsers.put(mobile, user);
        mVerifiedForRegister.remove(mobile);
        // A successful registration logs the user in at once with a fresh token.
        return ok(newLogin(mobile));
    }

    private JsonObject newLogin(String mobile) {
        JsonObject user = mUsers.get(mobile);
        // Every login makes a new session; earlier tokens of the same user stay valid until they
        // expire.
        String token = UUID.randomUUID().toString();
        long expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        mSessions.put(token, new Session(mobile, expiresAt));
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.addProperty("mobile", mobile);
        // Formatted in the JVM's default time zone, for example "2030-01-08 10:00:00" style text.
        login.addProperty("expireTime", new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).format(expiresAt));
        JsonObject infoMy = new JsonObject();
        // name, imIdStatus and userId are read with getAsString, so a seed user lacking one of
        // them fails here and the caller gets the 500 envelope.
        infoMy.addProperty("imName", user.get("name").getAsString());
        infoMy.addProperty("imIdStatus", user.get("imIdStatus").getAsString());
        login.add("infoMyEntity", infoMy);
        if (user.has("entName")) {
            JsonObject enterprise = new JsonObject();
            enterprise.addProperty("entName", user.get("entName").getAsString());
            login.add("infoEnterpriseEntity", enterprise);
        }
        JsonObject dsfUser = new JsonObject();
        dsfUser.addProperty("userId", user.get("userId").getAsString());
        login.add("dsfUserEntity", dsfUser);
        return login;
    }

    private JsonObject loggedInUser(String token) {
        Session session = token == null ? null : mSessions.get(token);
        // A session is still accepted at exactly its expiresAt millisecond and refused one
        // millisecond later.
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return mUsers.get(session.mobile);
    }

    // ------------------------------------------------------------------ cars and transport

    private JsonArray brands() {
        JsonArray brands = new JsonArray();
        for (JsonElement element : mSeed.getAsJsonArray("brands")) {
            JsonObject brand = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            for (String key : new String[]{"vnId", "vbmName", "initial"}) {
                out.add(key, brand.get(key));
            }
            // For vnId "7" this is base + "/files/logo_7.png"; stored uploads all begin with "up",
            // so sendFile answers such names with a generated one-colour PNG.
            out.addProperty("vnLogo", mBase + "/files/logo_" + brand.get("vnId").getAsString() + ".png");
            // vehicleNum sums, over the brand's series, the sourceCars whose series id matches;
            // findCars are not counted.
            int count = 0;
            for (JsonElement series : brand.getAsJsonArray("series")) {
                count += carsOfSeries(series.getAsJsonObject().get("biId").getAsString());
            }
            out.addProperty("vehicleNum", String.valueOf(count));
            brands.add(out);
        }
        return brands;
    }

    private JsonObject series(String vnId) {
        for (JsonElement element : mSeed.getAsJsonArray("brands")) {
            JsonObject brand = element.getAsJsonObject();
            if (brand.get("vnId").getAsString().equals(vnId)) {
                JsonArray list = new JsonArray();
                for (JsonElement series : brand.getAsJsonArray("series")) {
                    // deepCopy keeps the added vnId and vehicleNum out of the seed, so repeated
                    // calls do not build on earlier answers.
                    JsonObject out = series.getAsJsonObject().deepCopy();
                    out.addProperty("vnId", vnId);
                    out.addProperty("vehicleNum", String.valueOf(carsOfSeries(out.get("biId").getAsString())));
                    list.add(out);
                }
                return ok(list);
            }
        }
        return fail("品牌不存在");
    }

    /**
     * Counts sourceCars whose carDataSeriesId equals biId exactly.
     */
    private int carsOfSeries(String biId) {
        int count = 0;
        for (JsonElement car : mSeed.getAsJsonArray("sourceCars")) {
            count += biId.equals(car.getAsJsonObject().get("carDataSeriesId").getAsString()) ? 1 : 0;
        }
        return count;
    }

    private JsonObject market(String city) {
        // Markets are keyed by the city without its trailing 市; a city with no entry gives null
        // there, as does a missing city parameter.
        JsonObject market = city == null ? null : mSeed.getAsJsonObject("markets").getAsJsonObject(cityName(city));
        JsonObject out = new JsonObject();
        for (String part : new String[]{"banner", "text"}) {
            JsonObject files = new JsonObject();
            // Each part is wrapped as {"fileList": [...]}; with no market both lists are empty
            // rather than absent.
            files.add("fileList", market == null ? new JsonArray() : market.getAsJsonArray(part));
            out.add(part, files);
        }
        return out;
    }

    /** A city without its trailing 市, so 广州市 and 广州 match. */
    private static String cityName(String city) {
        // Trimmed first, then one trailing 市 is dropped; "市" alone becomes the empty string.
        String name = city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private JsonObject carPage(JsonArray cars, JsonObject filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : cars) {
            JsonObject car = element.getAsJsonObject();
            if (matches(car, filter)) {
                // A copy, so "ago" is not written into the seed and is worked out again on each
                // request.
                JsonObject out = car.deepCopy();
                out.addProperty("ago", ago(car.get("createTime").getAsString()));
                found.add(out);
            }
        }
        return page(found, filter);
    }

    private static boolean matches(JsonObject car, JsonObject filter) {
        String color = text(filter, "carOutColor");
        String carColor = car.get("carOutColor").getAsString();
        // The filter value 其他 matches every car whose colour is neither 白色 nor 黑色; any other value
        // must equal the car's colour exactly.
        if (color != null && !(color.equals("其他") ? !carColor.equals("白色") && !carColor.equals("黑色") : color.equals(carColor))) {
            return false;
        }
        String series = text(filter, "carDataSeriesId");
        String emission = text(filter, "carEmissionStd");
        String keyword = text(filter, "searchData");
        String area = text(filter, "carTransAddrDetail");
        // Each filter applies only when text() finds a non-blank value; series and emission must
        // match exactly, the keyword is a case-sensitive substring of carDataModel, and areas are
        // compared after cityName.
        if (series != null && !series.equals(car.get("carDataSeriesId").getAsString())
                || emission != null && !emission.equals(car.get("carEmissionStd").getAsString())
                || keyword != null && !car.get("carDataModel").getAsString().contains(keyword)
                || area != null && !cityName(area).equals(cityName(car.get("carTransAddr").getAsString()))) {
            return false;
        }
        String low = text(filter, "startOfferPrice");
        String high = text(filter, "endOfferPrice");
        // Bounds are inclusive: low "10" and high "20" keep prices of 10 and 20; a bound that is
        // not a number throws, which serve turns into a 500 envelope.
        double price = car.has("carOfferPrice") ? car.get("carOfferPrice").getAsDouble() : car.get("carGuiPrice").getAsDouble();
        return (low == null || price >= Double.parseDouble(low)) && (high == null || price <= Double.parseDouble(high));
    }

    private JsonObject transPage(JsonObject filter) {
        List<JsonObject> found = new ArrayList<>();
        // The date must equal the stored cdStartTime string exactly; start and end are compared
        // after cityName.
        String date = text(filter, "cdStartTime");
        String start = text(filter, "cdStart");
        String end = text(filter, "cdEnd");
        for (JsonElement element : mSeed.getAsJsonArray("trans")) {
            JsonObject trans = element.getAsJsonObject();
            if ((date == null || date.equals(trans.get("cdStartTime").getAsString()))
                    && (start == null || cityName(start).equals(cityName(trans.get("cdStart").getAsString())))
                    && (end == null || cityName(end).equals(cityName(trans.get("cdEnd").getAsString())))) {
                JsonObject out = trans.deepCopy();
                out.addProperty("ago", ago(trans.get("createTime").getAsString()));
                found.add(out);
            }
        }
        return page(found, filter);
    }

    /** The page asked for, newest first, with currPage and totalPage. */
    private static JsonObject page(List<JsonObject> items, JsonObject filter) {
        items.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // Comparing "yyyy-MM-dd HH:mm:ss" strings orders them as times, so reversing the
                // comparison gives newest first; the caller's list is sorted in place.
                return b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString());
            }
        });
        // page and limit default to 1 and 10, and any value below 1 is raised to 1.
        int page = Math.max(1, filter.has("page") ? filter.get("page").getAsInt() : 1);
        int limit = Math.max(1, filter.has("limit") ? filter.get("limit").getAsInt() : 10);
        JsonArray list = new JsonArray();
        // With 23 items, page 3 and limit 10 this copies indices 20 to 22; a page past the end
        // gives an empty list but still reports the page asked for.
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
            list.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("currPage", page);
        // Ceiling division: (23 + 9) / 10 = 3 pages; zero items still report one page.
        out.addProperty("totalPage", Math.max(1, (items.size() + limit - 1) / limit));
        out.add("list", list);
        return out;
    }

    private static String ago(String createTime) {
        try {
            // createTime is read in the default time zone and the difference is cut to whole
            // minutes.
            long minutes = (System.currentTimeMillis()
                    - new SimpleDateFormat(TIME_FORMAT, Locale.ROOT).parse(createTime).getTime()) / 60000;
            if (minutes < 60) {
                // At least 1, so a time less than a minute old, or one in the future, shows as one
                // minute.
                return Math.max(1, minutes) + "分钟前";
            }
            // 150 minutes gives 2 hours; 3000 minutes gives 3000 / 1440 = 2 days.
            return minutes < 24 * 60 ? minutes / 60 + "小时前" : minutes / (24 * 60) + "天前";
        } catch (ParseException e) {
            // An unparseable createTime becomes a RuntimeException, which serve answers with the
            // 500 envelope.
            throw new IllegalArgumentException(createTime, e);
        }
    }

    // ------------------------------------------------------------------ my page and messages

    private static JsonObject myInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.add("userName", user.get("name"));
        // A user without entName passes null here, which the JsonObject stores as a JSON null.
        info.add("entName", user.get("entName"));
        info.add("isAppro", user.get("imIdStatus"));
        for (String key : new String[]{"collection", "footPrint", "buyCarOrder", "salesCarOrder", "advanceOrder",
                "kuRongOrder", "myInventory", "carrierOrder", "consignOrder", "emp"}) {
            // Counters are copied as strings, and missing ones read "0"; income below defaults to
            // "0.00".
            info.addProperty(key, user.has(key) ? user.get(key).getAsString() : "0");
        }
        info.addProperty("income", user.has("income") ? user.get("income").getAsString() : "0.00");
        return info;
    }

    private int carsOf(JsonObject user) {
        int count = 0;
        for (JsonElement car : mSeed.getAsJsonArray("sourceCars")) {
            // JsonElement equality compares values, so a car counts when its entName string equals
            // the user's; users without entName count none.
            count += user.has("entName") && user.get("entName").equals(car.getAsJsonObject().get("entName")) ? 1 : 0;
        }
        return count;
    }

    private static JsonObject messageCounts(JsonObject user) {
        JsonObject counts = new JsonObject();
        for (String key : new String[]{"sysCount", "logisCount", "interCount"}) {
            // Unlike myInfo, these counts go out as numbers; a missing one is 0.
            counts.addProperty(key, user.has(key) ? user.get(key).getAsInt() : 0);
        }
        return counts;
    }

    // ------------------------------------------------------------------ files

    private JsonObject upload(String contentType, byte[] body) {
        // Everything after "boundary=" to the end of the header, prefixed with "--" as the
        // delimiter lines in the body are.
        String boundary = contentType == null || !contentType.contains("boundary=") ? null
                : "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        if (boundary == null) {
            return fail("请选择要上传的文件");
        }
        // ISO-8859-1 maps each byte to one char and back, so binary file content survives the trip
        // through a String when it is stored.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        // The preamble and the closing "--" piece have no header block with a filename and are
        // skipped below.
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("filename=\"");
            // A part counts only if its headers end with a blank line and contain filename=";
            // plain form fields are skipped.
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            // 10 is the length of filename=" ; the name's bytes are re-read as UTF-8 so non-ASCII
            // names come out right.
            String fileName = new String(part.substring(nameAt + 10, part.indexOf('"', nameAt + 10))
                    .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // The content runs from the blank line to just before the CRLF that precedes the next
            // delimiter, hence the 2.
            String content = part.substring(headerEnd + 4, part.length() - 2);
            // An empty file fails at once; later parts are not tried.
            if (content.isEmpty()) {
                return fail("上传的文件为空");
            }
            // Only ASCII word characters and dots survive: the third upload of "车 1.jpg" is stored
            // as "up3___1.jpg"; only the first file part is stored.
            String stored = "up" + (mFiles.size() + 1) + "_" + fileName.replaceAll("[^\\w.]", "_");
            mFiles.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject data = new JsonObject();
            data.addProperty("name", fileName);
            data.addProperty("url", mBase + "/files/" + stored);
            return ok(data);
        }
        return fail("请选择要上传的文件");
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        // Uploads are looked up first; then any .png name gets a generated picture, so every logo
        // URL resolves.
        byte[] file = mFiles.get(name);
        if (file != null) {
            send(exchange, 200, "application/octet-stream", file);
        } else if (name.endsWith(".png")) {
            // The same name always hashes to the same colour.
            send(exchange, 200, "image/png", png(name.hashCode()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** A 64x64 picture of one colour, taken from the seed. */
    private static byte[] png(int seed) throws IOException {
        int size = 64;
        // Each row is one filter byte, left 0 for none, plus 64 pixels of 3 bytes: 193 bytes,
        // 12,352 for all 64 rows.
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            for (int x = 0; x < size; x++) {
                // The low three bytes of the seed become red, green and blue.
                raw[row + 1 + x * 3] = (byte) (seed >> 16);
                raw[row + 2 + x * 3] = (byte) (seed >> 8);
                raw[row + 3 + x * 3] = (byte) seed;
            }
        }
        // Deflater's default output is a zlib stream, the form PNG image data uses.
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Drains the compressed output in 4096-byte pieces until the stream is complete.
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // Width and height 64 as 4-byte big-endian values, bit depth 8, colour type 2 for RGB,
        // then compression, filter and interlace 0.
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        // A chunk is a 4-byte big-endian length counting the data only, the type, the data, and a
        // CRC over type plus data.
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        // The low 32 bits of the CRC, big-endian.
        out.write(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject ok(JsonElement data) {
        return result(CODE_OK, "操作成功", data);
    }

    private static JsonObject fail(String msg) {
        return result(CODE_FAIL, msg, null);
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result;
    }

    private static String text(JsonObject filter, String key) {
        JsonElement value = filter.get(key);
        // Absent, JSON null and whitespace-only values all count as no filter; other values come
        // back trimmed.
        return value == null || value.isJsonNull() || value.getAsString().trim().isEmpty() ? null : value.getAsString().trim();
    }

    private static JsonObject json(byte[] body) {
        String text = utf8(body);
        // An empty or blank body gives an empty filter, so list endpoints work with no body; JSON
        // that is not an object throws and becomes a 500 envelope.
        return text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> values = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return values;
        }
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                // A pair without '=' maps its key to ""; a repeated key keeps its last value;
                // URLDecoder also turns + into a space.
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads to end of stream; the stream is not closed here.
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonObject result) throws IOException {
        // Every JSON answer is HTTP 200; the app reads success or failure from code in the body.
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // For HttpExchange, -1 means no body at all, while 0 would start a chunked body.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        // Closing the response body finishes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
