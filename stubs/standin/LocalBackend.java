// Stand-in for the app's own backend (ApiClient / UserApi, placeholder host api.example), which is
// not here: a small HTTP server on 127.0.0.1 that does the endpoints' work on users it holds.
//  POST user/verify {phone, businessCode}: issues a 6-digit code (100000 register: phone must be
//    new; 100002 reset: phone must exist). No SMS leaves: sentCode(phone) tells it.
//  POST user/register {phone, reference, verifyCode, password}: checks the code; an existing
//    referrer gets the phone among its referrals and REFERRAL_REWARD cents on its balance.
//  POST user/login {phone, password, ...}: checks the password; answers UserInfo with a new token
//    valid 30 days (expireTime, ms).
//  POST user/security {phone, verifyCode, password, type}: checks the reset code, sets the password.
//  POST user/dead {phone, password}: checks the password, deletes the user.
//  GET user/balance?phone=, GET user/referenceQuery?phone=: the account (balance in cents,
//    referrals, cash-out state and record).
//  POST user/withdraw {phone}: a positive balance becomes a cash-out request (state 1).
//  GET data/pattern?id=: the patterns put for that id, else the shipped list (patterns.json beside
//    this file, read at start).
// Every answer is {code: 1 ok / 0 failed, errorCode, msg, data}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LocalBackend {
    public static final int REFERRAL_REWARD = 1000;
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000;

    private static final class User {
        String password;
        String reference;
        String token;
        final List<String> referrals = new ArrayList<>();
        final List<String> record = new ArrayList<>();
        int balance;
        int state;
    }

    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, JsonArray> patterns = new HashMap<>();
    private final JsonArray shippedPatterns;
    private final SecureRandom random = new SecureRandom();

    private LocalBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/master/", this::handle);
        try (InputStream in = LocalBackend.class.getResourceAsStream("patterns.json")) {
            shippedPatterns = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
    }

    /** Starts a server with no users and the shipped patterns on a free port of 127.0.0.1. */
    public static LocalBackend start() throws IOException {
        LocalBackend backend = new LocalBackend();
        backend.server.start();
        return backend;
    }

    /** The base URL to give ApiClient.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/master/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this phone (what its SMS would carry), or null. */
    public synchronized String sentCode(String phone) {
        for (Map.Entry<String, String> entry : codes.entrySet()) {
            if (entry.getKey().startsWith(phone + ":")) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** Puts the patterns that data/pattern answers for this id (a JSON array of ProductInfo). */
    public synchronized void putPatterns(int id, String json) {
        patterns.put(id, JsonParser.parseString(json).getAsJsonArray());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/master/".length());
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JsonObject body = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isEmpty()) {
                body = JsonParser.parseString(text).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        JsonObject reply;
        int status = 200;
        synchronized (this) {
            switch (exchange.getRequestMethod() + " " + path) {
                case "POST user/verify": reply = verify(body); break;
                case "POST user/register": reply = register(body); break;
                case "POST user/login": reply = login(body); break;
                case "POST user/security": reply = security(body); break;
                case "POST user/dead": reply = dead(body); break;
                case "GET user/balance":
                case "GET user/referenceQuery": reply = account(query.get("phone")); break;
                case "POST user/withdraw": reply = withdraw(body); break;
                case "GET data/pattern": reply = pattern(query.get("id")); break;
                default:
                    status = 404;
                    reply = fail("Not found: " + path);
            }
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("errorCode", 0);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("errorCode", 0);
        reply.addProperty("msg", msg);
        return reply;
    }

    private JsonObject verify(JsonObject body) {
        String phone = text(body, "phone");
        String business = text(body, "businessCode");
        if (phone.isEmpty()) {
            return fail("Phone number is empty");
        }
        if ("100000".equals(business) && users.containsKey(phone)) {
            return fail("This phone number is already registered");
        }
        if ("100002".equals(business) && !users.containsKey(phone)) {
            return fail("USER_NOT_EXIST");
        }
        if (!"100000".equals(business) && !"100002".equals(business)) {
            return fail("Unknown business code " + business);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + ":" + business, code);
        return ok("Verification code sent", null);
    }

    /** Whether this is the code last sent for this phone and business; a used code is spent. */
    private boolean takeCode(String phone, String business, String code) {
        String sent = codes.get(phone + ":" + business);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(phone + ":" + business);
        return true;
    }

    private JsonObject register(JsonObject body) {
        String phone = text(body, "phone");
        String password = text(body, "password");
        String reference = text(body, "reference");
        if (phone.isEmpty() || password.isEmpty()) {
            return fail("Phone number and password are required");
        }
        if (users.containsKey(phone)) {
            return fail("This phone number is already registered");
        }
        if (!reference.isEmpty() && !users.containsKey(reference)) {
            return fail("Referrer " + reference + " is not registered");
        }
        if (!takeCode(phone, "100000", text(body, "verifyCode"))) {
            return fail("Wrong verification code");
        }
        User user = new User();
        user.password = password;
        user.reference = reference;
        users.put(phone, user);
        if (!reference.isEmpty()) {
            User referrer = users.get(reference);
            referrer.referrals.add(phone);
            referrer.balance += REFERRAL_REWARD;
        }
        return ok("Registered", userInfo(phone, user));
    }

    private JsonObject userInfo(String phone, User user) {
        JsonObject info = new JsonObject();
        info.addProperty("mobile", phone);
        info.addProperty("password", user.password);
        info.addProperty("nick", phone);
        info.addProperty("appToken", user.token);
        info.addProperty("openId", phone);
        info.addProperty("expireTime", System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        info.addProperty("vipTime", 0L);
        info.addProperty("reference", user.reference);
        info.addProperty("userType", "normal");
        return info;
    }

    /** The failure to answer unless the body names a user and gives that user's password, else null. */
    private JsonObject passwordRefusal(JsonObject body) {
        User user = users.get(text(body, "phone"));
        if (user == null) {
            return fail("USER_NOT_EXIST");
        }
        return user.password.equals(text(body, "password")) ? null : fail("Wrong password");
    }

    private JsonObject login(JsonObject body) {
        JsonObject refusal = passwordRefusal(body);
        if (refusal != null) {
            return refusal;
        }
        String phone = text(body, "phone");
        User user = users.get(phone);
        user.token = UUID.randomUUID().toString();
        return ok("Logged in", userInfo(phone, user));
    }

    private JsonObject security(JsonObject body) {
        String phone = text(body, "phone");
        User user = users.get(phone);
        if (user == null) {
            return fail("USER_NOT_EXIST");
        }
        String password = text(body, "password");
        if (password.isEmpty()) {
            return fail("Password is empty");
        }
        if (!takeCode(phone, "100002", text(body, "verifyCode"))) {
            return fail("Wrong verification code");
        }
        user.password = password;
        user.token = null;
        return ok("Password changed", null);
    }

    private JsonObject dead(JsonObject body) {
        JsonObject refusal = passwordRefusal(body);
        if (refusal != null) {
            return refusal;
        }
        users.remove(text(body, "phone"));
        return ok("Account deleted", null);
    }

    private JsonObject account(String phone) {
        User user = phone == null ? null : users.get(phone);
        if (user == null) {
            return fail("USER_NOT_EXIST");
        }
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("balance", user.balance);
        account.addProperty("ownedref", String.join(";", user.referrals));
        account.addProperty("record", String.join(";", user.record));
        account.addProperty("state", user.state);
        account.addProperty("stateInfo", user.state == 1 ? "Cash-out requested" : "Cash out");
        return ok("", account);
    }

    private JsonObject withdraw(JsonObject body) {
        String phone = text(body, "phone");
        User user = users.get(phone);
        if (user == null) {
            return fail("USER_NOT_EXIST");
        }
        if (user.state == 1) {
            return fail("A cash-out is already requested");
        }
        if (user.balance <= 0) {
            return fail("Nothing to cash out");
        }
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        user.record.add(date + " " + user.balance / 100.0 + " requested");
        user.state = 1;
        return account(phone);
    }

    private JsonObject pattern(String id) {
        JsonArray list;
        try {
            list = patterns.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return fail("Bad pattern id " + id);
        }
        return ok("", list == null ? shippedPatterns : list);
    }
}
