package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's whole state, in memory, seeded from one data file (stubs/backend/seed.json, or the path in the
 * system property backend.seed). Records are plain JSON objects with the seed file's keys; the route classes
 * turn them into the shapes the app's beans read. Also holds sessions (token -> user id) and the SMS codes
 * sent. The public methods at the end are the seeding hooks for tests.
 */
public class BackendState {
    public static final String SEED_PROPERTY = "backend.seed";
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";

    final JsonObject version;
    final JsonObject features;
    final JsonObject systemMsg;
    final JsonObject vip;
    final JsonObject oilInfo;
    final List<JsonObject> areaCodes;
    final List<JsonObject> users;
    final List<JsonObject> activationCodes;
    final List<JsonObject> navigates;
    final List<JsonObject> categories;
    final List<JsonObject> goods;
    final List<JsonObject> topics;
    final List<JsonObject> banners;
    final List<JsonObject> stations;
    final List<JsonObject> addresses;
    final List<JsonObject> orders;
    final List<JsonObject> carts;
    final List<JsonObject> publicityLabels;
    final List<JsonObject> publicityPosts;
    final List<JsonObject> communityPosts;
    final List<JsonObject> circlePosts;

    final Map<String, Long> sessions = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private long nextId = 100000;

    /** Seeds from the file named by -Dbackend.seed, else stubs/backend/seed.json under the working directory. */
    public static BackendState fromSeed() {
        String path = System.getProperty(SEED_PROPERTY);
        return load(Paths.get(path == null || path.isEmpty() ? DEFAULT_SEED : path));
    }

    public static BackendState load(Path seedFile) {
        try {
            String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
            return new BackendState(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read backend seed " + seedFile.toAbsolutePath(), e);
        }
    }

    /**
     * The key pair of the app's field encryption (pay passwords, transfer and withdraw payloads): the app reads the
     * public half through its native libym (ShadowStoreJni), this stand-in keeps the private half.
     */
    private final KeyPair keys = newKeyPair();

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the X.509-encoded public key. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public BackendState(JsonObject seed) {
        version = object(seed, "version");
        features = object(seed, "features");
        systemMsg = object(seed, "system_msg");
        vip = object(seed, "vip");
        oilInfo = object(seed, "oil_info");
        areaCodes = list(seed, "area_codes");
        users = list(seed, "users");
        activationCodes = list(seed, "activation_codes");
        navigates = list(seed, "navigates");
        categories = list(seed, "categories");
        goods = list(seed, "goods");
        topics = list(seed, "topics");
        banners = list(seed, "banners");
        stations = list(seed, "stations");
        addresses = list(seed, "addresses");
        orders = list(seed, "orders");
        carts = list(seed, "carts");
        publicityLabels = list(seed, "publicity_labels");
        publicityPosts = list(seed, "publicity_posts");
        communityPosts = list(seed, "community_posts");
        circlePosts = list(seed, "circle_posts");
        search = object(seed, "search");
        oilCodes = list(seed, "oil_codes");
        oilRecords = list(seed, "oil_records");
        hotEvent = object(seed, "hot_event");
        panicGoods = list(seed, "panic_goods");
        freeBuys = list(seed, "free_buys");
        videos = list(seed, "videos");
        partnerPages = object(seed, "partner_pages");
        freeOilCard = object(seed, "free_oil_card");
        liveRooms = list(seed, "live_rooms");
        seedMyCentre(seed);
        seedFreeGoods(seed);
        areas = array(seed, "areas");
        seedWallet(seed);
        seedCircle(seed);
        seedStock(seed);
    }

    private static JsonObject object(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonObject(key).deepCopy() : new JsonObject();
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    // ---- record helpers ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Money as the app shows it: two decimals. */
    static String fmt(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    long newId() {
        return nextId++;
    }

    String randomDigits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String randomToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    // ---- users, sessions, SMS ----

    JsonObject userById(long id) {
        for (JsonObject u : users) {
            if (l(u, "id") == id) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) {
            if (!mobile.isEmpty() && mobile.equals(s(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByInviteCode(String code) {
        for (JsonObject u : users) {
            if (!code.isEmpty() && code.equalsIgnoreCase(s(u, "invitation_code"))) {
                return u;
            }
        }
        return null;
    }

    /** The user whose WeChat identity (union id, else open id, as the app sent it at wx_login) is this. */
    JsonObject userByWx(String wxId) {
        for (JsonObject u : users) {
            if (!wxId.isEmpty() && (wxId.equals(s(u, "wx_id")) || wxId.equals(s(u, "open_id")))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        Long id = sessions.get(token);
        return id == null ? null : userById(id);
    }

    /** A new plain member (role 1, company 1) with its own invitation code and no inviter. */
    JsonObject createUser(String mobile) {
        JsonObject u = new JsonObject();
        long id = newId();
        u.addProperty("id", id);
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "新用户");
        u.addProperty("headimgurl", "");
        u.addProperty("sex", 0);
        u.addProperty("role_id", 1);
        u.addProperty("company_id", 1);
        String code;
        do {
            code = "U" + randomDigits(5);
        } while (userByInviteCode(code) != null);
        u.addProperty("invitation_code", code);
        u.addProperty("parent_id", "");
        u.addProperty("parent_invitation_code", "");
        u.addProperty("ctime", now());
        u.addProperty("isOil", "0");
        u.addProperty("withdraw_pass", false);
        u.addProperty("balance", "0.00");
        u.addProperty("coin", "0");
        u.addProperty("oil_money", "0.00");
        u.addProperty("oil_cards", 0);
        u.addProperty("today_income", "0.00");
        u.addProperty("history_income", "0.00");
        u.addProperty("level_id", 1);
        u.addProperty("level_name", "普通会员");
        users.add(u);
        return u;
    }

    String issueToken(JsonObject user) {
        String token = randomToken();
        sessions.put(token, l(user, "id"));
        user.addProperty("last_login_date", now());
        return token;
    }

    void removeUser(JsonObject user) {
        long id = l(user, "id");
        users.remove(user);
        sessions.values().removeIf(v -> v == id);
        carts.removeIf(c -> l(c, "user_id") == id);
        addresses.removeIf(a -> l(a, "user_id") == id);
    }

    /** Makes a fresh 4-6 digit code for this phone, keeps it and prints it (the stand-in plays the phone). */
    String sendSms(String mobile) {
        String code = randomDigits(4 + random.nextInt(3));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": " + code);
        return code;
    }

    /** True when the code is the one last sent to this phone; the code is then used up. */
    boolean checkSms(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    JsonObject goodsById(long id) {
        for (JsonObject g : goods) {
            if (l(g, "id") == id) {
                return g;
            }
        }
        return null;
    }

    // ---- seeding hooks for tests ----

    /** Adds a user with this phone, role and company (balance 0.00, own invitation code, no inviter). */
    public synchronized JsonObject addUser(String mobile, int roleId, int companyId) {
        JsonObject u = createUser(mobile);
        u.addProperty("role_id", roleId);
        u.addProperty("company_id", companyId);
        return u;
    }

    /** The user record with this phone, or null. Fields may be changed in place (e.g. "balance", "isOil"). */
    public synchronized JsonObject user(String mobile) {
        return userByMobile(mobile);
    }

    /** Signs the user with this phone in (creating a plain member if the phone is new) and returns the token. */
    public synchronized String login(String mobile) {
        JsonObject u = userByMobile(mobile);
        return issueToken(u != null ? u : createUser(mobile));
    }

    /** The SMS code last sent to this phone and not yet used, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** All goods records (seed keys: id, type, good_type, product_type, category_id, nav, title, price, ...). */
    public synchronized List<JsonObject> goods() {
        return goods;
    }

    /**
     * Adds goods of an app goods type (1 Taobao, 21 Taobao coupon, 2 gift, 5 爆品, 7 优品); good_type and
     * product_type follow the type. Returns the record for further fields (category_id, nav, sales, ...).
     */
    public synchronized JsonObject addGoods(int type, String title, String price) {
        JsonObject g = new JsonObject();
        g.addProperty("id", newId());
        g.addProperty("type", type);
        g.addProperty("good_type", type == 1 || type == 21 ? 1 : 2);
        g.addProperty("product_type", type == 5 ? 2 : type == 7 ? 3 : type == 2 ? 1 : 0);
        g.addProperty("title", title);
        g.addProperty("price", price);
        g.addProperty("market_price", price);
        g.addProperty("coupon", "0");
        g.addProperty("commission", "0.00");
        g.addProperty("sales", 0);
        g.addProperty("stock", 100);
        goods.add(g);
        return g;
    }

    /** Removes all goods of this app goods type. */
    public synchronized void clearGoods(int type) {
        goods.removeIf(g -> l(g, "type") == type);
    }

    /** Empties a category: removes the goods of that gift category (category_id) or navigate (nav). */
    public synchronized void clearCategory(long categoryId) {
        goods.removeIf(g -> l(g, "category_id") == categoryId || l(g, "nav") == categoryId);
    }

    /** Adds a banner at a position: "banner" (home carousel), "icon" (icon grid), "grid" (featured area), "oil". */
    public synchronized JsonObject addBanner(String position, int type, String title, String value) {
        JsonObject b = new JsonObject();
        b.addProperty("id", newId());
        b.addProperty("position", position);
        b.addProperty("title", title);
        b.addProperty("type", type);
        b.addProperty("value", value);
        b.addProperty("sort", 100);
        b.addProperty("image_url", "https://img.shop.example/" + position + "/" + s(b, "id") + ".png");
        banners.add(b);
        return b;
    }

    /** Removes every banner at this position ("banner", "icon", "grid", "popup", "oil"). */
    public synchronized void clearBanners(String position) {
        banners.removeIf(b -> position.equals(s(b, "position")));
    }

    /** Replaces the home pop-up ad (system_pop_Info); null leaves none. Returns the stored record. */
    public synchronized JsonObject setPopupAd(JsonObject ad) {
        clearBanners("popup");
        if (ad == null) {
            return null;
        }
        JsonObject b = ad.deepCopy();
        b.addProperty("position", "popup");
        if (!b.has("id")) {
            b.addProperty("id", newId());
        }
        banners.add(b);
        return b;
    }

    /** Adds a gas station selling oil 92 at this price (the pump price 0.50 higher), at lat/lng (WGS-84). */
    public synchronized JsonObject addStation(String gasName, double lat, double lng, String price92) {
        JsonObject st = new JsonObject();
        st.addProperty("gasId", "G" + newId());
        st.addProperty("gasName", gasName);
        st.addProperty("gasType", 1);
        st.addProperty("type", 1);
        st.addProperty("province", "湖北省");
        st.addProperty("city", "武汉市");
        st.addProperty("county", "");
        st.addProperty("gasAddress", gasName);
        st.addProperty("lat", lat);
        st.addProperty("lng", lng);
        JsonObject oil = new JsonObject();
        oil.addProperty("oilNo", 92);
        oil.addProperty("priceYfq", price92);
        oil.addProperty("priceGun", fmt(new BigDecimal(price92).add(new BigDecimal("0.50"))));
        JsonArray oils = new JsonArray();
        oils.add(oil);
        st.add("oils", oils);
        stations.add(st);
        return st;
    }

    /** Removes every material-circle post: publicity posts (get_publicity_list) and community posts (goods_recommend). */
    public synchronized void clearPosts() {
        publicityPosts.clear();
        communityPosts.clear();
    }

    // ---- search: the search hints and hot words of hot_search and fine_search ----

    final JsonObject search;

    /** The search settings (search_title, hot_search, fine_search_title, fine_hot_search); may be changed in place. */
    public synchronized JsonObject search() {
        return search;
    }

    // ---- oil card: the cards' codes (user_id set once redeemed) and the users' oil account records ----

    final List<JsonObject> oilCodes;
    final List<JsonObject> oilRecords;

    /** Adds an oil card worth this money whose QR code carries this code (not redeemed yet). */
    public synchronized JsonObject addOilCode(String code, String money) {
        JsonObject card = new JsonObject();
        card.addProperty("code", code);
        card.addProperty("money", money);
        card.addProperty("user_id", 0);
        oilCodes.add(card);
        return card;
    }

    // ---- update and WeChat binding: the files behind download URLs (the update APKs) ----

    final Map<String, byte[]> files = new HashMap<>();

    /**
     * Publishes a new app version, the one app_version_info answers: its APK (an archive with the version and a
     * payload) is kept under the download_url it answers, download/solravo-&lt;version&gt;.apk on this stand-in, and its
     * size is the app_size. Returns the version record for further fields (content, force_app_code, ...).
     */
    public synchronized JsonObject publishVersion(int appCode, String appVersion, boolean force) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write((appVersion + " (" + appCode + ")").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new java.util.zip.ZipEntry("classes.dex"));
            byte[] payload = new byte[48 * 1024];
            random.nextBytes(payload);
            zip.write(payload);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String name = "solravo-" + appVersion + ".apk";
        files.put(name, bytes.toByteArray());
        version.addProperty("app_code", appCode);
        version.addProperty("app_version", appVersion);
        version.addProperty("is_force", force ? 1 : 0);
        version.addProperty("app_size", String.format("%.1fK", bytes.size() / 1024.0));
        version.addProperty("download_url", "download/" + name);
        return version;
    }

    /** The bytes this stand-in serves under download/&lt;name&gt;, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---- home feed: hot events, panic buy, free-buy activities, videos, partner pages, free oil card,
    // live rooms ----

    /** hot_events' header (status, title, type, value, imageUrl, bgcolor); its banners are at position "hot". */
    final JsonObject hotEvent;
    /** Panic-buy goods: goods_id, hour_type (1-5 yesterday, 6-10 today, 11-15 tomorrow), sold. */
    final List<JsonObject> panicGoods;
    /** Free-buy activities: id, des, start, end (yyyy-MM-dd). */
    final List<JsonObject> freeBuys;
    final List<JsonObject> videos;
    /** Base addresses of the partner pages: zhongtai, credit_card, meituan. */
    final JsonObject partnerPages;
    /** The free oil card: money. */
    final JsonObject freeOilCard;
    /** Live rooms: cid, anchor_uid, name, title, cover_pic, state (1 live), has_video, is_display. */
    final List<JsonObject> liveRooms;

    /** Puts these goods on sale in a panic-buy slot (hour_type 1-15; 6-10 are today's). */
    public synchronized JsonObject addPanicGoods(int hourType, JsonObject goods) {
        JsonObject p = new JsonObject();
        p.addProperty("goods_id", l(goods, "id"));
        p.addProperty("hour_type", hourType);
        p.addProperty("sold", 0);
        panicGoods.add(p);
        return p;
    }

    /** The panic-buy slot running now (hour_type 6-10). */
    public int currentPanicSlot() {
        return HomeFeedRoutes.currentPanicSlot();
    }

    /** Sets a person_center feature flag (oilCard, ymFinance, ymLive, ...) to "1" or "0". */
    public synchronized void setFeature(String name, String value) {
        features.addProperty(name, value);
    }

    // ---- my centre: income records, account ledger, Qiniu upload stand-in ----

    /**
     * Income records, one per order that earns a user money: user_id (the earner), buyer_id, order_id, sn, type
     * (the today-order tabs: 1 Taobao, 2 gift pack, 3 爆品, 4 优品, 5 course, 6 送多多 pack, 7 送多多 gift, 8 JD,
     * 9 smart card), order_source, product_name, image_url, amount (order), user_income, status (0 pending,
     * 1 settled, 2 failed), team (a team allowance from a team member's order), team_status, ctime. Seed rows
     * may give days_ago instead of ctime.
     */
    List<JsonObject> incomes;
    /**
     * Account movements, listable as a ledger: user_id, account ("balance", "coin"), money (signed), biz_type,
     * desc, detail, ctime.
     */
    List<JsonObject> ledger;
    /** Files taken by the Qiniu form upload: key -> bytes; the secret that signs the upload tokens. */
    final Map<String, byte[]> qiniuFiles = new HashMap<>();
    final String qiniuSecret = randomToken();

    private void seedMyCentre(JsonObject seed) {
        incomes = list(seed, "incomes");
        ledger = list(seed, "ledger");
        for (JsonObject row : incomes) {
            if (row.has("days_ago")) {
                long day = System.currentTimeMillis() - row.get("days_ago").getAsLong() * 24 * 3600 * 1000L;
                row.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)) + " 10:00:00");
            }
        }
    }

    /** Adds a ledger row for this user's account and changes the user's field of that account by the amount. */
    JsonObject move(JsonObject user, String account, BigDecimal amount, int bizType, String desc, String detail) {
        user.addProperty(account, fmt(money(user, account).add(amount)));
        JsonObject row = new JsonObject();
        row.addProperty("id", newId());
        row.addProperty("user_id", l(user, "id"));
        row.addProperty("account", account);
        row.addProperty("money", fmt(amount));
        row.addProperty("biz_type", bizType);
        row.addProperty("desc", desc);
        row.addProperty("detail", detail);
        row.addProperty("ctime", now());
        ledger.add(row);
        return row;
    }

    /** All income records (see incomes); fields may be changed in place (e.g. "status"). */
    public synchronized List<JsonObject> incomes() {
        return incomes;
    }

    // ---- goods: favourites, free-buy claims, arrival notices, Taobao authorisation states ----

    /** Favourites: user_id, product_id (goods id), ctime; newest first. */
    final List<JsonObject> collections = new ArrayList<>();
    /** Free-buy claims (get_free): user_id, act_id, product_id. */
    final List<JsonObject> freeClaims = new ArrayList<>();
    /** Arrival notices: user_id, product_id. */
    final List<JsonObject> arrivalNotices = new ArrayList<>();
    /** Taobao authorisation state (get_taobao_url) -> the user it was issued to. */
    final Map<String, Long> authStates = new HashMap<>();

    /** The arrival notices the app registered: user_id, product_id. */
    public synchronized List<JsonObject> arrivalNotices() {
        return arrivalNotices;
    }

    /** Adds a theme (topic) listing these goods; type 1 shows them as Taobao rows, 2 as own-mall rows. */
    public synchronized JsonObject addTopic(int type, String title, long... goodsIds) {
        JsonObject t = new JsonObject();
        t.addProperty("id", newId());
        t.addProperty("type", type);
        t.addProperty("title", title);
        t.addProperty("banner", "https://img.shop.example/topic/" + s(t, "id") + ".png");
        JsonArray goods = new JsonArray();
        for (long id : goodsIds) {
            goods.add(id);
        }
        t.add("goods", goods);
        topics.add(t);
        return t;
    }

    // ---- free goods: the goods of the free-buy acts, the send-more goods and givers ----

    /** The goods of the free-buy acts: act_id, goods_id, special (1 an exclusive goods, else a free goods). */
    List<JsonObject> freeActGoods;
    /** The send-more settings: givers (user ids made givers, three_role_id 10), free_goods and vip_goods (goods ids). */
    JsonObject sendMore;

    private void seedFreeGoods(JsonObject seed) {
        freeActGoods = list(seed, "free_act_goods");
        sendMore = object(seed, "send_more");
        for (JsonElement id : array(sendMore, "givers")) {
            userById(id.getAsLong()).addProperty("three_role_id", 10);
        }
    }
    // ---- cart, orders and pay: the decryption of the app's encrypted fields, the pay password ----

    /**
     * The text of a field the app encrypted with its Encryptor (RSA/ECB/PKCS1Padding with the public half of this
     * key pair, block by block, the cipher blocks joined and Base64-encoded), or null when it is no such field.
     */
    String decrypt(String encoded) {
        try {
            byte[] data = Base64.getDecoder().decode(encoded.trim());
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keys.getPrivate());
            int block = ((java.security.interfaces.RSAKey) keys.getPrivate()).getModulus().bitLength() / 8;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.writeBytes(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** True when the user has a pay password (pay_password; withdraw_pass is its flag) and this is it. */
    boolean payPasswordMatches(JsonObject user, String password) {
        String set = s(user, "pay_password");
        return !set.isEmpty() && set.equals(password);
    }

    /** The user's orders (see OrderRoutes.newOrder for the fields), newest last; fields may be changed in place. */
    public synchronized List<JsonObject> orders(String mobile) {
        long id = l(userByMobile(mobile), "id");
        return HomeRoutes.filter(orders, o -> l(o, "user_id") == id);
    }

    /** The cart rows of the user with this phone (product_id, num, notes). */
    public synchronized List<JsonObject> cart(String mobile) {
        long id = l(userByMobile(mobile), "id");
        return HomeRoutes.filter(carts, c -> l(c, "user_id") == id);
    }

    /** Puts this many of the goods into the cart of the user with this phone, at its top. */
    public synchronized void addToCart(String mobile, long productId, int num) {
        JsonObject row = OrderRoutes.row(String.valueOf(productId), num, "");
        row.addProperty("user_id", l(userByMobile(mobile), "id"));
        row.addProperty("product_id", productId);
        carts.add(0, row);
    }

    // ---- order centre and addresses: the area tree the address picker downloads ----

    /** Provinces, each {code, name, children: cities, each with children: counties}. */
    JsonArray areas;

    /** The addresses of the user with this phone (see OrderRoutes.address for the fields); changeable in place. */
    public synchronized List<JsonObject> addresses(String mobile) {
        return OrderRoutes.addresses(this, userByMobile(mobile));
    }

    // ---- wallet: withdraw accounts, withdrawals, the bank list, withdraw rules, SMS-verified pay password ----

    /**
     * Withdraw accounts: id, user_id, type (1 WeChat, 2 Alipay, 3 bank card), userName, accountNumber, remark,
     * codeUrl; a bank card also bankId, bankName, branch, province(Code), city(Code), idCard, mobile.
     */
    List<JsonObject> withdrawAccounts;
    /** Withdrawals: id, user_id, money, fee, payMethodStr, accountNumber, userName, status (0 审核中, 1 已到账), ctime. */
    List<JsonObject> withdrawals;
    /** The banks a card may belong to: id, bank_name. */
    List<JsonObject> banks;
    /** min (yuan), max (one withdrawal, yuan), fee_percent. */
    JsonObject withdrawRules;
    /** Users who passed withdraw/verify_code_widthdraw and may set their pay password once. */
    final java.util.Set<Long> payPassVerified = new java.util.HashSet<>();

    private void seedWallet(JsonObject seed) {
        withdrawAccounts = list(seed, "withdraw_accounts");
        withdrawals = list(seed, "withdrawals");
        banks = list(seed, "banks");
        withdrawRules = object(seed, "withdraw_rules");
    }

    // ---- circle, college, sharing and videos: courses, invite posters, video likes and comments ----

    /**
     * Business-college courses: id, product_id (the goods an order holds to buy it), product_name, product_img,
     * sale_price, market_price, volume, video, course_welfare_befor/after, role_id and level_name (the level that
     * level_up gives a buyer), lessons (title, sort, course_url, course_url_img, free).
     */
    List<JsonObject> courses;
    /** Invite posters (get_invite_souece): img_url, title, color. */
    List<JsonObject> invitePosters;
    /** Video comments: id, video_id, parent_id (0, or the comment replied to), user_id, content, ctime. */
    List<JsonObject> videoComments;
    /** Video likes: user_id, video_id. */
    final List<JsonObject> videoLikes = new ArrayList<>();
    /** banned_words: comments holding one are refused (40002). */
    JsonObject videoSettings;

    private void seedCircle(JsonObject seed) {
        courses = list(seed, "school_courses");
        invitePosters = list(seed, "invite_posters");
        videoComments = list(seed, "video_comments");
        videoSettings = object(seed, "video_settings");
    }

    /** The business-college courses that get_school_list pages through. */
    public synchronized List<JsonObject> courses() {
        return courses;
    }

    /** Adds a paid order (status 1) of this user for one piece of this goods (or course product) id; returns it. */
    public synchronized JsonObject addBoughtGoods(String mobile, long productId) {
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(newId()));
        order.addProperty("user_id", l(userByMobile(mobile), "id"));
        order.addProperty("sn", "SO" + s(order, "id"));
        order.addProperty("status", 1);
        order.addProperty("ctime", now());
        JsonObject goods = new JsonObject();
        goods.addProperty("product_id", productId);
        goods.addProperty("num", 1);
        JsonArray list = new JsonArray();
        list.add(goods);
        order.add("goods", list);
        orders.add(order);
        return order;
    }

    /** The circle posts (circle/get_circle): user_id, product_id, order_id, content, imgurl, ctime, ... */
    public synchronized List<JsonObject> circlePosts() {
        return circlePosts;
    }

    // ---- stock and the angel plan ----

    /** The goods users hold: user_id, product_id, type (1 cloud stock, 2 entity stock), nums. */
    List<JsonObject> stock;
    /** Stock movements: id, user_id, product_id, type, nums (signed), biz_id (an order id or ""), biz_type, biz_name, ctime. */
    List<JsonObject> stockLog;
    /** The agent re-stock offer (pick_select): pay flags, type, pickMsg, buyMoneyMin, data and data1 (goods rows). */
    JsonObject restock;
    /** The angel plan: money (the fee), image, contract (the contract's image). Members carry angel 1. */
    JsonObject angel;

    private void seedStock(JsonObject seed) {
        stock = list(seed, "stock");
        stockLog = list(seed, "stock_log");
        restock = object(seed, "restock");
        angel = object(seed, "angel");
    }

    /** The goods users hold (see stock); fields may be changed in place. */
    public synchronized List<JsonObject> stock() {
        return stock;
    }

    /** The quantity of a goods the user with this phone holds in this stock (1 cloud, 2 entity). */
    public synchronized long held(String mobile, long productId, int type) {
        return StockRoutes.held(this, userByMobile(mobile), type).stream().filter(h -> l(h, "product_id") == productId)
                .mapToLong(h -> l(h, "nums")).sum();
    }
}
