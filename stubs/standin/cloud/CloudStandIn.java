/*
 * Stand-in for the product's cloud REST server (both the "local web" and the "central web" hosts).
 * A plain in-memory HTTP server on 127.0.0.1 answering the /v1 paths the client calls, with the JSON
 * names its request/response classes use. Every answer is computed from requests it has received
 * and from what a test or run seeds through the public methods below. Payments always stay unpaid.
 */
package standin.cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CloudStandIn {
    // result codes: the ordinals of the client's ENvReturnResult
    static final int ERR_USERNAME_NOT_EXIST = 2, ERR_USERNAME_IN_USED = 3, ERR_EMAIL_IN_USED = 4,
            ERR_USERNAME_OR_PASSWD_WRONG = 5, ERR_USER_SIGNATURE_INVALID = 6, ERR_SERVER_INTERNAL_ERROR = 9,
            ERR_DEVICE_INFO_WRONG = 13, ERR_DEVICE_USER_NOT_MATCH = 14, ERR_DEVICE_ALREADY_BOUND = 28,
            ERR_DEVICE_ALREADY_SHARED = 29, ERR_DEVICE_SHARED_TO_OWNER = 30, ERR_SHARE_TO_USER_NOT_FOUND = 31,
            ERR_SHARING_ALREADY_DELETED = 43, ERR_TEMPORARY_PASSWORD_EXPIRED = 57, ERR_CARD_NOT_EXIST_OR_DELETED = 63,
            ERR_PAYMENT_FAILURE = 66, ERR_CARD_ALREADY_ADDED = 68, ERR_CLOUD_SERVICE_ALREADY_ACTIVATED = 83,
            ERR_TIME_INVALID = 84, ERR_DEVICE_SERIALNUM_NOT_EXIST = 85, ERR_USER_PW_SAME_TO_USER_NAME = 107,
            ERR_USER_TOKEN_EXPIRE = 113, ERR_API_NOT_SUPPORTED = 114, ERR_WECHAT_CODE_INVALID = 115,
            ERR_FACEBOOK_TOKEN_INVALID = 116, ERR_REFRESH_TOKEN_NOT_MATCH = 117, ERR_ORDER_NOT_EXISTS = 119,
            ERR_EXCHANGE_RATE_NOT_EXIST = 122, ERR_FULL_RECORD_TRIAL_HAS_BEGUN = 123,
            ERR_ALREADY_REACHED_MAX_OBTAIN_TIMES = 124, ERR_COUPON_HAS_BEEN_USED = 125, ERR_OLD_PASSWORD_WRONG = 127,
            ERR_USER_HAS_NEVER_LOGIN = 128;
    static final String[] LOCALES = {"en", "cn", "es", "fr", "pt"};
    static final long DAY = 24L * 3600 * 1000;
    static final long TOKEN_LIFE = 7 * DAY, TEMP_PASSWORD_LIFE = DAY, TRIAL_LIFE = 14 * DAY, CLOCK_SKEW = 10 * 60 * 1000L;
    static final int WAIT_BUYER_PAY = 1, COUPON_VALID = 2, COUPON_USED = 1;
    // every account's region and the bucket its profile photo goes to (the storage stand-in serves any bucket)
    static final String USER_REGION = "us-east-1", ICON_BUCKET = "standin-user-icons";
    static final int MC_INIT = 1, MC_IN_TRIAL = 2, MC_TRIAL_EXPIRED = 3;

    private static final ObjectMapper M = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final String serverSecret = newId();
    private HttpServer server;
    private ExecutorService pool;
    private String url;

    private final List<Route> routes = new ArrayList<Route>();
    private final Map<Long, User> users = new LinkedHashMap<Long, User>();
    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final List<Sharing> sharings = new ArrayList<Sharing>();
    private final Map<String, Long> thirdParty = new HashMap<String, Long>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final List<ObjectNode> servicePrices = new ArrayList<ObjectNode>();
    private final Map<String, ObjectNode> configuration = new LinkedHashMap<String, ObjectNode>();
    private final Map<String, List<String>> voiceMessages = new LinkedHashMap<String, List<String>>();
    private ObjectNode clientVersion;
    private long nextUserId = 10001, nextDeviceId = 20001, nextSharingId = 1, nextPhoneInfoId = 1;

    static class User {
        long id;
        String username, email, passhash, nickname, icon, locale = "en", tempHash;
        long tempExpires;
        boolean inNewServer = true; // accounts start on the new server; a seed's "oldServer" puts one on the old
        final Map<String, Long> tokens = new HashMap<String, Long>();   // token -> expiry
        final Map<String, String> refresh = new HashMap<String, String>(); // refresh token -> token
        final List<JsonNode> received = new ArrayList<JsonNode>();   // pns, contact, feedback, logs, live-info fetches
        final Map<String, ObjectNode> cards = new LinkedHashMap<String, ObjectNode>();
        final List<ObjectNode> coupons = new ArrayList<ObjectNode>();
        final List<String> couponActivities = new ArrayList<String>();
    }

    static class Device {
        long id;
        String serial;
        long ownerId;
        ObjectNode info = M.createObjectNode();
        ObjectNode function = M.createObjectNode();
        final Map<Long, ObjectNode> pns = new HashMap<Long, ObjectNode>();
        String instruction;
        final List<ObjectNode> schedules = new ArrayList<ObjectNode>();
        final List<ObjectNode> events = new ArrayList<ObjectNode>();
        final List<String> messages = new ArrayList<String>();
        long cloudTrialStart, fullRecordTrialStart, motionTrialStart;
        // the app's PUT {id}/motioncall/service carries the automatic renewal as "enable" and the chosen pack as "advanceTime"
        boolean motionAutoCharge;
        int motionPackType;
        final List<ObjectNode> phones = new ArrayList<ObjectNode>();
    }

    static class Sharing {
        long id, deviceId, toUserId;
    }

    static class Order {
        String id;
        long userId;
        ObjectNode json;
    }

    static class ApiError extends Exception {
        final int http, ret;

        ApiError(int http, int ret, String message) {
            super(message);
            this.http = http;
            this.ret = ret;
        }
    }

    interface Handler {
        Object run(Call c) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String regex, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.open = open;
            this.handler = handler;
        }
    }

    static class Call {
        String method;
        Matcher path;
        Map<String, String> query = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        JsonNode body;
        User user;

        String p(int i) {
            return path.group(i);
        }

        long id(int i) throws ApiError {
            try {
                return Long.parseLong(path.group(i));
            } catch (NumberFormatException e) {
                throw new ApiError(400, ERR_DEVICE_INFO_WRONG, "invalid id " + path.group(i));
            }
        }

        String s(String field) {
            JsonNode n = body == null ? null : body.get(field);
            return n == null || n.isNull() ? null : n.asText();
        }

        long l(String field) {
            JsonNode n = body == null ? null : body.get(field);
            return n == null ? 0 : n.asLong();
        }

        long q(String name, long def) {
            String v = query.get(name);
            try {
                return v == null ? def : Long.parseLong(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    // ---------------------------------------------------------------- start / stop / seeding

    public static CloudStandIn start(int port) throws IOException {
        CloudStandIn s = new CloudStandIn();
        s.routes();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-standin");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::exchange);
        s.server.start();
        s.url = "http://127.0.0.1:" + s.server.getAddress().getPort();
        return s;
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** A registered user; the user name is the email. Returns the user ID. */
    public synchronized long addUser(String email, String password) {
        try {
            return register(email.toLowerCase(), email, md5(password), "", "en").id;
        } catch (ApiError e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public synchronized boolean hasUser(String usernameOrEmail) {
        return findUser(usernameOrEmail) != null;
    }

    /** JSON bodies this user sent on a path (feedback, users/jpushpns, users/pns, client/logs, device/{id}/liveinfo (body null), ...), oldest first. */
    public synchronized List<String> receivedFrom(String usernameOrEmail, String path) {
        List<String> r = new ArrayList<String>();
        User u = findUser(usernameOrEmail);
        if (u != null) for (JsonNode n : u.received) if (path.equals(n.path("path").asText())) r.add(String.valueOf(n.get("body")));
        return r;
    }

    /** A device that has come online but is bound to nobody; json uses the device node's names (DSN, DN, CF, ...). */
    public synchronized long registerDevice(String json) throws IOException {
        ObjectNode info = (ObjectNode) M.readTree(json);
        String serial = info.path("DSN").asText(null);
        if (serial == null) throw new IllegalArgumentException("DSN missing");
        Device d = devices.get(serial);
        if (d == null) {
            d = new Device();
            d.id = nextDeviceId++;
            d.serial = serial;
            devices.put(serial, d);
        }
        d.info.setAll(info);
        return d.id;
    }

    /** A device bound to the user with this email (or user name). Returns the device ID. */
    public synchronized long addDevice(String ownerEmail, String json) throws IOException {
        User u = findUser(ownerEmail);
        if (u == null) throw new IllegalArgumentException("no user " + ownerEmail);
        long id = registerDevice(json);
        byId(id).ownerId = u.id;
        return id;
    }

    /** Merges node fields (address, ports, online "OE", firmware...) into a known device. */
    public synchronized void updateDevice(String serialNumber, String json) throws IOException {
        Device d = devices.get(serialNumber);
        if (d == null) throw new IllegalArgumentException("no device " + serialNumber);
        d.info.setAll((ObjectNode) M.readTree(json));
    }

    /** An event the device reported; type is the event type code, description the device's JSON text. */
    public synchronized void addEvent(String serialNumber, int type, long alertTime, String pic, String description) {
        Device d = devices.get(serialNumber);
        if (d == null) throw new IllegalArgumentException("no device " + serialNumber);
        d.events.add(obj("type", type, "alertTime", alertTime, "pic", pic, "description", description,
                "isReady", true, "status", 0));
    }

    /** Starts (startMillis != 0) or clears the device's cloud-recording trial, as POST cloudtrialservice would at that time. */
    public synchronized void setCloudTrialStart(String serialNumber, long startMillis) {
        Device d = devices.get(serialNumber);
        if (d == null) throw new IllegalArgumentException("no device " + serialNumber);
        d.cloudTrialStart = startMillis;
    }

    /** Starts (startMillis != 0) or clears the device's full-record (7x24) trial, as POST fullrecord/trial would at that time. */
    public synchronized void setFullRecordTrialStart(String serialNumber, long startMillis) {
        Device d = devices.get(serialNumber);
        if (d == null) throw new IllegalArgumentException("no device " + serialNumber);
        d.fullRecordTrialStart = startMillis;
    }

    /** Starts (startMillis != 0) or clears the device's motion-call trial, as POST {id}/motioncall/servicetrial would at that time. */
    public synchronized void setMotionCallTrialStart(String serialNumber, long startMillis) {
        Device d = devices.get(serialNumber);
        if (d == null) throw new IllegalArgumentException("no device " + serialNumber);
        d.motionTrialStart = startMillis;
    }

    /** The device's motion-call state as JSON (phones, autoCharge, packType, serviceStatus) and its open-door schedules. */
    public synchronized String motionCallAndSchedules(String serialNumber) {
        Device d = devices.get(serialNumber);
        return d == null ? null : obj("phones", M.valueToTree(d.phones), "autoCharge", d.motionAutoCharge,
                "packType", d.motionPackType, "serviceStatus", motionStatus(d), "schedules", M.valueToTree(d.schedules)).toString();
    }

    /** When the device's full-record trial began (0: never). */
    public synchronized long fullRecordTrialStart(String serialNumber) {
        Device d = devices.get(serialNumber);
        return d == null ? 0 : d.fullRecordTrialStart;
    }

    /** The events the stand-in holds for a device (JSON text each, newest first). */
    public synchronized List<String> eventsOf(String serialNumber) {
        List<String> r = new ArrayList<String>();
        Device d = devices.get(serialNumber);
        if (d != null) for (ObjectNode e : sorted(d.events)) r.add(e.toString());
        return r;
    }

    /** Bodies the app posted to /device/{id}/message (and upgrade requests), oldest first. */
    public synchronized List<String> messagesTo(String serialNumber) {
        Device d = devices.get(serialNumber);
        return d == null ? new ArrayList<String>() : new ArrayList<String>(d.messages);
    }

    /** The device node as the server lists it (DN name, UID owner: 0 once unbound), as JSON; null if unknown. */
    public synchronized String deviceNode(String serialNumber) {
        Device d = devices.get(serialNumber);
        return d == null ? null : render(d).toString();
    }

    /** The function settings (motion, lights, chime, ...) the app saved for this device, as JSON. */
    public synchronized String functionSetting(String serialNumber) {
        Device d = devices.get(serialNumber);
        return d == null ? null : d.function.toString();
    }

    private final Map<Long, String> mailedPasswords = new HashMap<Long, String>();

    /** The temporary password issued by the last /passreset for this user (what the mail would carry), or null. */
    public synchronized String temporaryPassword(String usernameOrEmail) {
        User u = findUser(usernameOrEmail);
        return u == null ? null : mailedPasswords.get(u.id);
    }

    /** The password changed elsewhere (another phone, the web): the new hash counts and the tokens issued so far are refused. */
    public synchronized void setPassword(String usernameOrEmail, String password) {
        User u = findUser(usernameOrEmail);
        if (u == null) throw new IllegalArgumentException("no user " + usernameOrEmail);
        u.passhash = md5(password);
        u.tokens.clear();
        u.refresh.clear();
    }

    /** Whether the user's account has been moved to the new server (POST /transfertonewserver). */
    public synchronized boolean isInNewServer(String usernameOrEmail) {
        User u = findUser(usernameOrEmail);
        return u != null && u.inNewServer;
    }

    /** Links a Facebook token or WeChat code (platform "facebook" / "wechat") to a user. */
    public synchronized void linkThirdParty(String platform, String tokenOrCode, String email) {
        User u = findUser(email);
        if (u == null) throw new IllegalArgumentException("no user " + email);
        thirdParty.put(platform + ":" + tokenOrCode, u.id);
    }

    public synchronized void setClientVersion(String vname, int vcode, String url, String note, int level) {
        clientVersion = obj("vname", vname, "vcode", vcode, "url", url, "note", note, "level", level);
    }

    /** One /configuration/v2 entry (deviceNameInfo, fileMaxTime, injectJs, ...): its JSON carries version and value/url. */
    public synchronized void setConfiguration(String key, String json) throws IOException {
        configuration.put(key, (ObjectNode) M.readTree(json));
    }

    public synchronized void addServicePrice(int serviceType, int currency, int price, int totalCount, int packType) {
        servicePrices.add(obj("serviceType", serviceType, "currency", currency, "price", price,
                "totalCount", totalCount, "packType", packType));
    }

    private String weChatAppId, weChatPartnerId;

    /** The WeChat Pay merchant account the server signs app-pay orders (POST /orders) for; none: the order's fields stay empty. */
    public synchronized void setWeChatMerchant(String appId, String partnerId) {
        weChatAppId = appId;
        weChatPartnerId = partnerId;
    }

    public synchronized void addVoiceMessage(String locale, String text) {
        List<String> list = voiceMessages.get(locale);
        if (list == null) voiceMessages.put(locale, list = new ArrayList<String>());
        list.add(text);
    }

    /** A card the user saved earlier (as POST /bankcard would have stored it). */
    public synchronized void addCard(String email, String cardNumber, String cardType) {
        findUser(email).cards.put(cardNumber, obj("cardNumber", cardNumber, "cardType", cardType, "expireDate", null));
    }

    /** The numbers of the user's saved cards. */
    public synchronized List<String> cardsOf(String email) {
        return new ArrayList<String>(findUser(email).cards.keySet());
    }

    /** A valid coupon the user obtained from an activity (as POST /coupon would); returns its code. */
    public synchronized String addCoupon(String email, String activityId) {
        User u = findUser(email);
        u.couponActivities.add(activityId);
        long now = System.currentTimeMillis();
        String code = newId().substring(0, 10).toUpperCase();
        u.coupons.add(obj("couponCode", code, "couponStatus", COUPON_VALID, "availableStartTime", now,
                "availableEndTime", now + 30 * DAY));
        return code;
    }

    /** The ID of the device a coupon was used on, 0 while it is unused. */
    public synchronized long couponDevice(String email, String couponCode) {
        for (ObjectNode k : findUser(email).coupons) {
            if (k.path("couponCode").asText().equals(couponCode)) return k.path("deviceId").asLong();
        }
        throw new IllegalArgumentException("no coupon " + couponCode);
    }

    /** An order the user placed earlier for a device (waiting for payment); returns its ID. */
    public synchronized String addOrder(String email, String serialNumber, int serviceType, int amount, int currency) {
        Call c = new Call();
        c.user = findUser(email);
        Device d = devices.get(serialNumber);
        c.body = obj("deviceID", d == null ? 0 : d.id, "serviceType", serviceType, "amount", amount, "currency", currency);
        return newOrder(c, null).id;
    }

    /** Orders the user has placed, as /{uid}/orders lists them (JSON text each). */
    public synchronized List<String> ordersOf(String email) {
        User u = findUser(email);
        List<String> list = new ArrayList<String>();
        for (Order o : orders.values()) if (o.userId == u.id) list.add(o.json.toString());
        return list;
    }

    private final Map<String, List<ObjectNode>> promotions = new LinkedHashMap<String, List<ObjectNode>>();

    /** A promotion ("business activity") of the promotions site, listed in its /static/data/<language>/activities.json. */
    public synchronized void addPromotion(String id, String title, String language, long publishTime) {
        promotions.computeIfAbsent(language, k -> new ArrayList<ObjectNode>()).add(obj("id", id, "title", title,
                "url", url + "/promotions/" + id + ".html", "publishTime", publishTime));
    }

    private final List<ObjectNode> advertisements = new ArrayList<ObjectNode>();

    /**
     * A screen advertisement for users of a language: it goes into the tar.gz (advertisements.json plus
     * its picture) that /configuration/v2's screenAD entry names, with a new version for every ad added.
     */
    public synchronized void addAdvertisement(String id, String language, String link, long publishTime, long expireTime, int repeat) {
        advertisements.add(obj("id", id, "pic", "ads/" + language + "/" + id + ".png", "link", link,
                "publish_time", publishTime, "expire_time", expireTime, "repeat", repeat, "update_time", System.currentTimeMillis()));
        configuration.put("screenAD", obj("version", advertisements.size(),
                "url", url + "/v1/advertisements/" + advertisements.size() + ".tar.gz"));
    }

    private byte[] advertisementsTarGz(int version) throws IOException {
        if (version < 1 || version > advertisements.size()) throw new IOException("no advertisements version " + version);
        List<ObjectNode> ads = advertisements.subList(0, version);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (org.apache.commons.compress.archivers.tar.TarArchiveOutputStream tar =
                     new org.apache.commons.compress.archivers.tar.TarArchiveOutputStream(new java.util.zip.GZIPOutputStream(bytes))) {
            tarEntry(tar, "advertisements.json", M.writeValueAsBytes(obj("advertisements", M.valueToTree(ads))));
            for (ObjectNode ad : ads) {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 2, java.awt.image.BufferedImage.TYPE_INT_RGB);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", png);
                String pic = ad.path("pic").asText();
                tarEntry(tar, pic.substring(pic.lastIndexOf('/') + 1), png.toByteArray());
            }
        }
        return bytes.toByteArray();
    }

    private static void tarEntry(org.apache.commons.compress.archivers.tar.TarArchiveOutputStream tar, String name, byte[] data) throws IOException {
        org.apache.commons.compress.archivers.tar.TarArchiveEntry e = new org.apache.commons.compress.archivers.tar.TarArchiveEntry(name);
        e.setSize(data.length);
        tar.putArchiveEntry(e);
        tar.write(data);
        tar.closeArchiveEntry();
    }

    /**
     * Seeds what a run gives the server at start from a JSON file: {"users":[{"email":..,"password":..,"oldServer":true}],
     * "devices":[{"owner":email, DSN, DN, ... node fields}], "events":[{"DSN":..,"type":..,"alertTime":..,"pic":..,"description":..}]}.
     */
    public synchronized void load(String file) throws IOException {
        JsonNode root = M.readTree(new java.io.File(file));
        for (JsonNode u : root.path("users")) {
            if (!hasUser(u.path("email").asText())) addUser(u.path("email").asText(), u.path("password").asText());
            findUser(u.path("email").asText()).inNewServer = !u.path("oldServer").asBoolean();
        }
        for (JsonNode d : root.path("devices")) {
            ObjectNode node = ((ObjectNode) d).deepCopy();
            JsonNode owner = node.remove("owner");
            if (owner == null) registerDevice(node.toString());
            else addDevice(owner.asText(), node.toString());
        }
        for (JsonNode e : root.path("events")) {
            addEvent(e.path("DSN").asText(), e.path("type").asInt(), e.path("alertTime").asLong(),
                    e.path("pic").asText(null), e.path("description").asText(null));
        }
    }

    /** Arguments: [port] [JSON file to load at start, see load()]. */
    public static void main(String[] args) throws Exception {
        CloudStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) s.load(args[1]);
        System.out.println(s.url());
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        String ID = "(\\d+)", SN = "([^/]+)";
        // accounts
        open("POST", "users/v2", c -> {
            User u = register(c.s("username"), c.s("email"), c.s("passhash"), c.s("nickname"), c.s("locale"));
            return obj("userID", u.id);
        });
        open("POST", "users/login", this::login);
        open("POST", "auth/refreshtoken", this::refreshToken);
        open("POST", "passreset", this::passwordReset);
        open("POST", "thirdpartyauth/(facebook|wechat)", this::thirdPartyAuth);
        on("POST", "users/logout", c -> {
            c.user.tokens.clear();
            c.user.refresh.clear();
            return null;
        });
        on("PUT", "user/" + ID + "(?:/v2)?", this::updateUser);
        on("PUT", "user/" + ID + "/password", this::updatePassword);
        on("GET", "member", this::member);
        on("POST", "transfertonewserver", c -> {
            c.user.inNewServer = true;
            return null;
        });
        on("POST", "users/pns", this::remember);
        on("DELETE", "users/pns", c -> {
            Iterator<JsonNode> it = c.user.received.iterator();
            while (it.hasNext()) if ("users/pns".equals(it.next().path("path").asText())) it.remove();
            return null;
        });
        on("POST", "users/jpushpns", this::remember);
        on("POST", "contact", this::updateContact);
        on("POST", "feedback", this::remember);
        on("POST", "client/feedbacks", this::remember);
        on("POST", "client/logs", this::remember);
        on("POST", "zendeskToken", this::zendeskToken);
        on("GET", "sts/client", this::sts);
        on("POST", "verificationcode", c -> obj("phoneNumber", c.query.get("phoneNumber"),
                "expireTime", System.currentTimeMillis() + 5 * 60 * 1000L));
        on("GET", "client/version", c -> {
            ObjectNode r = M.createObjectNode();
            if (clientVersion != null) r.set("clientVersion", clientVersion.deepCopy().put("ucid", c.headers.get("x-nvs-ucid")));
            return r;
        });
        on("POST", "configuration/v2", this::configuration);
        open("GET", "advertisements/(\\d+)\\.tar\\.gz", c -> advertisementsTarGz(Integer.parseInt(c.p(1))));
        // the promotions site (the app's promotions_site meta-data pointed here): its activity list per language
        routes.add(new Route("GET", "/static/data/([^/]+)/activities\\.json", true, c -> {
            List<ObjectNode> list = promotions.get(c.p(1));
            return obj("activities", M.valueToTree(list == null ? new ArrayList<ObjectNode>() : list));
        }));
        on("GET", "voicemessages", c -> {
            List<String> list = voiceMessages.get(c.query.get("locale"));
            if (list == null) list = voiceMessages.isEmpty() ? new ArrayList<String>() : voiceMessages.values().iterator().next();
            return obj("voiceMessages", M.valueToTree(list));
        });
        // devices
        on("GET", "devices", this::devicesOf);
        on("POST", "device/0", this::bindDevice);
        on("PUT", "device/" + ID, c -> {
            Device d = owned(c, byIdChecked(c.id(1)));
            if (c.s("deviceName") != null) d.info.put("DN", c.s("deviceName"));
            return null;
        });
        on("DELETE", "device/" + ID, this::removeDevice);
        on("GET", "deviceid/" + SN, c -> obj("deviceID", bySerial(c.p(1)).id));
        on("GET", "device/" + ID + "/function", c -> obj("functionSetting", access(c, byIdChecked(c.id(1))).function));
        on("PUT", "device/" + ID + "/function", c -> {
            Device d = access(c, byIdChecked(c.id(1)));
            if (c.body != null && c.body.get("functionSetting") instanceof ObjectNode) {
                d.function.setAll((ObjectNode) c.body.get("functionSetting"));
            }
            return null;
        });
        on("GET", "device/" + ID + "/pns", c -> {
            ObjectNode s = access(c, byIdChecked(c.id(1))).pns.get(c.user.id);
            return obj("pnsSetting", s == null ? M.createObjectNode() : s);
        });
        on("PUT", "device/" + ID + "/pns", c -> {
            Device d = access(c, byIdChecked(c.id(1)));
            if (c.body != null && c.body.get("pnsSetting") instanceof ObjectNode) {
                d.pns.put(c.user.id, (ObjectNode) c.body.get("pnsSetting"));
            }
            return null;
        });
        on("GET", "device/" + SN + "/timezone", c -> {
            Device d = access(c, bySerial(c.p(1)));
            return obj("timezone", d.function.path("timeZone").asInt(), "summerTime", d.function.path("isSummerTime").asBoolean());
        });
        on("POST", "device/" + SN + "/timezone", c -> {
            Device d = access(c, bySerial(c.p(1)));
            d.function.put("timeZone", (int) c.l("timezone")).put("isSummerTime", c.body != null && c.body.path("summerTime").asBoolean());
            return null;
        });
        on("GET", "device/" + SN + "/voicecharacter", c ->
                obj("voiceCharacter", access(c, bySerial(c.p(1))).function.path("voiceCharacter").asText(null)));
        on("POST", "device/" + SN + "/voicecharacter", c -> {
            access(c, bySerial(c.p(1))).function.put("voiceCharacter", c.s("voiceCharacter"));
            return null;
        });
        on("GET", "device/" + SN + "/expressinstruction", c -> obj("instruction", access(c, bySerial(c.p(1))).instruction));
        on("POST", "device/" + SN + "/expressinstruction", c -> {
            access(c, bySerial(c.p(1))).instruction = c.s("instruction");
            return null;
        });
        on("GET", "device/" + SN + "/opendoorschedule", this::schedules);
        on("POST", "device/" + SN + "/opendoorschedule", this::createSchedule);
        on("PUT", "device/" + SN + "/opendoorschedule", this::updateSchedule);
        on("GET", "device/" + ID + "/open", c -> {
            Device d = byIdChecked(c.id(1));
            return obj("online", d.info.path("OE").asBoolean(), "crom", d.info.path("CF").asText(null),
                    "trom", d.info.path("NF").asText(null), "localWebEndpoint", url,
                    "region", d.info.path("region").asText(null), "isNewServer", d.info.path("NS").asBoolean());
        });
        on("GET", "device/" + ID + "/liveinfo", c -> {
            remember(c);
            return obj("deviceNode", render(access(c, byIdChecked(c.id(1)))));
        });
        on("GET", "device/" + ID + "/ownercheck", c -> {
            Device d = byIdChecked(c.id(1));
            User owner = users.get(d.ownerId);
            boolean changed = d.ownerId != c.user.id && sharingOf(d.id, c.user.id) == null;
            return obj("ownerChanged", changed, "ownerName", owner == null ? null : owner.username);
        });
        on("GET", "device/" + ID + "/configwifi", c ->
                obj("ssid", access(c, byIdChecked(c.id(1))).info.path("WD").asText(null), "password", null));
        on("POST", "device/" + ID + "/message", c -> {
            access(c, byIdChecked(c.id(1))).messages.add(c.body == null ? "" : M.writeValueAsString(c.body));
            return null;
        });
        on("POST", "device/" + ID + "/upgrade", c -> {
            Device d = owned(c, byIdChecked(c.id(1)));
            d.messages.add(M.writeValueAsString(obj("upgrade", c.s("version"))));
            return null;
        });
        on("GET", "device/" + ID + "/cloudserviceinfo", c -> obj("serviceInfo", serviceInfo(access(c, byIdChecked(c.id(1))))));
        on("POST", "device/" + ID + "/cloudtrialservice", c -> {
            Device d = owned(c, byIdChecked(c.id(1)));
            if (d.cloudTrialStart != 0) throw new ApiError(400, ERR_CLOUD_SERVICE_ALREADY_ACTIVATED, "trial already used");
            d.cloudTrialStart = System.currentTimeMillis();
            return null;
        });
        on("GET", "device/" + ID + "/fullrecordserviceinfo", c -> {
            Device d = access(c, byIdChecked(c.id(1)));
            long left = trialLeft(d.fullRecordTrialStart);
            return obj("fullRecordServiceInfo", obj("fullRecordServiceOn", left > 0, "fullRecordExpire", (int) days(left),
                    "fullRecordStart", d.fullRecordTrialStart != 0, "ableToTrial", d.fullRecordTrialStart == 0));
        });
        on("POST", "device/" + ID + "/fullrecord/trial", c -> {
            Device d = owned(c, byIdChecked(c.id(1)));
            if (d.fullRecordTrialStart != 0) throw new ApiError(400, ERR_FULL_RECORD_TRIAL_HAS_BEGUN, "trial has begun");
            d.fullRecordTrialStart = System.currentTimeMillis();
            return null;
        });
        // events
        on("GET", "device/" + SN + "/(?:allevents|event)", this::allEvents);
        on("DELETE", "device/" + SN + "/(?:allevents|event)", this::deleteEvents);
        on("GET", "device/" + SN + "/alarms/([^/]+)/events/v2", c -> {
            Device d = access(c, bySerial(c.p(1)));
            List<ObjectNode> list = new ArrayList<ObjectNode>();
            for (ObjectNode e : sorted(d.events)) {
                if (c.p(2).equals(alarmIdOf(e))) list.add(e);
            }
            return alarmPage(list, c.query.get("startKey"), (int) c.q("limit", 20));
        });
        on("GET", "olddevice/" + SN + "/events", c -> {
            Device d = access(c, bySerial(c.p(1)));
            List<ObjectNode> list = new ArrayList<ObjectNode>();
            long from = c.q("startTime", 0), to = c.q("endTime", Long.MAX_VALUE);
            for (ObjectNode e : sorted(d.events)) {
                long t = e.path("alertTime").asLong();
                if (t >= from && t <= to && group(e.path("type").asInt()) == 2) list.add(e);
            }
            return alarmPage(list, c.query.get("startKey"), (int) c.q("limit", 20));
        });
        // sharing
        on("POST", "sharings", this::share);
        on("DELETE", "sharing/" + ID, c -> {
            Sharing s = null;
            for (Sharing x : sharings) if (x.id == c.id(1)) s = x;
            if (s == null) throw new ApiError(400, ERR_SHARING_ALREADY_DELETED, "sharing deleted");
            Device d = byId(s.deviceId);
            if (d != null && d.ownerId != c.user.id && s.toUserId != c.user.id) {
                throw new ApiError(403, ERR_DEVICE_USER_NOT_MATCH, "not your sharing");
            }
            sharings.remove(s);
            return null;
        });
        on("GET", "sharings/device/" + ID, c -> {
            Device d = owned(c, byIdChecked(c.id(1)));
            ArrayNode list = M.createArrayNode();
            for (Sharing s : sharings) {
                if (s.deviceId != d.id) continue;
                User to = users.get(s.toUserId);
                list.add(obj("SID", s.id, "TE", to.username, "IC", to.icon, "EE", true));
            }
            return obj("sharings", list);
        });
        // payments (nothing is ever paid)
        on("GET", ID + "/service/price", c -> {
            List<String> types = new ArrayList<String>();
            String t = c.query.get("serviceType");
            if (t != null) for (String x : t.split("[;,]")) types.add(x.trim());
            ArrayNode list = M.createArrayNode();
            for (ObjectNode p : servicePrices) {
                if (types.isEmpty() || types.contains(p.path("serviceType").asText())) list.add(p);
            }
            return obj("servicePrices", list);
        });
        on("GET", "service/price2pay", c -> {
            if (c.q("fromCurrency", 0) != c.q("toCurrency", 0)) {
                throw new ApiError(400, ERR_EXCHANGE_RATE_NOT_EXIST, "no exchange rate");
            }
            return obj("totalAmount", c.q("totalAmount", 0), "currency", c.q("toCurrency", 0));
        });
        on("POST", "orders", c -> {
            Order o = newOrder(c, c.s("orderID"));
            if (weChatAppId == null) {
                return obj("orderID", o.id, "appid", null, "partnerid", null, "prepayid", null, "package", null,
                        "noncestr", newId(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", null);
            }
            // WeChat Pay's app-pay request: the fields in key order, signed with MD5 over them and the merchant key
            java.util.TreeMap<String, String> pay = new java.util.TreeMap<String, String>();
            pay.put("appid", weChatAppId);
            pay.put("partnerid", weChatPartnerId);
            // WeChat Pay issues prepay IDs through its unified-order call. This one is computed
            // locally from the order ID, the amount and the random secret created at start, so
            // WeChat never issued it.
            pay.put("prepayid", "wx" + md5(o.id + ":" + o.json.path("amount").asLong() + ":" + serverSecret).substring(0, 24));
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", newId());
            pay.put("timestamp", String.valueOf(o.json.path("timeStamp").asLong() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : pay.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            // The signed string follows WeChat Pay's MD5 app-pay form: the sorted key=value pairs
            // each end in '&', then key= is appended, and the result is hashed and upper-cased.
            // WeChat Pay expects the merchant's API key after key=, but this uses the random
            // secret made when the server starts, so WeChat would not accept the signature.
            ObjectNode answer = obj("orderID", o.id, "sign", md5(signed + "key=" + serverSecret).toUpperCase());
            for (Map.Entry<String, String> e : pay.entrySet()) answer.put(e.getKey(), e.getValue());
            o.json.put("prepayid", pay.get("prepayid"));
            return answer;
        });
        on("GET", ID + "/orders", c -> {
            ArrayNode list = M.createArrayNode();
            for (Order o : orders.values()) if (o.userId == c.user.id) list.add(o.json);
            return obj("orderList", list);
        });
        on("GET", "payresult/([^/]+)", c -> {
            Order o = orders.get(c.p(1));
            if (o == null || o.userId != c.user.id) throw new ApiError(404, ERR_ORDER_NOT_EXISTS, "order not exists");
            return obj("orderID", o.id, "payStatus", o.json.path("payStatus").asInt());
        });
        on("GET", "bankcard", c -> obj("cards", M.valueToTree(new ArrayList<ObjectNode>(c.user.cards.values()))));
        on("POST", "bankcard", c -> {
            String number = c.s("cardNumber");
            if (number == null || c.user.cards.containsKey(number)) throw new ApiError(400, ERR_CARD_ALREADY_ADDED, "card already added");
            c.user.cards.put(number, obj("cardNumber", number, "cardType", c.s("cardType"), "expireDate", null));
            return null;
        });
        on("DELETE", "bankcard", c -> {
            if (c.user.cards.remove(c.s("cardNumber")) == null) throw new ApiError(400, ERR_CARD_NOT_EXIST_OR_DELETED, "card not exist");
            return null;
        });
        on("POST", "maketransaction(?:/v2)?", c -> {
            if (c.s("cardNumber") == null || !c.user.cards.containsKey(c.s("cardNumber"))) {
                throw new ApiError(400, ERR_CARD_NOT_EXIST_OR_DELETED, "card not exist");
            }
            Order o = newOrder(c, c.s("orderID"));
            throw new ApiError(402, ERR_PAYMENT_FAILURE, "unpaid: order " + o.id + " is waiting for payment");
        });
        on("GET", "coupons", c -> {
            long status = c.q("status", 0);
            ArrayNode list = M.createArrayNode();
            for (ObjectNode k : c.user.coupons) if (status == 0 || k.path("couponStatus").asLong() == status) list.add(k);
            return obj("coupons", list);
        });
        on("POST", "coupon", c -> {
            String activity = String.valueOf(c.s("activityId"));
            if (c.user.couponActivities.contains(activity)) {
                throw new ApiError(400, ERR_ALREADY_REACHED_MAX_OBTAIN_TIMES, "already obtained");
            }
            c.user.couponActivities.add(activity);
            long now = System.currentTimeMillis();
            c.user.coupons.add(obj("couponCode", newId().substring(0, 10).toUpperCase(), "couponStatus", COUPON_VALID,
                    "availableStartTime", now, "availableEndTime", now + 30 * DAY));
            return null;
        });
        on("PUT", "coupon", c -> {
            for (ObjectNode k : c.user.coupons) {
                if (!k.path("couponCode").asText().equals(c.s("couponCode"))) continue;
                if (k.path("couponStatus").asInt() == COUPON_USED) throw new ApiError(400, ERR_COUPON_HAS_BEEN_USED, "coupon used");
                Device d = devices.get(c.s("orderID"));
                k.put("couponStatus", COUPON_USED).put("deviceBind", d != null).put("deviceId", d == null ? 0 : d.id);
                return null;
            }
            throw new ApiError(400, ERR_COUPON_HAS_BEEN_USED, "coupon not found");
        });
        // motion call
        on("GET", ID + "/motioncall/phoneinfo", c -> obj("phoneInfoList", M.valueToTree(access(c, byIdChecked(c.id(1))).phones)));
        on("POST", ID + "/motioncall/phoneinfo", c -> {
            Device d = access(c, byIdChecked(c.id(1)));
            ObjectNode phone = null;
            for (ObjectNode p : d.phones) if (p.path("id").asLong() == c.l("phoneInfoId")) phone = p;
            if (phone == null) d.phones.add(phone = obj("id", nextPhoneInfoId++));
            phone.put("countryCode", c.s("countryCode")).put("phoneNumber", c.s("phoneNumber")).put("serviceType", c.s("serviceType"));
            return null;
        });
        on("DELETE", ID + "/motioncall/phoneinfo", c -> {
            Device d = access(c, byIdChecked(c.id(1)));
            if (c.body != null) {
                for (JsonNode gone : c.body.path("phoneInfos")) {
                    Iterator<ObjectNode> it = d.phones.iterator();
                    while (it.hasNext()) if (it.next().path("id").asLong() == gone.path("id").asLong()) it.remove();
                }
            }
            return null;
        });
        on("POST", ID + "/motioncall/servicetrial", c -> {
            Device d = owned(c, byIdChecked(c.id(1)));
            if (d.motionTrialStart != 0) throw new ApiError(400, ERR_CLOUD_SERVICE_ALREADY_ACTIVATED, "trial already used");
            d.motionTrialStart = System.currentTimeMillis();
            return null;
        });
        on("GET", ID + "/motioncall/service", c -> {
            Device d = access(c, byIdChecked(c.id(1)));
            return obj("serviceStatus", motionStatus(d), "serviceRegion", d.info.path("region").asText(null),
                    "enable", true, "autoCharge", d.motionAutoCharge, "advanceTime", 0, "packType", d.motionPackType,
                    "expireTime", d.motionTrialStart == 0 ? 0 : d.motionTrialStart + TRIAL_LIFE);
        });
        on("PUT", ID + "/motioncall/service", c -> {
            Device d = access(c, byIdChecked(c.id(1)));
            d.motionAutoCharge = c.body != null && c.body.path("enable").asBoolean();
            d.motionPackType = (int) c.l("advanceTime");
            return null;
        });
        on("GET", ID + "/motioncall/services", c -> {
            Device d = access(c, byIdChecked(c.id(1)));
            ArrayNode list = M.createArrayNode();
            if (d.motionTrialStart != 0) {
                list.add(obj("id", d.id, "serialNumber", d.serial, "serviceType", 0, "serviceStatus", motionStatus(d),
                        "startTime", d.motionTrialStart, "expireTime", d.motionTrialStart + TRIAL_LIFE, "autoCharge", false));
            }
            return obj("motionServices", list);
        });
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, "/v1/" + path, false, h));
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, "/v1/" + path, true, h));
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        String out;
        try {
            Object result = dispatch(ex);
            status = result == null ? 204 : 200;
            if (result instanceof byte[]) {
                ex.getResponseHeaders().set("Content-Type", "application/gzip");
                ex.sendResponseHeaders(status, ((byte[]) result).length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write((byte[]) result);
                }
                ex.close();
                return;
            }
            out = result == null ? null : M.writeValueAsString(result);
        } catch (ApiError e) {
            status = e.http;
            out = M.writeValueAsString(obj("ret", e.ret, "message", e.getMessage()));
        } catch (Exception e) {
            status = 500;
            out = M.writeValueAsString(obj("ret", ERR_SERVER_INTERNAL_ERROR, "message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (out == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
        ex.close();
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            c.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) c.query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }
        byte[] raw = readAll(ex.getRequestBody());
        c.body = raw.length == 0 ? null : M.readTree(raw);
        String path = ex.getRequestURI().getPath();
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(c.method)) continue;
            c.path = m;
            synchronized (this) {
                checkTime(c);
                if (!r.open) c.user = authenticate(c);
                return r.handler.run(c);
            }
        }
        throw new ApiError(pathKnown ? 405 : 404, ERR_API_NOT_SUPPORTED, "not supported: " + c.method + " " + path);
    }

    private void checkTime(Call c) throws ApiError {
        String t = c.headers.get("x-nvs-time");
        if (t == null) return;
        long now = System.currentTimeMillis();
        if (Math.abs(Long.parseLong(t) - now) > CLOCK_SKEW) {
            throw new ApiError(400, ERR_TIME_INVALID, "{\"time\":" + now + "}");
        }
    }

    /** Checks x-nvs-userID / x-nvs-signature against the tokens issued to that user (or its password hash for signature v1). */
    private User authenticate(Call c) throws Exception {
        String uid = c.headers.get("x-nvs-userid"), sig = c.headers.get("x-nvs-signature");
        User u = null;
        try {
            u = uid == null ? null : users.get(Long.parseLong(uid));
        } catch (NumberFormatException ignored) {
        }
        if (u == null || sig == null) throw new ApiError(401, ERR_USER_HAS_NEVER_LOGIN, "user has never logged in");
        String ucid = c.headers.get("x-nvs-ucid"), udid = c.headers.get("x-nvs-udid"), t = c.headers.get("x-nvs-time");
        if (t == null) throw new ApiError(401, ERR_USER_SIGNATURE_INVALID, "signature invalid");
        long time = Long.parseLong(t);
        int version = 1;
        String v = c.headers.get("x-nvs-version");
        if (v != null) version = M.readTree(v).path("signature").asInt(1);
        if (version == 2) {
            if (u.tokens.isEmpty()) throw new ApiError(401, ERR_USER_HAS_NEVER_LOGIN, "user has never logged in");
            for (Map.Entry<String, Long> tk : u.tokens.entrySet()) {
                if (!sig.equals(signature(tk.getKey(), ucid, udid, u.id, time))) continue;
                if (tk.getValue() < System.currentTimeMillis()) throw new ApiError(401, ERR_USER_TOKEN_EXPIRE, "token expired");
                return u;
            }
        } else if (sig.equals(signature(u.passhash, ucid, udid, u.id, time))
                || (u.tempHash != null && sig.equals(signature(u.tempHash, ucid, udid, u.id, time)))) {
            return u;
        }
        throw new ApiError(401, ERR_USER_SIGNATURE_INVALID, "signature invalid");
    }

    // ---------------------------------------------------------------- accounts

    private User register(String username, String email, String passhash, String nickname, String locale) throws ApiError {
        if (username == null || username.isEmpty() || passhash == null || passhash.isEmpty()) {
            throw new ApiError(400, ERR_USERNAME_OR_PASSWD_WRONG, "username and password required");
        }
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username)) throw new ApiError(400, ERR_USERNAME_IN_USED, "username in use");
            if (email != null && email.equalsIgnoreCase(u.email)) throw new ApiError(400, ERR_EMAIL_IN_USED, "email in use");
        }
        if (passhash.equalsIgnoreCase(md5(username))) {
            throw new ApiError(400, ERR_USER_PW_SAME_TO_USER_NAME, "password same to user name");
        }
        User u = new User();
        u.id = nextUserId++;
        u.username = username.toLowerCase();
        u.email = email;
        u.passhash = passhash;
        u.nickname = nickname;
        if (locale != null) u.locale = locale;
        users.put(u.id, u);
        return u;
    }

    private User findUser(String name) {
        if (name == null) return null;
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(name) || name.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    private Object login(Call c) throws ApiError {
        User u = findUser(c.s("username"));
        if (u == null) throw new ApiError(400, ERR_USERNAME_NOT_EXIST, "username not exist");
        String pass = c.s("password");
        boolean temp = false;
        if (pass == null || !pass.equalsIgnoreCase(u.passhash)) {
            if (u.tempHash == null || !u.tempHash.equalsIgnoreCase(pass)) {
                throw new ApiError(400, ERR_USERNAME_OR_PASSWD_WRONG, "username or password wrong");
            }
            if (u.tempExpires < System.currentTimeMillis()) {
                throw new ApiError(400, ERR_TEMPORARY_PASSWORD_EXPIRED, "temporary password expired");
            }
            temp = true;
        }
        if (c.s("locale") != null) u.locale = c.s("locale");
        ObjectNode r = session(u);
        r.put("inNewServer", u.inNewServer);
        r.put("isTempPassword", temp);
        return r;
    }

    /** Issues a token pair and returns the fields login and OAuth answers share. */
    private ObjectNode session(User u) {
        String token = newId(), refresh = newId();
        u.tokens.put(token, System.currentTimeMillis() + TOKEN_LIFE);
        u.refresh.put(refresh, token);
        return obj("userID", u.id, "region", USER_REGION, "iconBucket", ICON_BUCKET, "nickName", u.nickname,
                "token", token, "refreshToken", refresh);
    }

    private Object refreshToken(Call c) throws ApiError {
        for (User u : users.values()) {
            String old = u.refresh.get(c.s("refreshToken"));
            if (old == null) continue;
            u.refresh.remove(c.s("refreshToken"));
            u.tokens.remove(old);
            ObjectNode s = session(u);
            return obj("token", s.get("token").asText(), "refreshToken", s.get("refreshToken").asText());
        }
        throw new ApiError(401, ERR_REFRESH_TOKEN_NOT_MATCH, "refresh token not match");
    }

    private Object passwordReset(Call c) throws ApiError {
        User u = findUser(c.s("username"));
        if (u == null) throw new ApiError(400, ERR_USERNAME_NOT_EXIST, "username not exist");
        String temp = newId().substring(0, 8);
        mailedPasswords.put(u.id, temp);
        u.tempHash = md5(temp);
        u.tempExpires = System.currentTimeMillis() + TEMP_PASSWORD_LIFE;
        return obj("email", u.email);
    }

    private Object thirdPartyAuth(Call c) throws Exception {
        boolean facebook = "facebook".equals(c.p(1));
        String secret = c.s(facebook ? "token" : "code");
        int err = facebook ? ERR_FACEBOOK_TOKEN_INVALID : ERR_WECHAT_CODE_INVALID;
        Long id = thirdParty.get(c.p(1) + ":" + secret);
        String t = c.headers.get("x-nvs-time");
        if (id == null || t == null || !String.valueOf(c.s("signature")).equals(
                thirdPartySignature(secret, c.headers.get("x-nvs-ucid"), c.headers.get("x-nvs-udid"), Long.parseLong(t)))) {
            throw new ApiError(400, err, c.p(1) + " credential invalid");
        }
        User u = users.get(id);
        if (c.s("locale") != null) u.locale = c.s("locale");
        ObjectNode r = session(u);
        r.put("userName", u.username);
        r.put("isNewServer", u.inNewServer);
        return r;
    }

    private Object updateUser(Call c) throws ApiError {
        if (c.id(1) != c.user.id) throw new ApiError(403, ERR_USER_SIGNATURE_INVALID, "not this user");
        User u = c.user;
        if (nonEmpty(c.s("passhash"))) u.passhash = c.s("passhash");
        if (nonEmpty(c.s("nickname"))) u.nickname = c.s("nickname");
        if (nonEmpty(c.s("icon"))) u.icon = c.s("icon");
        return null;
    }

    private Object updatePassword(Call c) throws ApiError {
        if (c.id(1) != c.user.id) throw new ApiError(403, ERR_USER_SIGNATURE_INVALID, "not this user");
        User u = c.user;
        String old = c.s("oldPass");
        boolean tempOk = u.tempHash != null && u.tempHash.equalsIgnoreCase(old) && u.tempExpires >= System.currentTimeMillis();
        if (old == null || !(old.equalsIgnoreCase(u.passhash) || tempOk)) {
            throw new ApiError(400, ERR_OLD_PASSWORD_WRONG, "old password wrong");
        }
        if (!nonEmpty(c.s("newPass"))) throw new ApiError(400, ERR_USERNAME_OR_PASSWD_WRONG, "new password required");
        u.passhash = c.s("newPass");
        u.tempHash = null;
        mailedPasswords.remove(u.id);
        return null;
    }

    private Object member(Call c) {
        User u = c.user;
        int locale = 0;
        for (int i = 0; i < LOCALES.length; i++) if (LOCALES[i].equalsIgnoreCase(u.locale)) locale = i;
        boolean temp = u.tempHash != null;
        return obj("memberInfo", obj("appId", null, "memberName", u.username, "nickname", u.nickname, "icon", u.icon,
                "locale", locale, "unreadPNCount", 0, "email", u.email,
                "isCommonPass", u.passhash.equalsIgnoreCase(md5(u.username)),
                "passwordExpiration", temp ? (Object) u.tempExpires : null));
    }

    /** Stores what the app sent (pns, contact, feedback, logs, live-info fetches) with the path it came on. */
    private Object remember(Call c) {
        String path = c.path.group().substring("/v1/".length());
        c.user.received.add(obj("path", path, "body", c.body));
        return null;
    }

    private Object zendeskToken(Call c) throws Exception {
        long now = System.currentTimeMillis() / 1000, expires = now + 3600;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(M.writeValueAsBytes(obj("iat", now, "exp", expires, "jti", newId(),
                "name", c.user.nickname == null || c.user.nickname.isEmpty() ? c.user.username : c.user.nickname,
                "email", c.user.email)));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(serverSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Zendesk verifies such an HS256 JWT with the shared secret set up in the Zendesk account.
        // This token is signed with the random per-run secret instead, so Zendesk would reject it.
        String sig = b64.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
        return obj("token", head + "." + body + "." + sig, "expires", expires);
    }

    private Object sts(Call c) {
        return obj("accessKeyId", "STANDIN" + newId().substring(0, 13).toUpperCase(), "secretAccessKey", newId() + newId(),
                "sessionToken", newId() + newId() + newId(), "expireTime", 3600);
    }

    private Object configuration(Call c) {
        ObjectNode r = M.createObjectNode();
        for (Map.Entry<String, ObjectNode> e : configuration.entrySet()) {
            long have;
            try {
                have = Long.parseLong(String.valueOf(c.s(e.getKey())));
            } catch (NumberFormatException ex) {
                have = -1;
            }
            if (e.getValue().path("version").asLong() > have) r.set(e.getKey(), e.getValue());
        }
        return r;
    }

    // ---------------------------------------------------------------- devices

    private Device byId(long id) {
        for (Device d : devices.values()) if (d.id == id) return d;
        return null;
    }

    private Device byIdChecked(long id) throws ApiError {
        Device d = byId(id);
        if (d == null) throw new ApiError(404, ERR_DEVICE_INFO_WRONG, "no device " + id);
        return d;
    }

    private Device bySerial(String serial) throws ApiError {
        Device d = devices.get(serial);
        if (d == null) throw new ApiError(404, ERR_DEVICE_SERIALNUM_NOT_EXIST, "serial number not exist");
        return d;
    }

    private Sharing sharingOf(long deviceId, long userId) {
        for (Sharing s : sharings) if (s.deviceId == deviceId && s.toUserId == userId) return s;
        return null;
    }

    private Device access(Call c, Device d) throws ApiError {
        if (d.ownerId != c.user.id && sharingOf(d.id, c.user.id) == null) {
            throw new ApiError(403, ERR_DEVICE_USER_NOT_MATCH, "device does not belong to user");
        }
        return d;
    }

    private Device owned(Call c, Device d) throws ApiError {
        if (d.ownerId != c.user.id) throw new ApiError(403, ERR_DEVICE_USER_NOT_MATCH, "device does not belong to user");
        return d;
    }

    private ObjectNode render(Device d) {
        ObjectNode n = d.info.deepCopy();
        User owner = users.get(d.ownerId);
        n.put("DID", d.id).put("DSN", d.serial).put("WE", url).put("UID", d.ownerId)
                .put("UN", owner == null ? null : owner.username);
        if (!n.hasNonNull("DN")) n.put("DN", d.serial);
        return n;
    }

    private Object devicesOf(Call c) {
        String type = c.query.get("type");
        ArrayNode list = M.createArrayNode();
        for (Device d : devices.values()) {
            boolean own = d.ownerId == c.user.id, shared = sharingOf(d.id, c.user.id) != null;
            if ("owned".equals(type) ? own : "shared".equals(type) ? shared : own || shared) list.add(render(d));
        }
        return obj("localDevices", list, "localEndpoint", url, "remoteEndpoints", M.createArrayNode());
    }

    private Object bindDevice(Call c) throws ApiError {
        Device d = bySerial(c.s("serialNumber"));
        if (d.ownerId != 0 && d.ownerId != c.user.id) throw new ApiError(400, ERR_DEVICE_ALREADY_BOUND, "device already bound");
        d.ownerId = c.user.id;
        Sharing s = sharingOf(d.id, c.user.id);
        if (s != null) sharings.remove(s);
        return null;
    }

    private Object removeDevice(Call c) throws ApiError {
        Device d = byIdChecked(c.id(1));
        if ("shared".equals(c.query.get("type"))) {
            Sharing s = sharingOf(d.id, c.user.id);
            if (s == null) throw new ApiError(400, ERR_SHARING_ALREADY_DELETED, "sharing deleted");
            sharings.remove(s);
            return null;
        }
        owned(c, d).ownerId = 0;
        Iterator<Sharing> it = sharings.iterator();
        while (it.hasNext()) if (it.next().deviceId == d.id) it.remove();
        d.pns.clear();
        return null;
    }

    private Object share(Call c) throws ApiError {
        Device d = owned(c, byIdChecked(c.l("deviceID")));
        User to = findUser(c.s("toUsername"));
        if (to == null) throw new ApiError(400, ERR_SHARE_TO_USER_NOT_FOUND, "user not found");
        if (to.id == d.ownerId) throw new ApiError(400, ERR_DEVICE_SHARED_TO_OWNER, "shared to owner");
        if (sharingOf(d.id, to.id) != null) throw new ApiError(400, ERR_DEVICE_ALREADY_SHARED, "already shared");
        Sharing s = new Sharing();
        s.id = nextSharingId++;
        s.deviceId = d.id;
        s.toUserId = to.id;
        sharings.add(s);
        return obj("sharingID", s.id);
    }

    private Object schedules(Call c) throws ApiError {
        Device d = access(c, bySerial(c.p(1)));
        List<ObjectNode> live = new ArrayList<ObjectNode>();
        for (ObjectNode s : d.schedules) if (s.path("status").asInt() != 2) live.add(s);
        int from = (int) c.q("startKey", 0), limit = (int) c.q("limit", 20);
        if (limit <= 0) limit = live.size();
        int to = Math.min(live.size(), from + limit);
        return obj("schedules", M.valueToTree(live.subList(Math.min(from, to), to)),
                "startKey", to < live.size() ? String.valueOf(to) : null);
    }

    private Object createSchedule(Call c) throws ApiError {
        Device d = access(c, bySerial(c.p(1)));
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (scheduleByCode(d, code) != null);
        d.schedules.add(obj("code", code, "name", c.s("name"), "startTime", c.l("startTime"), "endTime", c.l("endTime"),
                "status", (int) c.l("status")));
        return obj("code", code);
    }

    private Object updateSchedule(Call c) throws ApiError {
        Device d = access(c, bySerial(c.p(1)));
        ObjectNode s = c.s("code") == null ? null : scheduleByCode(d, c.s("code"));
        for (ObjectNode x : d.schedules) {
            if (s == null && String.valueOf(c.s("name")).equals(x.path("name").asText())
                    && x.path("startTime").asLong() == c.l("startTime") && x.path("endTime").asLong() == c.l("endTime")) {
                s = x;
            }
        }
        if (s == null) throw new ApiError(404, ERR_DEVICE_INFO_WRONG, "no such schedule");
        s.put("status", (int) c.l("status"));
        return null;
    }

    private static ObjectNode scheduleByCode(Device d, String code) {
        for (ObjectNode s : d.schedules) if (code.equals(s.path("code").asText())) return s;
        return null;
    }

    private long trialLeft(long start) {
        return start == 0 ? 0 : Math.max(0, start + TRIAL_LIFE - System.currentTimeMillis());
    }

    private static long days(long millis) {
        return (millis + DAY - 1) / DAY;
    }

    private ObjectNode serviceInfo(Device d) {
        long left = trialLeft(d.cloudTrialStart);
        return obj("serviceOn", false, "serviceExpire", 0, "trialStart", d.cloudTrialStart != 0,
                "trialOn", left > 0, "trialExpire", (int) days(left));
    }

    private int motionStatus(Device d) {
        if (d.motionTrialStart == 0) return MC_INIT;
        return trialLeft(d.motionTrialStart) > 0 ? MC_IN_TRIAL : MC_TRIAL_EXPIRED;
    }

    private Order newOrder(Call c, String orderId) {
        Order o = new Order();
        o.id = orderId != null && !orderId.isEmpty() ? orderId : "SO" + System.currentTimeMillis() + random.nextInt(1000);
        o.userId = c.user.id;
        Device d = byId(c.l("deviceID"));
        long now = System.currentTimeMillis();
        o.json = obj("orderID", o.id, "serialNumber", d == null ? null : d.serial, "amount", c.l("amount"),
                "serviceType", c.l("serviceType"), "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)),
                "payStatus", WAIT_BUYER_PAY, "currency", c.l("currency"), "timeStamp", now);
        orders.put(o.id, o);
        return o;
    }

    // ---------------------------------------------------------------- events

    /** 1 = ring (door bell / smart guard call), 2 = motion and everything else. */
    private static int group(int type) {
        switch (type) {
            case 9: case 13: case 21: case 22: case 26: case 27: case 28: case 29:
                return 1;
            default:
                return 2;
        }
    }

    private static List<ObjectNode> sorted(List<ObjectNode> events) {
        List<ObjectNode> list = new ArrayList<ObjectNode>(events);
        list.sort((a, b) -> Long.compare(b.path("alertTime").asLong(), a.path("alertTime").asLong()));
        return list;
    }

    private static String alarmIdOf(ObjectNode e) {
        try {
            return M.readTree(e.path("description").asText("{}")).path("alarmID").asText(null);
        } catch (IOException ex) {
            return null;
        }
    }

    /** Newest first; the start key is the alert time the next page goes below. */
    private static List<ObjectNode> page(List<ObjectNode> newestFirst, String startKey, int limit, String[] nextKey) {
        long below = Long.MAX_VALUE;
        if (startKey != null) {
            try {
                below = Long.parseLong(startKey);
            } catch (NumberFormatException ignored) {
            }
        }
        List<ObjectNode> out = new ArrayList<ObjectNode>();
        boolean more = false;
        for (ObjectNode e : newestFirst) {
            if (e.path("alertTime").asLong() >= below) continue;
            if (limit > 0 && out.size() >= limit) {
                more = true;
                break;
            }
            out.add(e);
        }
        nextKey[0] = more ? out.get(out.size() - 1).path("alertTime").asText() : null;
        return out;
    }

    private Object alarmPage(List<ObjectNode> list, String startKey, int limit) {
        String[] next = new String[1];
        ArrayNode events = M.createArrayNode();
        for (ObjectNode e : page(list, startKey, limit, next)) events.add(obj("pic", e.get("pic"), "alertTime", e.get("alertTime")));
        return obj("events", events, "startKey", next[0]);
    }

    private Object allEvents(Call c) throws ApiError {
        Device d = access(c, bySerial(c.p(1)));
        long from = c.q("startTime", 0), to = c.q("endTime", Long.MAX_VALUE), group = c.q("group", 0);
        List<ObjectNode> list = new ArrayList<ObjectNode>();
        for (ObjectNode e : sorted(d.events)) {
            long t = e.path("alertTime").asLong();
            if (t >= from && t <= to && (group != 1 && group != 2 || group(e.path("type").asInt()) == group)) list.add(e);
        }
        String[] next = new String[1];
        List<ObjectNode> events = page(list, c.query.get("startKey"), (int) c.q("limit", 20), next);
        return obj("events", M.valueToTree(events), "serviceInfo", serviceInfo(d), "startKey", next[0]);
    }

    /**
     * POST /contact: the request carries the contact ID as userName, the new name as phoneNumber and the avatar as
     * email; the contact is renamed in the descriptions of the events of the user's devices.
     */
    private Object updateContact(Call c) throws IOException {
        remember(c);
        String id = c.s("userName");
        for (Device d : devices.values()) {
            if (d.ownerId != c.user.id) continue;
            for (ObjectNode e : d.events) {
                JsonNode desc = M.readTree(e.path("description").asText("{}"));
                for (String field : new String[]{"contact", "smartGuardContact"}) {
                    JsonNode contact = desc.get(field);
                    if (contact instanceof ObjectNode && id != null && id.equals(contact.path("contactId").asText(null))) {
                        ((ObjectNode) contact).put("name", c.s("phoneNumber"));
                        if (c.s("email") != null) ((ObjectNode) contact).put("avatar", c.s("email"));
                        e.put("description", M.writeValueAsString(desc));
                    }
                }
            }
        }
        return null;
    }

    private Object deleteEvents(Call c) throws ApiError {
        Device d = access(c, bySerial(c.p(1)));
        if (c.body != null) {
            for (JsonNode gone : c.body.path("events")) {
                Iterator<ObjectNode> it = d.events.iterator();
                while (it.hasNext()) if (it.next().path("alertTime").asLong() == gone.path("alertTime").asLong()) it.remove();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static ObjectNode obj(Object... kv) {
        ObjectNode o = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) o.set((String) kv[i], M.valueToTree(kv[i + 1]));
        return o;
    }

    private static boolean nonEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private String newId() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmac(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** The client's request signature: HMAC chain over ucid, udid, user ID and request time, keyed by token or password hash. */
    static String signature(String secret, String ucid, String udid, long userId, long time) throws Exception {
        String signing = hmac(String.valueOf(udid), hmac(String.valueOf(ucid), "nvs1" + secret));
        return hmac("nvs1_request", hmac(String.valueOf(time), hmac(String.valueOf(userId), signing)));
    }

    static String thirdPartySignature(String secret, String ucid, String udid, long time) throws Exception {
        String signing = hmac(String.valueOf(udid), hmac(String.valueOf(ucid), "nvs1" + secret));
        return hmac("nvs1_request", hmac(String.valueOf(time), signing));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
