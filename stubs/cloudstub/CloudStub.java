/*
 * Runs one in-memory HTTP server that answers the app's account, WeChat sign-in, ad, MQTT-config,
 * printer, print-task and file endpoints. handle reads each exchange into a Req, and route picks a
 * handler by method and by exact path or regex. Most handlers then check a Bearer token, whose
 * kind is "full", "signin" or "reset", against the tokens map before they touch the shared maps
 * and lists under the instance lock. A print or test task is stored with state 0 and passed to
 * deliver. deliver runs the TaskSink one second later on a single scheduled thread, records state
 * 1 or 2 unless the task was cancelled first, and may then publish the result over MQTT.
 */
package cloudstub;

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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's cloud service, which this machine lacks: one HTTP server for the global
 * API domain and the "ym" (ads), "wx" (WeChat sign-in service) and "other" (MQTT config) domains.
 * It keeps in memory users, SMS codes (each issued code is logged, as no phone receives it),
 * tokens, WeChat identities, printers, print tasks and records, feedback and uploaded files, and
 * answers every endpoint the app calls from that state, in the shapes the app reads. Print tasks
 * are handed to a {@link TaskSink} and their end state is published over MQTT as
 * {@code t/<no>/<state>} on {@code print/<code>}, as the real service does.
 *
 * <p>Start in-process with {@link #start(int)} and {@link #pointApp()}, or from the command line:
 * {@code java -cp <classes>:<gson.jar> cloudstub.CloudStub [port]}; it prints the -D settings that
 * point the app at it. System properties: cloudstub.mqtt.host/port/user/password (the broker it
 * names in GetMQTTConfigList and publishes to; default 127.0.0.1:1883), cloudstub.mqtt.publish
 * (false turns publishing off), cloudstub.version and cloudstub.force (the version /version/1
 * offers).
 */
public final class CloudStub {

    /** The app's WeChat app id, secret and MQTT sign secret, as its code holds them. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /** The original id of the service's WeChat mini program, which the third ad opens. */
    public static final String MINI_PROGRAM = "gh_c10d9a5e7b21";

    static final long FULL_TOKEN_MS = 30L * 24 * 3600 * 1000;
    static final long TEMP_TOKEN_MS = 10L * 60 * 1000;
    static final long CODE_MS = 5L * 60 * 1000;
    static final String EXPIRED = "登录已失效,请重新登录!";

    /** Plays the printer's side of a cloud print task: returns the end state, 10001 for printed. */
    public interface TaskSink {
        int print(JsonObject task);
    }

    static final class User {
        String phone;
        String passwordHash;
        String unionId;
        String openId;
        String avatarUrl;
    }

    static final class SmsCode {
        String code;
        long expiry;
    }

    static final class Token {
        String phone;
        /** "full", "signin" (a first SMS login without password) or "reset". */
        String kind;
        long expiry;
    }

    static final class WxUser {
        String name;
        String openId;
        String unionId;
        String avatarUrl;
    }

    static final class StoredFile {
        String name;
        String contentType;
        byte[] data;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private ScheduledExecutorService printer;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, WxUser> wxUsers = new HashMap<>();
    private final Map<String, WxUser> wxCodes = new HashMap<>();
    private final Map<String, WxUser> wxTokens = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Bound printers: the device's fields plus id, name and the owner's phone. */
    private final List<JsonObject> printers = new ArrayList<>();
    /** Print tasks and records (PrintTaskInfo fields plus the owner's phone). */
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextPrinterId = 1;
    private int nextTaskId = 1;
    private int nextFileId = 1;
    private int versionNumber = Integer.getInteger("cloudstub.version", 1);
    private boolean forceUpdate = Boolean.getBoolean("cloudstub.force");
    private byte[] apk;
    private TaskSink taskSink = task -> 10001;

    private CloudStub() {
        addDevice(device("CP180A000001", "123456", "CLP-180", 1, 203, 1, 30));
        addDevice(device("BP820A000002", "654321", "BP-820", 4, 300, 1, 30));
        addDevice(device("CP180A000003", "111111", "CLP-180", 1, 203, 3, 0));
        // A 24-pin dot-matrix printer on ordinary paper, and a thermal printer whose Bluetooth
        // pairing asks for a PIN (the first 4 characters of its code).
        JsonObject dot = device("DP730A000009", "123456", "DP-730", 3, 180, 1, 30);
        dot.addProperty("isOrdinaryPrinter", true);
        addDevice(dot);
        JsonObject pin = device("CP58PN000008", "123456", "CLP-58", 1, 203, 1, 30);
        pin.addProperty("isBluetoothPassword", true);
        addDevice(pin);
    }

    private static JsonObject device(String code, String checkCode, String type, int category, int dpi,
                                     int vipState, int vipDays) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("checkCode", checkCode);
        d.addProperty("name", type);
        d.addProperty("type", type);
        d.addProperty("typeId", category);
        d.addProperty("category", category);
        d.addProperty("state", 1);
        d.addProperty("dpi", dpi);
        d.addProperty("canvaColor", 0);
        d.addProperty("printHeadType", 0);
        d.addProperty("isOrdinaryPrinter", false);
        d.addProperty("isCloudPrint", true);
        d.addProperty("isBluetooth", true);
        d.addProperty("isBluetoothPassword", false);
        d.addProperty("isIntranet", true);
        d.addProperty("vipState", vipState);
        d.addProperty("vipDays", vipDays);
        d.addProperty("spec", "4");
        d.addProperty("inkQuantity", 100);
        return d;
    }

    // ------------------------------------------------------------------ lifecycle and settings

    public static CloudStub start(int port) throws IOException {
        CloudStub stub = new CloudStub();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.executor = Executors.newCachedThreadPool(daemon("cloudstub-http"));
        stub.printer = Executors.newSingleThreadScheduledExecutor(daemon("cloudstub-print"));
        stub.server.setExecutor(stub.executor);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        log("listening on " + stub.url());
        return stub;
    }

    private static ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        printer.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Points the app's API domains at this server (read when the app builds its Retrofit). */
    public void pointApp() {
        System.setProperty("retrofiturlmanager.global", url());
        for (String name : new String[]{"ym", "wx", "other"}) {
            System.setProperty("retrofiturlmanager.domain." + name, url());
        }
    }

    public static void main(String[] args) throws IOException {
        CloudStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Point the app at it with:");
        System.out.println("  -Dretrofiturlmanager.global=" + stub.url());
        for (String name : new String[]{"ym", "wx", "other"}) {
            System.out.println("  -Dretrofiturlmanager.domain." + name + "=" + stub.url());
        }
    }

    public synchronized void setVersion(int number, boolean force) {
        versionNumber = number;
        forceUpdate = force;
        apk = null;
    }

    public synchronized void setTaskSink(TaskSink sink) {
        taskSink = sink;
    }

    /** Makes a printer known, as the factory registers it: PrinterInfo fields, code and checkCode. */
    public synchronized void addDevice(JsonObject device) {
        devices.put(device.get("code").getAsString(), device);
    }

    /** The last SMS code issued to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode code = smsCodes.get(phone);
        return code != null ? code.code : null;
    }

    public synchronized boolean hasUser(String phone) {
        return users.containsKey(phone);
    }

    /** Creates an account with a password, as a user who registered earlier. */
    public synchronized void addUser(String phone, String password) {
        User user = new User();
        user.phone = phone;
        user.passwordHash = password != null ? hash(phone, password) : null;
        users.put(phone, user);
    }

    /** Lets every token of phone run out, as after a long absence. */
    public synchronized void expireTokens(String phone) {
        for (Token token : tokens.values()) {
            if (token.phone.equals(phone)) token.expiry = 0;
        }
    }

    /** Feedback texts stored for phone, oldest first. */
    public synchronized List<String> feedbackOf(String phone) {
        List<String> list = new ArrayList<>();
        for (JsonObject item : feedback) {
            if (item.get("phone").getAsString().equals(phone)) list.add(item.get("content").getAsString());
        }
        return list;
    }

    /** Copies of the print tasks and records of a printer code. */
    public synchronized JsonArray tasksOf(String code) {
        JsonArray array = new JsonArray();
        for (JsonObject task : tasks) {
            if (code.equals(str(task, "deviceCode"))) array.add(task.deepCopy());
        }
        return array;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    static final class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        String authorization;
        String contentType;
        byte[] body;

        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    static final class Reply {
        int status;
        String contentType;
        byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Req req = new Req();
        try {
            req.method = exchange.getRequestMethod();
            req.path = exchange.getRequestURI().getRawPath();
            req.query = parseQuery(exchange.getRequestURI().getRawQuery());
            req.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            req.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            req.body = readAll(exchange.getRequestBody());
            reply = route(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "服务器错误:" + e);
        }
        log(req.method + " " + req.path + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            // In pieces, so a client sees a large download arrive gradually.
            for (int offset = 0; offset < reply.body.length; offset += 16 * 1024) {
                out.write(reply.body, offset, Math.min(16 * 1024, reply.body.length - offset));
                out.flush();
            }
        }
    }

    private Reply route(Req r) {
        String m = r.method;
        String p = r.path;
        String[] g;
        if (m.equals("POST") && (g = match("/verifyCode/sms/([^/]+)", p)) != null) return sendSms(decode(g[0]));
        if (m.equals("POST") && p.equals("/account/signIn")) return signIn(r.json());
        if (m.equals("POST") && p.equals("/account/setPwd")) return setPwd(r);
        if (m.equals("GET") && (g = match("/account/isExist/([^/]+)", p)) != null) return isExist(decode(g[0]));
        if (m.equals("POST") && p.equals("/account/resetPwd")) return resetPwd(r.json());
        if (m.equals("POST") && p.equals("/account/wxSignIn")) return wxSignIn(r.json());
        if (m.equals("POST") && p.equals("/account/wxSignUp")) return wxSignUp(r.json());
        if (m.equals("GET") && p.equals("/account/AccountRepeal")) return accountRepeal(r);
        if (m.equals("POST") && p.equals("/feedback")) return addFeedback(r);
        if (m.equals("GET") && p.equals("/version/1")) return version();
        if (m.equals("GET") && p.equals("/apk/app.apk")) return apkFile();
        if (m.equals("GET") && p.equals("/sns/oauth2/access_token")) return wxAccessToken(r.query);
        if (m.equals("GET") && p.equals("/sns/userinfo")) return wxUserInfo(r.query);
        if (m.equals("GET") && p.equals("/standin/wx/authorize")) return wxAuthorize(r.query);
        if (m.equals("GET") && (g = match("/wx/avatar/([^/]+)\\.png", p)) != null) {
            return new Reply(200, "image/png", StubMedia.png(132, 132, decode(g[0])));
        }
        if (m.equals("GET") && p.equals("/imc/printer/GetAd")) return ads();
        if (m.equals("GET") && (g = match("/ads/(\\d+)\\.png", p)) != null) {
            return new Reply(200, "image/png", StubMedia.png(750, 300, "Cloud print", "banner " + g[0]));
        }
        if (m.equals("GET") && (g = match("/ads/(\\d+)\\.html", p)) != null) {
            return new Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h1>云打印</h1><p>活动 " + g[0] + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        if (m.equals("POST") && (p.equals("/mcp/v2/sys/GetMQTTConfigList")
                || p.equals("/mcp/v2/sys/GetMQTTConfigByPCCloud"))) return mqttConfig(r.form());
        if (p.equals("/printer") && m.equals("GET")) return listPrinters(r);
        if (p.equals("/printer") && m.equals("POST")) return addPrinter(r);
        if ((g = match("/printer/(\\d+)", p)) != null && (m.equals("PUT") || m.equals("DELETE"))) {
            return changePrinter(r, Integer.parseInt(g[0]));
        }
        if (p.equals("/printTask") && m.equals("POST")) return printTask(r);
        if (p.equals("/printTask") && m.equals("GET")) return listTasks(r);
        if (m.equals("POST") && (g = match("/printTask/test/([^/]+)", p)) != null) return testPrint(r, decode(g[0]));
        if (m.equals("POST") && (g = match("/printTask/retry/([^/]+)", p)) != null) return retryTask(r, decode(g[0]));
        if (m.equals("POST") && p.equals("/printTask/CancelNotPrintTask")) return cancelTask(r);
        if (m.equals("POST") && p.equals("/printtask/AddPrintRecord")) return addRecord(r);
        if (m.equals("POST") && p.equals("/printtask/GetPrintImageAddress")) return printImages(r);
        if (m.equals("POST") && p.equals("/fileUpload")) return upload(r);
        if (m.equals("POST") && p.equals("/FileUpload/PdfToImage")) return pdfToImage(r);
        if (m.equals("GET") && (g = match("/files/([^/]+)/.*", p)) != null) return download(g[0]);
        return error(404, "接口不存在:" + p);
    }

    private static String[] match(String regex, String path) {
        Matcher matcher = Pattern.compile(regex).matcher(path);
        if (!matcher.matches()) return null;
        String[] groups = new String[matcher.groupCount()];
        for (int i = 0; i < groups.length; i++) groups[i] = matcher.group(i + 1);
        return groups;
    }

    private Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private Reply ok() {
        return json(new JsonObject());
    }

    private Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        Reply reply = json(body);
        reply.status = status;
        return reply;
    }

    /** The token of the request when it is known, unexpired and of an allowed kind; else null. */
    private synchronized Token auth(Req r, String... kinds) {
        if (r.authorization == null || !r.authorization.startsWith("Bearer ")) return null;
        Token token = tokens.get(r.authorization.substring(7).trim());
        if (token == null || token.expiry < System.currentTimeMillis()) return null;
        return Arrays.asList(kinds).contains(token.kind) ? token : null;
    }

    private Token full(Req r) {
        return auth(r, "full");
    }

    private String newToken(String phone, String kind) {
        Token token = new Token();
        token.phone = phone;
        token.kind = kind;
        token.expiry = System.currentTimeMillis() + (kind.equals("full") ? FULL_TOKEN_MS : TEMP_TOKEN_MS);
        String value = hex(16);
        tokens.put(value, token);
        return value;
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String hash(String salt, String password) {
        return digestHex("cloudstub:" + salt + ":" + password, "SHA-256");
    }

    static String digestHex(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ account

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    private synchronized Reply sendSms(String phone) {
        if (!validPhone(phone)) return error(400, "手机号码格式不正确");
        long now = System.currentTimeMillis();
        SmsCode code = new SmsCode();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expiry = now + CODE_MS;
        smsCodes.put(phone, code);
        log("SMS code for " + phone + ": " + code.code);
        return ok();
    }

    /** Null when the code is right (it is used up then), else the error to answer. */
    private Reply checkCode(String phone, String value) {
        SmsCode code = smsCodes.get(phone);
        if (code == null || value == null || !code.code.equals(value)) return error(400, "验证码错误");
        if (code.expiry < System.currentTimeMillis()) return error(400, "验证码已过期，请重新获取");
        smsCodes.remove(phone);
        return null;
    }

    private JsonObject userInfo(User user, String token) {
        JsonObject info = new JsonObject();
        info.addProperty("accessToken", token);
        info.addProperty("phoneNumber", user.phone);
        if (user.avatarUrl != null) info.addProperty("avatarUrl", user.avatarUrl);
        info.addProperty("passwordEmpty", false);
        info.addProperty("phoneNumberEmpty", false);
        return info;
    }

    private synchronized Reply signIn(JsonObject body) {
        String phone = str(body, "phoneNumber");
        if (!validPhone(phone)) return error(400, "手机号码格式不正确");
        User user = users.get(phone);
        if (intOf(body, "way") == 1) {
            Reply wrong = checkCode(phone, str(body, "verifyCode"));
            if (wrong != null) return wrong;
            if (user == null) {
                user = new User();
                user.phone = phone;
                users.put(phone, user);
                log("registered " + phone);
            }
            if (user.passwordHash == null) {
                JsonObject info = new JsonObject();
                info.addProperty("accessToken", newToken(phone, "signin"));
                info.addProperty("phoneNumber", phone);
                info.addProperty("passwordEmpty", true);
                return json(info);
            }
            return json(userInfo(user, newToken(phone, "full")));
        }
        String password = str(body, "password");
        if (user == null || user.passwordHash == null || password == null
                || !user.passwordHash.equals(hash(phone, password))) {
            return error(400, "账号或密码错误");
        }
        return json(userInfo(user, newToken(phone, "full")));
    }

    /**
     * Sets the password of the token's account. The token of a first SMS login becomes a full
     * one (the app then keeps it as its access token); a reset token is used up.
     */
    private synchronized Reply setPwd(Req r) {
        Token token = auth(r, "full", "signin", "reset");
        if (token == null) return error(401, EXPIRED);
        String password = str(r.json(), "password");
        User user = users.get(token.phone);
        if (user == null) return error(400, "账号不存在");
        user.passwordHash = hash(user.phone, password);
        if (token.kind.equals("signin")) {
            token.kind = "full";
            token.expiry = System.currentTimeMillis() + FULL_TOKEN_MS;
        } else if (token.kind.equals("reset")) {
            token.expiry = 0;
        }
        return ok();
    }

    private synchronized Reply isExist(String phone) {
        JsonObject info = new JsonObject();
        info.addProperty("data", users.containsKey(phone));
        return json(info);
    }

    private synchronized Reply resetPwd(JsonObject body) {
        String phone = str(body, "phoneNumber");
        if (!users.containsKey(phone)) return error(400, "账号未注册");
        Reply wrong = checkCode(phone, str(body, "verifyCode"));
        if (wrong != null) return wrong;
        JsonObject info = new JsonObject();
        info.addProperty("accessToken", newToken(phone, "reset"));
        info.addProperty("phoneNumber", phone);
        return json(info);
    }

    private synchronized Reply wxSignIn(JsonObject body) {
        String unionId = str(body, "unionId");
        if (unionId == null || unionId.isEmpty()) return error(400, "微信授权信息无效");
        for (User user : users.values()) {
            if (unionId.equals(user.unionId)) {
                if (user.avatarUrl == null) user.avatarUrl = str(body, "avatarUrl");
                return json(userInfo(user, newToken(user.phone, "full")));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("phoneNumberEmpty", true);
        return json(info);
    }

    private synchronized Reply wxSignUp(JsonObject body) {
        String phone = str(body, "phoneNumber");
        String unionId = str(body, "unionId");
        if (!validPhone(phone)) return error(400, "手机号码格式不正确");
        if (unionId == null || unionId.isEmpty()) return error(400, "微信授权信息无效");
        User user = users.get(phone);
        Reply wrong = checkCode(phone, str(body, "verifyCode"));
        if (wrong != null) return wrong;
        if (user == null) {
            user = new User();
            user.phone = phone;
            users.put(phone, user);
            log("registered " + phone + " with WeChat");
        }
        user.unionId = unionId;
        user.openId = str(body, "openId");
        if (user.avatarUrl == null) user.avatarUrl = str(body, "avatarUrl");
        return json(userInfo(user, newToken(phone, "full")));
    }

    /** Deletes the token's account with its tokens, WeChat binding, printers and records. */
    private synchronized Reply accountRepeal(Req r) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        String phone = r.query.get("phoneNumber");
        if (!token.phone.equals(phone)) return error(403, "无权注销该账号");
        users.remove(phone);
        tokens.values().removeIf(t -> t.phone.equals(phone));
        smsCodes.remove(phone);
        printers.removeIf(p -> phone.equals(str(p, "phone")));
        tasks.removeIf(t -> phone.equals(str(t, "phone")));
        log("account " + phone + " deleted");
        return ok();
    }

    private synchronized Reply addFeedback(Req r) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        String content = str(r.json(), "content");
        if (content == null || content.trim().isEmpty()) return error(400, "反馈内容不能为空");
        JsonObject item = new JsonObject();
        item.addProperty("phone", token.phone);
        item.addProperty("content", content);
        item.addProperty("createDate", now());
        feedback.add(item);
        log("feedback from " + token.phone + ": " + content);
        return ok();
    }

    private synchronized Reply version() {
        JsonObject info = new JsonObject();
        info.addProperty("number", versionNumber);
        info.addProperty("url", url() + "/apk/app.apk");
        info.addProperty("createDate", now());
        info.addProperty("isForce", forceUpdate ? 1 : 0);
        return json(info);
    }

    private synchronized Reply apkFile() {
        if (apk == null) apk = StubMedia.apk(versionNumber);
        return new Reply(200, "application/vnd.android.package-archive", apk);
    }

    // ------------------------------------------------------------------ WeChat sign-in service

    /** What the WeChat app gets when its user agrees: a one-time code for that user. */
    private synchronized Reply wxAuthorize(Map<String, String> query) {
        if (!WX_APP_ID.equals(query.get("appid"))) return wxError(40013, "invalid appid");
        String name = query.getOrDefault("user", "wechat-user");
        WxUser user = wxUsers.get(name);
        if (user == null) {
            user = new WxUser();
            user.name = name;
            user.openId = "o" + digestHex("open:" + name, "MD5").substring(0, 27);
            user.unionId = "u" + digestHex("union:" + name, "MD5").substring(0, 27);
            user.avatarUrl = url() + "/wx/avatar/" + encode(name) + ".png";
            wxUsers.put(name, user);
        }
        String code = hex(16);
        wxCodes.put(code, user);
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        return json(body);
    }

    private synchronized Reply wxAccessToken(Map<String, String> query) {
        if (!WX_APP_ID.equals(query.get("appid"))) return wxError(40013, "invalid appid");
        if (!WX_APP_SECRET.equals(query.get("secret"))) return wxError(40125, "invalid appsecret");
        WxUser user = wxCodes.remove(String.valueOf(query.get("code")));
        if (user == null) return wxError(40029, "invalid code");
        String token = hex(16);
        wxTokens.put(token, user);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token);
        body.addProperty("expires_in", 7200);
        body.addProperty("refresh_token", hex(16));
        body.addProperty("openid", user.openId);
        body.addProperty("scope", "snsapi_userinfo");
        body.addProperty("unionid", user.unionId);
        return json(body);
    }

    private synchronized Reply wxUserInfo(Map<String, String> query) {
        WxUser user = wxTokens.get(String.valueOf(query.get("access_token")));
        if (user == null || !user.openId.equals(query.get("openid"))) return wxError(40001, "invalid credential");
        JsonObject body = new JsonObject();
        body.addProperty("openid", user.openId);
        body.addProperty("nickname", user.name);
        body.addProperty("sex", 0);
        body.addProperty("headimgurl", user.avatarUrl);
        body.addProperty("unionid", user.unionId);
        return json(body);
    }

    private Reply wxError(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("errcode", code);
        body.addProperty("errmsg", message);
        return json(body);
    }

    // ------------------------------------------------------------------ ads and MQTT config

    private Reply ads() {
        JsonArray data = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject ad = new JsonObject();
            ad.addProperty("AdId", i);
            ad.addProperty("AdImgUrl", url() + "/ads/" + i + ".png");
            // The third has no page: it opens the service's WeChat mini program (its original id).
            ad.addProperty("AdDetailsUrl", i < 3 ? url() + "/ads/" + i + ".html" : "");
            ad.addProperty("AdName", "云打印活动" + i);
            ad.addProperty("AdRemarks", i < 3 ? "" : MINI_PROGRAM);
            data.add(ad);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.add("data", data);
        return json(body);
    }

    private Reply mqttConfig(Map<String, String> form) {
        JsonObject body = new JsonObject();
        String stamp = form.get("time_stamp");
        if (stamp == null || !digestHex(stamp + "&" + SIGN_SECRET, "MD5").equalsIgnoreCase(form.get("sign"))) {
            body.addProperty("return_code", 1001);
            body.addProperty("return_msg", "签名错误");
            body.add("return_data", new JsonArray());
            return json(body);
        }
        JsonObject server = new JsonObject();
        server.addProperty("serverIp", System.getProperty("cloudstub.mqtt.host", "127.0.0.1"));
        server.addProperty("port", Integer.getInteger("cloudstub.mqtt.port", 1883));
        server.addProperty("userName", System.getProperty("cloudstub.mqtt.user", "cloudprint"));
        server.addProperty("password", System.getProperty("cloudstub.mqtt.password", "cloudprint"));
        server.addProperty("server_type", 1);
        JsonArray data = new JsonArray();
        data.add(server);
        body.addProperty("return_code", 0);
        body.addProperty("return_msg", "success");
        body.add("return_data", data);
        return json(body);
    }

    // ------------------------------------------------------------------ printers

    private synchronized JsonObject printerOf(String phone, String code) {
        for (JsonObject p : printers) {
            if (phone.equals(str(p, "phone")) && code != null && code.equals(str(p, "code"))) return p;
        }
        return null;
    }

    private synchronized Reply listPrinters(Req r) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        JsonArray list = new JsonArray();
        for (JsonObject p : printers) {
            if (!token.phone.equals(str(p, "phone"))) continue;
            JsonObject info = p.deepCopy();
            info.remove("phone");
            info.remove("checkCode");
            list.add(info);
        }
        return json(list);
    }

    private synchronized Reply addPrinter(Req r) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        JsonObject body = r.json();
        String code = str(body, "code");
        JsonObject device = code != null ? devices.get(code) : null;
        if (device == null) return error(400, "打印机不存在，请检查编号");
        String checkCode = str(device, "checkCode");
        if (checkCode != null && !checkCode.equals(str(body, "checkCode"))) return error(400, "校验码错误");
        if (printerOf(token.phone, code) != null) return error(400, "该打印机已添加");
        JsonObject printer = device.deepCopy();
        printer.addProperty("id", nextPrinterId++);
        String name = str(body, "name");
        if (name != null && !name.trim().isEmpty()) printer.addProperty("name", name.trim());
        printer.addProperty("phone", token.phone);
        printers.add(printer);
        return ok();
    }

    private synchronized Reply changePrinter(Req r, int id) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        for (Iterator<JsonObject> it = printers.iterator(); it.hasNext(); ) {
            JsonObject p = it.next();
            if (intOf(p, "id") != id || !token.phone.equals(str(p, "phone"))) continue;
            if (r.method.equals("DELETE")) {
                it.remove();
                return ok();
            }
            String name = str(r.json(), "name");
            if (name == null || name.trim().isEmpty()) return error(400, "名称不能为空");
            p.addProperty("name", name.trim());
            return ok();
        }
        return error(404, "打印机不存在");
    }

    // ------------------------------------------------------------------ print tasks and records

    private synchronized JsonObject newTask(String phone, String code, String displayName, int type, int printWay) {
        JsonObject task = new JsonObject();
        task.addProperty("id", nextTaskId++);
        task.addProperty("no", "P" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format("%04d", nextTaskId));
        task.addProperty("displayName", displayName != null ? displayName : "");
        task.addProperty("deviceCode", code);
        task.addProperty("type", type);
        task.addProperty("printWay", printWay);
        task.addProperty("state", 0);
        task.addProperty("message", "");
        task.addProperty("createDate", now());
        task.addProperty("phone", phone);
        tasks.add(task);
        return task;
    }

    private JsonObject result(JsonObject task, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("no", str(task, "no"));
        result.addProperty("orderId", str(task, "no"));
        result.addProperty("state", 1);
        result.addProperty("isSuccess", true);
        result.addProperty("type", intOf(task, "type"));
        result.addProperty("message", message);
        return result;
    }

    /** Hands the task to the printer side and publishes its end state, as the service does. */
    private void deliver(JsonObject task) {
        JsonObject copy;
        TaskSink sink;
        synchronized (this) {
            copy = task.deepCopy();
            sink = taskSink;
        }
        printer.schedule(() -> {
            int state;
            try {
                state = sink.print(copy);
            } catch (RuntimeException e) {
                state = 500;
            }
            synchronized (this) {
                if (intOf(task, "state") != 0) return;
                task.addProperty("state", state == 10001 ? 1 : 2);
                task.addProperty("message", state == 10001 ? "" : "打印失败，错误码" + state);
            }
            if (!"false".equals(System.getProperty("cloudstub.mqtt.publish"))) {
                try {
                    MqttPublish.publish(System.getProperty("cloudstub.mqtt.host", "127.0.0.1"),
                            Integer.getInteger("cloudstub.mqtt.port", 1883),
                            System.getProperty("cloudstub.mqtt.user", "cloudprint"),
                            System.getProperty("cloudstub.mqtt.password", "cloudprint"),
                            "print/" + str(copy, "deviceCode"), "t/" + str(copy, "no") + "/" + state);
                } catch (IOException e) {
                    log("MQTT publish failed: " + e.getMessage());
                }
            }
        }, 1, TimeUnit.SECONDS);
    }

    private Reply printTask(Req r) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        JsonObject body = r.json();
        String code = str(body, "code");
        if (printerOf(token.phone, code) == null) return error(400, "打印机不存在");
        JsonObject task = newTask(token.phone, code, str(body, "displayName"), intOf(body, "type"), 0);
        synchronized (this) {
            task.add("params", body);
        }
        deliver(task);
        return json(result(task, "任务发送成功"));
    }

    private Reply testPrint(Req r, String code) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        if (printerOf(token.phone, code) == null) return error(400, "打印机不存在");
        JsonObject task = newTask(token.phone, code, "测试页", 2, 0);
        deliver(task);
        return json(result(task, "任务发送成功"));
    }

    private synchronized JsonObject taskOf(String phone, String no) {
        for (JsonObject task : tasks) {
            if (no.equals(str(task, "no")) && phone.equals(str(task, "phone"))) return task;
        }
        return null;
    }

    private Reply retryTask(Req r, String no) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        JsonObject task = taskOf(token.phone, no);
        if (task == null) return error(404, "任务不存在");
        synchronized (this) {
            task.addProperty("state", 0);
            task.addProperty("message", "");
        }
        deliver(task);
        return json(result(task, "任务发送成功"));
    }

    private synchronized Reply cancelTask(Req r) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        String no = str(r.json(), "no");
        JsonObject task = no != null ? taskOf(token.phone, no) : null;
        if (task == null) return error(404, "任务不存在");
        JsonObject result = new JsonObject();
        result.addProperty("orderId", no);
        result.addProperty("no", no);
        if (intOf(task, "state") == 0) {
            task.addProperty("state", 2);
            task.addProperty("message", "已取消");
            result.addProperty("isSuccess", true);
            result.addProperty("message", "取消成功");
        } else {
            result.addProperty("isSuccess", false);
            result.addProperty("message", "任务已处理，无法取消");
        }
        result.addProperty("state", intOf(task, "state"));
        return json(result);
    }

    /** Records of a printer for one month; state 0 waiting, 1 printed, 2 failed (any other). */
    private synchronized Reply listTasks(Req r) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        String code = r.query.get("code");
        int year = parseInt(r.query.get("year"));
        int month = parseInt(r.query.get("month"));
        String state = r.query.get("state");
        JsonArray list = new JsonArray();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            JsonObject task = tasks.get(i);
            if (!token.phone.equals(str(task, "phone")) || code == null || !code.equals(str(task, "deviceCode"))) continue;
            String date = str(task, "createDate");
            if (parseInt(date.substring(0, 4)) != year || parseInt(date.substring(5, 7)) != month) continue;
            int taskState = intOf(task, "state");
            if (state != null && !state.isEmpty()) {
                int wanted = parseInt(state);
                if (wanted == 2 ? taskState == 0 || taskState == 1 : taskState != wanted) continue;
            }
            JsonObject info = task.deepCopy();
            info.remove("phone");
            info.remove("params");
            list.add(info);
        }
        return json(list);
    }

    /** A job the app printed itself (Bluetooth or LAN) or a test page: stored as a record. */
    private Reply addRecord(Req r) {
        Token token = full(r);
        if (token == null) return error(401, EXPIRED);
        JsonObject body = r.json();
        JsonObject task = newTask(token.phone, str(body, "deviceCode"), str(body, "displayName"),
                intOf(body, "type"), intOf(body, "printWay"));
        synchronized (this) {
            task.addProperty("state", intOf(body, "state"));
            String message = str(body, "message");
            task.addProperty("message", message != null ? message : "");
        }
        return ok();
    }

    // ------------------------------------------------------------------ files and pages

    private synchronized String store(String name, String contentType, byte[] data) {
        StoredFile file = new StoredFile();
        file.name = name;
        file.contentType = contentType;
        file.data = data;
        String id = String.valueOf(nextFileId++);
        files.put(id, file);
        return url() + "/files/" + id + "/" + encode(name);
    }

    private synchronized StoredFile fileAt(String url) {
        if (url == null) return null;
        String[] g = match(".*/files/([^/]+)/.*", url);
        return g != null ? files.get(g[0]) : null;
    }

    private synchronized Reply download(String id) {
        StoredFile file = files.get(id);
        if (file == null) return error(404, "文件不存在");
        return new Reply(200, file.contentType, file.data);
    }

    /**
     * Stores the uploaded file; with isConvertPDF, previewUrl is a PDF of it (the file itself when
     * it is one already).
     */
    private Reply upload(Req r) {
        if (full(r) == null) return error(401, EXPIRED);
        Map<String, String> fields = new HashMap<>();
        StoredFile part = parseMultipart(r, fields);
        JsonObject info = new JsonObject();
        JsonObject result = new JsonObject();
        if (part == null) {
            result.addProperty("isSuccess", false);
            result.addProperty("message", "未收到文件");
            info.add("result", result);
            return json(info);
        }
        String original = store(part.name, part.contentType, part.data);
        String preview = null;
        if (StubMedia.isPdf(part.data)) {
            preview = original;
        } else if ("true".equals(fields.get("isConvertPDF"))) {
            List<String> lines = new ArrayList<>();
            lines.add(part.name + " (" + part.data.length + " bytes)");
            if (part.name.toLowerCase(Locale.ROOT).endsWith(".txt")) {
                lines.addAll(Arrays.asList(new String(part.data, StandardCharsets.UTF_8).split("\r?\n", 40)));
            }
            String pdfName = part.name.replaceAll("\\.[^.]*$", "") + ".pdf";
            preview = store(pdfName, "application/pdf", StubMedia.pdf(lines));
        }
        info.addProperty("fileName", original);
        if (preview != null) info.addProperty("previewUrl", preview);
        info.addProperty("httpAddress", original);
        result.addProperty("isSuccess", true);
        result.addProperty("message", "上传成功");
        info.add("result", result);
        return json(info);
    }

    /** Page images of pages pages at the paper size (mm, 8 dots per mm), as a comma-separated list. */
    private String renderPages(String title, int pages, int widthMm, int heightMm) {
        int width = Math.max(widthMm, 10) * 8;
        int height = Math.max(heightMm, 10) * 8;
        StringBuilder urls = new StringBuilder();
        for (int i = 1; i <= pages; i++) {
            if (urls.length() > 0) urls.append(',');
            urls.append(store("page_" + i + ".png", "image/png",
                    StubMedia.png(width, height, title, "page " + i + " / " + pages)));
        }
        return urls.toString();
    }

    private Reply pdfToImage(Req r) {
        if (full(r) == null) return error(401, EXPIRED);
        JsonObject body = r.json();
        StoredFile pdf = fileAt(str(body, "pdfUrl"));
        JsonObject info = new JsonObject();
        if (pdf == null) {
            info.addProperty("isSuccess", false);
            info.addProperty("pageCount", 0);
            return json(info);
        }
        int pages = StubMedia.pageCount(pdf.data);
        info.addProperty("isSuccess", true);
        info.addProperty("pageCount", pages);
        info.addProperty("previewUrl", renderPages(pdf.name, pages, intOf(body, "paperWidth"), intOf(body, "paperHeight")));
        return json(info);
    }

    /** Pages ready for the printer: of the uploaded file (type 1) or of the web page (type 3). */
    private Reply printImages(Req r) {
        if (full(r) == null) return error(401, EXPIRED);
        JsonObject body = r.json();
        String context = str(body, "context");
        StoredFile file = fileAt(context);
        int pages = file != null && StubMedia.isPdf(file.data) ? StubMedia.pageCount(file.data) : 1;
        String title = file != null ? file.name : String.valueOf(context);
        int height = intOf(body, "paperHeight") > 0 ? intOf(body, "paperHeight") : intOf(body, "paperWidth") * 297 / 210;
        JsonObject info = new JsonObject();
        JsonObject result = new JsonObject();
        if (intOf(body, "type") == 1 && file == null) {
            result.addProperty("isSuccess", false);
            result.addProperty("message", "文件不存在");
        } else {
            info.addProperty("httpAddress", renderPages(title, pages, intOf(body, "paperWidth"), height));
            result.addProperty("isSuccess", true);
            result.addProperty("message", "");
        }
        info.add("result", result);
        return json(info);
    }

    /** The first file part of a multipart body; the other parts go to fields. */
    private static StoredFile parseMultipart(Req r, Map<String, String> fields) {
        if (r.contentType == null || !r.contentType.contains("boundary=")) return null;
        String boundary = r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        StoredFile file = null;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                if (file == null) {
                    file = new StoredFile();
                    file.name = fileName;
                    Matcher type = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(headers);
                    file.contentType = type.find() ? type.group(1) : "application/octet-stream";
                    file.data = data;
                }
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return file;
    }

    private static String headerValue(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ small helpers

    private static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int intOf(JsonObject object, String key) {
        JsonElement element = object.get(key);
        try {
            return element == null || element.isJsonNull() ? 0 : element.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(decode(pair), "");
            else map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void log(String message) {
        System.out.println("[cloudstub] " + message);
    }
}
