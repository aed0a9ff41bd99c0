// Stand-in for the app's backend, which cannot be had: a small in-memory server for the same /api/*.php calls.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves the app's API under /api/ on 127.0.0.1 with all state in memory. Settings are read per
 * request from the system properties backend.secret, backend.razorpay_key_id and
 * backend.free_daily_limit.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int FREE_PLAN = 1;
    private static final int COOLDOWN_HOURS = 24;
    private static final int PAGE_SIZE = 20;

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class User {
        long id;
        String username, email, salt, passwordHash, language;
        LocalDate day = LocalDate.now();
        int requestsToday;
        LocalDateTime freeClaimedAt;
    }

    private static final class Sub {
        long id, userId;
        int planId;
        String status = "active", paymentId;
        LocalDateTime start, end;
    }

    private static final class Addon {
        long id, userId;
        int packId, remaining;
        String status = "active";
        LocalDateTime purchasedAt;
    }

    private static final class Order {
        String id, kind;
        long userId;
        int itemId;
        boolean paid;
    }

    /** A one-time code, or a verification token's "email|purpose" binding, with its expiry. */
    private record Otp(String code, LocalDateTime expires) {}

    private record Plan(int id, String name, double price, int days, int limit, boolean popular,
            String description, List<String> extras) {}

    private record Pack(int id, String name, String description, double price, int bonus, boolean popular) {}

    private static final List<Pack> PACKS = List.of(
            new Pack(1, "Starter Pack", "50 extra requests, used after the daily limit", 49.0, 50, false),
            new Pack(2, "Power Pack", "250 extra requests, used after the daily limit", 149.0, 250, true));

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Otp> verifications = new HashMap<>();
    private final List<Sub> subs = new ArrayList<>();
    private final List<Addon> addons = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Map<String, Object>> history = new ArrayList<>();
    private long nextId = 1;

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        BackendServer backend = new BackendServer(http, pool);
        http.createContext("/", backend::handle);
        http.setExecutor(pool);
        http.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            if ("POST".equals(method) && !raw.isBlank()) {
                JsonElement parsed;
                try {
                    parsed = JsonParser.parseString(raw);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "Invalid JSON body");
                }
                if (!parsed.isJsonObject()) throw new ApiError(400, "Invalid JSON body");
                body = parsed.getAsJsonObject();
            }
            answer = route(method, path, body, query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders().getFirst("Authorization"));
        } catch (ApiError e) {
            status = e.status;
            answer = m("success", false, "error", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = m("success", false, "error", "Internal server error");
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object route(String method, String path, JsonObject b, Map<String, String> q, String auth) {
        String name = path.startsWith("/api/") ? path.substring(5) : "";
        boolean get = "GET".equals(method);
        if (List.of("plans.php", "verify.php", "my-subscription.php", "user-history.php").contains(name)) {
            if (!get) throw new ApiError(405, "Method not allowed");
            if (name.equals("plans.php")) return plans();
            if (name.equals("verify.php") && auth != null && auth.startsWith("Bearer ")
                    && !sessions.containsKey(auth.substring(7).trim())) {
                // A session that is no longer valid is a plain answer with success false.
                return m("success", false, "error", "Your session has expired. Please log in again.");
            }
            User u = user(auth);
            return name.equals("verify.php") ? verify(u) : name.equals("user-history.php") ? history(u, q)
                    : mySubscription(u);
        }
        if (!"POST".equals(method)) throw new ApiError(404, "Not found");
        switch (name) {
            case "send-otp.php": return sendOtp(b);
            case "verify-otp.php": return verifyOtp(b);
            case "register.php": return register(b);
            case "login.php": return login(b);
            case "reset-password.php": return resetPassword(b);
            case "subscribe.php": return subscribe(user(auth), b);
            case "buy-addon.php": return buyAddon(user(auth), b);
            case "payment-webhook.php": return webhook(user(auth), b, "plan");
            case "addon-webhook.php": return webhook(user(auth), b, "addon");
            case "generate.php": return ai(user(auth), "grammar", str(b, "text"), null, str(b, "language"));
            case "rewrite.php": return ai(user(auth), "rewrite", str(b, "text"), null, str(b, "language"));
            case "reply.php": return ai(user(auth), "reply", str(b, "message"), null, str(b, "language"));
            case "tone.php": return ai(user(auth), "tone", str(b, "text"), str(b, "tone"), str(b, "language"));
            default: throw new ApiError(404, "Not found");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String raw(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static String str(JsonObject b, String key) {
        return raw(b, key).trim();
    }

    private static long num(JsonObject b, String key) {
        try {
            return b.get(key).getAsLong();
        } catch (RuntimeException e) {
            throw new ApiError(400, key + " is required");
        }
    }

    private static String time(LocalDateTime t) {
        return t == null ? null : t.format(TIME);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String randomHex(int bytes) {
        byte[] buf = new byte[bytes];
        random.nextBytes(buf);
        return hex(buf);
    }

    private static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- settings, plans, users ----

    private static int freeLimit() {
        return Integer.getInteger("backend.free_daily_limit", 20);
    }

    private static String keyId() {
        return System.getProperty("backend.razorpay_key_id", "rzp_test_standin");
    }

    private static List<Plan> planList() {
        int free = freeLimit();
        return List.of(
                new Plan(FREE_PLAN, "Free", 0.0, 0, free, false, "Try every feature with a small daily allowance",
                        List.of()),
                new Plan(2, "Pro", 199.0, 30, 200, true, "For everyday writing", List.of("Request history")),
                new Plan(3, "Premium", 499.0, 30, 1000, false, "For heavy use",
                        List.of("Request history", "Priority processing")));
    }

    private static Plan plan(long id) {
        for (Plan p : planList()) if (p.id() == id) return p;
        return null;
    }

    private static List<String> features(Plan p) {
        List<String> f = new ArrayList<>(List.of(p.limit() + " requests per day", "Grammar fix", "Rewrite",
                "Smart reply", "Tone changer"));
        f.addAll(p.extras());
        return f;
    }

    private static Map<String, Object> planJson(Plan p) {
        return m("id", p.id(), "name", p.name(), "price", p.price(), "currency", "INR", "duration_days", p.days(),
                "daily_limit", p.limit(), "features", features(p), "description", p.description(),
                "is_popular", p.popular());
    }

    private User user(String auth) {
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
            throw new ApiError(401, "Authentication required");
        }
        Long id = sessions.get(auth.substring(7).trim());
        if (id == null || !users.containsKey(id)) throw new ApiError(401, "Invalid or expired token");
        User u = users.get(id);
        if (!u.day.equals(LocalDate.now())) {
            u.day = LocalDate.now();
            u.requestsToday = 0;
        }
        return u;
    }

    private User findUser(String nameOrEmail) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(nameOrEmail) || u.email.equalsIgnoreCase(nameOrEmail)) return u;
        }
        return null;
    }

    /** The user's running subscription, or null when the free plan applies without one. */
    private Sub current(User u) {
        Sub cur = null;
        for (Sub s : subs) {
            if (s.userId != u.id || !"active".equals(s.status)) continue;
            if (s.end != null && s.end.isBefore(LocalDateTime.now())) {
                s.status = "expired";
            } else {
                cur = s;
            }
        }
        return cur;
    }

    private Plan currentPlan(User u) {
        Sub s = current(u);
        return plan(s == null ? FREE_PLAN : s.planId);
    }

    private int bonusLeft(User u) {
        int n = 0;
        for (Addon a : addons) if (a.userId == u.id && "active".equals(a.status)) n += a.remaining;
        return n;
    }

    private Map<String, Object> userJson(User u) {
        Sub s = current(u);
        Plan p = currentPlan(u);
        return m("id", u.id, "username", u.username, "display_name", u.username, "email", u.email,
                "plan_id", p.id(), "plan_name", p.name(), "daily_limit", p.limit(), "requests_today", u.requestsToday,
                "features", features(p), "bonus_requests_remaining", bonusLeft(u),
                "subscription_status", s == null ? "free" : s.status,
                "subscription_end_date", s == null ? null : time(s.end));
    }

    private Map<String, Object> auth(User u, String message) {
        String token = randomHex(32);
        sessions.put(token, u.id);
        Map<String, Object> user = userJson(u);
        return m("success", true, "message", message, "token", token, "user", user,
                "data", m("token", token, "user", user));
    }

    // ---- accounts ----

    private static String purpose(JsonObject b) {
        String purpose = str(b, "purpose");
        if (!purpose.equals("registration") && !purpose.equals("password_reset")) {
            throw new ApiError(400, "Invalid purpose");
        }
        return purpose;
    }

    private static String email(JsonObject b) {
        String email = str(b, "email").toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(email).matches()) throw new ApiError(400, "Invalid email address");
        return email;
    }

    private Object sendOtp(JsonObject b) {
        String email = email(b);
        String purpose = purpose(b);
        User u = findUser(email);
        if (purpose.equals("password_reset") && u == null) throw new ApiError(404, "No account with this email");
        if (purpose.equals("registration") && u != null) throw new ApiError(409, "Email already registered");
        Otp otp = new Otp(String.format("%06d", random.nextInt(1_000_000)), LocalDateTime.now().plusMinutes(10));
        otps.put(email + "|" + purpose, otp);
        String warning = "Email delivery is not configured; the code is returned in this response";
        return m("success", true, "message", "Verification code generated", "otp", otp.code, "warning", warning,
                "data", m("otp", otp.code, "expires_in", 600, "warning", warning));
    }

    private Object verifyOtp(JsonObject b) {
        String email = email(b);
        String purpose = purpose(b);
        Otp otp = otps.get(email + "|" + purpose);
        if (otp == null || otp.expires().isBefore(LocalDateTime.now()) || !otp.code().equals(str(b, "otp"))) {
            throw new ApiError(400, "Invalid or expired code");
        }
        otps.remove(email + "|" + purpose);
        String token = randomHex(24);
        verifications.put(token, new Otp(email + "|" + purpose, LocalDateTime.now().plusMinutes(30)));
        return m("success", true, "message", "Code verified", "data", m("verification_token", token));
    }

    /** Checks a verification token for (email, purpose); consumes it only when asked. */
    private void checkVerification(String token, String email, String purpose, boolean consume) {
        Otp v = verifications.get(token);
        if (v == null || !v.code().equals(email + "|" + purpose) || v.expires().isBefore(LocalDateTime.now())) {
            throw new ApiError(400, "Invalid or expired verification token");
        }
        if (consume) verifications.remove(token);
    }

    private Object register(JsonObject b) {
        String username = str(b, "username");
        String password = raw(b, "password");
        if (username.isEmpty() || username.contains("@") || username.length() > 50) {
            throw new ApiError(400, "Invalid username");
        }
        String email = email(b);
        if (password.length() < 6) throw new ApiError(400, "Password must be at least 6 characters");
        checkVerification(str(b, "verification_token"), email, "registration", false);
        for (User o : users.values()) {
            if (o.username.equalsIgnoreCase(username)) throw new ApiError(409, "Username already taken");
            if (o.email.equalsIgnoreCase(email)) throw new ApiError(409, "Email already registered");
        }
        checkVerification(str(b, "verification_token"), email, "registration", true);
        User u = new User();
        u.id = nextId++;
        u.username = username;
        u.email = email;
        u.salt = randomHex(8);
        u.passwordHash = sha256(u.salt + password);
        u.language = str(b, "language").isEmpty() ? "en" : str(b, "language");
        users.put(u.id, u);
        return auth(u, "Registration successful");
    }

    private Object login(JsonObject b) {
        String name = str(b, "username");
        String password = raw(b, "password");
        if (name.isEmpty() || password.isEmpty()) throw new ApiError(400, "Username and password are required");
        User u = findUser(name);
        if (u == null || !u.passwordHash.equals(sha256(u.salt + password))) {
            throw new ApiError(401, "Invalid credentials");
        }
        return auth(u, "Login successful");
    }

    private Object verify(User u) {
        Map<String, Object> user = userJson(u);
        return m("success", true, "user", user, "data", user);
    }

    private Object resetPassword(JsonObject b) {
        String email = email(b);
        String pw = raw(b, "new_password");
        String confirm = raw(b, "confirm_password");
        if (!pw.equals(confirm)) throw new ApiError(400, "Passwords do not match");
        if (pw.length() < 6) throw new ApiError(400, "Password must be at least 6 characters");
        User u = findUser(email);
        if (u == null) throw new ApiError(404, "No account with this email");
        checkVerification(str(b, "verification_token"), email, "password_reset", true);
        u.salt = randomHex(8);
        u.passwordHash = sha256(u.salt + pw);
        sessions.values().removeIf(id -> id == u.id);
        String msg = "Password has been reset. Please log in with your new password.";
        return m("success", true, "message", msg, "data", m("message", msg));
    }

    // ---- plans and payments ----

    private Object plans() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Plan p : planList()) list.add(planJson(p));
        List<Map<String, Object>> packs = new ArrayList<>();
        for (Pack p : PACKS) {
            packs.add(m("id", p.id(), "name", p.name(), "description", p.description(), "price", p.price(),
                    "bonus_requests", p.bonus(), "is_popular", p.popular()));
        }
        return m("success", true, "data", list, "plans", list, "addon_packs", packs, "razorpay_key_id", keyId());
    }

    private Map<String, Object> freePlan(User u) {
        LocalDateTime now = LocalDateTime.now();
        boolean can = u.freeClaimedAt == null || !u.freeClaimedAt.plusHours(COOLDOWN_HOURS).isAfter(now);
        double left = can ? 0 : Math.ceil(Duration.between(now, u.freeClaimedAt.plusHours(COOLDOWN_HOURS))
                .toMinutes() / 6.0) / 10.0;
        return m("plan_id", FREE_PLAN, "cooldown_hours", COOLDOWN_HOURS, "can_claim", can,
                "claimed_at", time(u.freeClaimedAt), "hours_left", left,
                "message", can ? "The free plan can be claimed" : "The free plan can be claimed again in " + left
                        + " hours");
    }

    private Object mySubscription(User u) {
        Sub cur = current(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = subs.size() - 1; i >= 0; i--) {
            Sub s = subs.get(i);
            if (s.userId != u.id) continue;
            Plan p = plan(s.planId);
            list.add(m("id", s.id, "plan_id", s.planId, "plan_name", p.name(), "plan_price", p.price(),
                    "status", s.status, "start_date", time(s.start), "end_date", time(s.end),
                    "payment_id", s.paymentId, "is_current", s == cur));
        }
        Object curJson = null;
        for (Map<String, Object> s : list) if (Boolean.TRUE.equals(s.get("is_current"))) curJson = s;
        List<Map<String, Object>> packs = new ArrayList<>();
        int purchased = 0, remaining = 0, active = 0;
        for (int i = addons.size() - 1; i >= 0; i--) {
            Addon a = addons.get(i);
            if (a.userId != u.id) continue;
            Pack p = PACKS.get(a.packId - 1);
            packs.add(m("id", a.id, "addon_pack_id", a.packId, "name", p.name(), "description", p.description(),
                    "price", p.price(), "bonus_requests", p.bonus(), "requests_remaining", a.remaining,
                    "status", a.status, "purchased_at", time(a.purchasedAt)));
            purchased += p.bonus();
            if ("active".equals(a.status)) {
                remaining += a.remaining;
                active++;
            }
        }
        Map<String, Object> user = userJson(u);
        Map<String, Object> data = m("user", user, "current_plan", curJson, "subscriptions", list, "addons", packs,
                "bonus", m("remaining", remaining, "purchased", purchased, "consumed", purchased - remaining,
                        "active_packs", active),
                "free_plan", freePlan(u));
        return m("success", true, "user", user, "data", data);
    }

    private void activate(User u, int planId, String paymentId) {
        for (Sub s : subs) if (s.userId == u.id && "active".equals(s.status)) s.status = "replaced";
        Plan p = plan(planId);
        Sub s = new Sub();
        s.id = nextId++;
        s.userId = u.id;
        s.planId = planId;
        s.paymentId = paymentId;
        s.start = LocalDateTime.now();
        s.end = p.days() > 0 ? s.start.plusDays(p.days()) : null;
        subs.add(s);
    }

    private void grant(User u, int packId) {
        Addon a = new Addon();
        a.id = nextId++;
        a.userId = u.id;
        a.packId = packId;
        a.remaining = PACKS.get(packId - 1).bonus();
        a.purchasedAt = LocalDateTime.now();
        addons.add(a);
    }

    private Map<String, Object> order(User u, String kind, int itemId, String name, double price) {
        Order o = new Order();
        o.id = "order_" + randomHex(7);
        o.kind = kind;
        o.userId = u.id;
        o.itemId = itemId;
        orders.put(o.id, o);
        return m("razorpay_order_id", o.id, "amount", (double) Math.round(price * 100), "currency", "INR",
                "plan_name", name, "razorpay_key_id", keyId(), "requires_payment", true,
                "message", "Complete the payment to activate " + name);
    }

    private Object subscribe(User u, JsonObject b) {
        Plan p = plan(num(b, "plan_id"));
        if (p == null) throw new ApiError(404, "Plan not found");
        if (p.price() > 0) {
            return m("success", true, "data", order(u, "plan", p.id(), p.name(), p.price()));
        }
        Map<String, Object> free = freePlan(u);
        if (!Boolean.TRUE.equals(free.get("can_claim"))) throw new ApiError(403, (String) free.get("message"));
        u.freeClaimedAt = LocalDateTime.now();
        activate(u, p.id(), null);
        return m("success", true, "message", "Free plan activated", "user", userJson(u),
                "data", m("requires_payment", false, "message", "Free plan activated", "plan_name", p.name()));
    }

    private Object buyAddon(User u, JsonObject b) {
        long id = num(b, "addon_pack_id");
        if (id < 1 || id > PACKS.size()) throw new ApiError(404, "Add-on pack not found");
        Pack p = PACKS.get((int) id - 1);
        if (p.price() <= 0) {
            grant(u, p.id());
            return m("success", true, "user", userJson(u), "data", m("requires_payment", false,
                    "message", p.name() + " added", "plan_name", p.name(), "bonus_requests", p.bonus()));
        }
        Map<String, Object> data = order(u, "addon", p.id(), p.name(), p.price());
        data.put("bonus_requests", p.bonus());
        return m("success", true, "data", data);
    }

    private Object webhook(User u, JsonObject b, String kind) {
        String orderId = str(b, "razorpay_order_id");
        String paymentId = str(b, "razorpay_payment_id");
        Order o = orders.get(orderId);
        if (o == null || o.userId != u.id || !o.kind.equals(kind)) throw new ApiError(404, "Order not found");
        if (o.paid) throw new ApiError(400, "Order already paid");
        byte[] expected = hmac(orderId + "|" + paymentId).getBytes(StandardCharsets.UTF_8);
        byte[] given = str(b, "razorpay_signature").toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8);
        if (!MessageDigest.isEqual(expected, given)) throw new ApiError(400, "Invalid payment signature");
        o.paid = true;
        if (kind.equals("plan")) {
            activate(u, o.itemId, paymentId);
        } else {
            grant(u, o.itemId);
        }
        String msg = kind.equals("plan") ? plan(o.itemId).name() + " plan activated"
                : PACKS.get(o.itemId - 1).name() + " added";
        return m("success", true, "message", msg, "user", userJson(u), "data", m("message", msg));
    }

    private static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String secret = System.getProperty("backend.secret", "stand-in-secret");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- text features ----

    private Object ai(User u, String feature, String text, String tone, String language) {
        if (text.isEmpty()) throw new ApiError(400, feature.equals("reply") ? "Message is required" : "Text is required");
        if (feature.equals("tone")) {
            tone = tone.isEmpty() ? "formal" : tone.toLowerCase(Locale.ROOT);
            if (!List.of("formal", "casual", "friendly", "professional", "polite", "excited").contains(tone)) {
                throw new ApiError(400, "Unknown tone");
            }
        }
        if (u.requestsToday >= currentPlan(u).limit()) {
            Addon pack = null;
            for (Addon a : addons) {
                if (pack == null && a.userId == u.id && "active".equals(a.status) && a.remaining > 0) pack = a;
            }
            if (pack == null) {
                throw new ApiError(429, "Daily limit reached. Upgrade your plan or buy an add-on pack to continue.");
            }
            if (--pack.remaining == 0) pack.status = "exhausted";
        }
        u.requestsToday++;
        String out;
        String key;
        switch (feature) {
            case "rewrite": out = rewrite(text); key = "rewritten"; break;
            case "reply": out = reply(text, language); key = "reply"; break;
            case "tone": out = tone(text, tone); key = "generated"; break;
            default: out = grammar(text); key = "generated"; break;
        }
        history.add(m("id", nextId++, "user_id", u.id, "feature", feature, "input_text", text, "output_text", out,
                "tone", tone, "language", language.isEmpty() ? u.language : language,
                "created_at", time(LocalDateTime.now())));
        return m("success", true, "user", userJson(u), "data", m(key, out));
    }

    private Object history(User u, Map<String, String> q) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        String feature = q.getOrDefault("feature", "");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            Map<String, Object> h = history.get(i);
            if (h.get("user_id").equals(u.id) && (feature.isEmpty() || feature.equals(h.get("feature")))) {
                Map<String, Object> copy = new LinkedHashMap<>(h);
                copy.remove("user_id");
                mine.add(copy);
            }
        }
        int from = Math.min(mine.size(), (page - 1) * PAGE_SIZE);
        List<Map<String, Object>> slice = new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + PAGE_SIZE)));
        return m("success", true, "data", slice, "error", slice.isEmpty() ? "No history yet" : null);
    }

    /** Collapses spaces, fixes "i", capitalises sentence starts and ends with a period. */
    static String grammar(String text) {
        String s = text.trim().replaceAll("\\s+", " ").replaceAll(" ([,.!?;:])", "$1")
                .replaceAll("([,!?;]|\\.(?=\\p{L}{2}))(?=\\p{L})", "$1 ");
        s = s.replaceAll("\\bi\\b", "I");
        Matcher mt = Pattern.compile("(^|[.!?] )(\\p{Ll})").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (mt.find()) mt.appendReplacement(sb, mt.group(1) + mt.group(2).toUpperCase(Locale.ROOT));
        mt.appendTail(sb);
        s = sb.toString();
        return s.matches(".*[.!?]$") ? s : s + ".";
    }

    private static final String[][] SYNONYMS = {
        {"good", "great"}, {"bad", "poor"}, {"big", "large"}, {"small", "little"}, {"help", "assist"},
        {"want", "would like"}, {"get", "obtain"}, {"show", "demonstrate"},
        {"buy", "purchase"}, {"start", "begin"}, {"fast", "quick"}, {"very", "really"}, {"think", "believe"},
        {"use", "utilise"}, {"make", "create"}, {"try", "attempt"}, {"also", "additionally"}, {"maybe", "perhaps"},
        {"ask", "enquire"}, {"tell", "inform"}, {"soon", "shortly"}, {"happy", "glad"}, {"problem", "issue"},
    };

    /** Sentence-cases the text and swaps common words for synonyms. */
    static String rewrite(String text) {
        String s = grammar(text);
        String before = s;
        for (String[] pair : SYNONYMS) {
            s = s.replaceAll("\\b" + pair[0] + "\\b", pair[1]);
            String cap = Character.toUpperCase(pair[0].charAt(0)) + pair[0].substring(1);
            s = s.replaceAll("\\b" + cap + "\\b", Character.toUpperCase(pair[1].charAt(0)) + pair[1].substring(1));
        }
        if (s.equals(before)) s = "In other words, " + lowerFirst(s);
        return s;
    }

    private static String lowerFirst(String s) {
        return s.matches("^I\\b.*") ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static final List<String> STOP = List.of("the", "and", "that", "this", "with", "have", "from", "your",
            "will", "what", "when", "where", "there", "they", "them", "would", "could", "should", "about", "just",
            "been", "were", "then", "than", "into", "some", "very", "really", "thanks", "thank", "please", "hello");

    /** Builds a short reply around the message's main words; a tone name as language restyles it. */
    static String reply(String message, String style) {
        List<String> words = new ArrayList<>();
        for (String w : message.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}']+")) {
            if (w.length() >= 4 && !STOP.contains(w) && !words.contains(w) && words.size() < 3) words.add(w);
        }
        String topic = words.isEmpty() ? "that" : String.join(", ", words);
        String lower = message.toLowerCase(Locale.ROOT);
        String out;
        if (lower.matches("(?s).*\\b(thanks|thank you|thx)\\b.*")) {
            out = "You're welcome! Glad I could help with " + topic + ".";
        } else if (message.contains("?")) {
            out = "Good question about " + topic + ". Let me check and get back to you soon.";
        } else {
            out = "Thanks for your message about " + topic + ". Sounds good to me.";
        }
        String t = style == null ? "" : style.toLowerCase(Locale.ROOT);
        return List.of("formal", "casual", "friendly", "professional", "polite", "excited").contains(t)
                ? tone(out, t) : out;
    }

    /** Wraps the corrected text in a per-tone opening and closing and adjusts its casing. */
    static String tone(String text, String tone) {
        String s = grammar(text);
        switch (tone) {
            case "formal":
                s = s.replace("don't", "do not").replace("can't", "cannot").replace("won't", "will not")
                        .replace("I'm", "I am").replace("it's", "it is").replace("It's", "It is");
                return "Dear Sir or Madam, " + s + " Yours faithfully.";
            case "casual":
                s = s.toLowerCase(Locale.ROOT).replaceAll("\\bi\\b", "I").replaceAll("[.]$", "");
                return "Hey, " + s + " :)";
            case "friendly":
                return "Hi there! " + s + " Hope you're doing well!";
            case "professional":
                return "Hello, " + s + " Please let me know if you have any questions.";
            case "polite":
                return "If I may, " + lowerFirst(s) + " Thank you kindly.";
            case "excited":
                return "Wow! " + s.replaceAll("[.]$", "!") + " I can't wait!";
            default:
                return s;
        }
    }
}
