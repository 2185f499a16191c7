/*
 * Stand-in for the app's backend servers (the agent API under <domain>/dravivo/agentapp/api/2.0/,
 * and the other API hosts the app reads from its settings). A small HTTP server on 127.0.0.1 and
 * a free port; the start and the tests point the app's stored domain URLs at url(). Every answer
 * is computed from the request: the agent's MPIN is checked, keys and session tokens are made
 * here, balances and transactions are kept in memory so that later enquiries show earlier work.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AgentBackend {

    public static final String AGENT_PATH = "/dravivo/agentapp/api/2.0/";
    public static final String READONLY_PATH = "/dravivo-readonlydb/agentapp/api/2.0/";
    public static final String GATEWAY_PATH = "/dravivo/retail/gateway/";
    public static final String PLATFORM_PATH = "/acme/platform/api/2.0/";

    /** One call as the server received it: endpoint, headers (lower-case names) and body. */
    public static final class Received {
        public final String path;
        public final String endpoint;
        public final Map<String, String> headers;
        public final String body;

        Received(String path, String endpoint, Map<String, String> headers, String body) {
            this.path = path;
            this.endpoint = endpoint;
            this.headers = headers;
            this.body = body;
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** An agent the server knows. */
    public static final class Agent {
        public final String mobile;
        String mpinHash;
        public final String firstName;
        public final String lastName;
        public final String shopName;
        public BigDecimal balance;
        /** The settlement (cash-out) wallet: what the agent earned and may move to the bank. */
        public BigDecimal cashoutBalance = BigDecimal.ZERO;
        /** "longitude,latitude" of the registered shop, null until it is captured. */
        public String shopLatLong;
        public double geoFencingRangeInKm = 5.0;
        public String kycStatus = "KYC_VERIFIED";
        /** The agent's PAN; forgot-MPIN checks its last six characters. */
        public String pan = "ABCDE1234F";
        public boolean kycChangeRequired = false;
        public String aepsPartner = "RBL";
        public String dmtPartner = "RBL";
        public boolean tutorialWatched = true;
        public boolean termsAccepted = true;
        public String lastLoginTime;
        public String gcmId;
        public final Set<String> devices = new HashSet<>();
        public final Set<String> blockedDevices = new HashSet<>();
        public final List<JsonObject> transactions = new ArrayList<>();
        /** Free key/value facts the endpoints keep about the agent (address lines, settings, ...). */
        public final Map<String, String> attributes = new LinkedHashMap<>();

        public String orgCode() {
            return "ORG" + mobile.substring(Math.max(0, mobile.length() - 4));
        }

        public String fullName() {
            return (firstName + " " + lastName).trim();
        }

        Agent(String mobile, String mpin, String firstName, String lastName, String shopName, BigDecimal balance) {
            this.mobile = mobile;
            this.mpinHash = sha256Hex(mpin);
            this.firstName = firstName;
            this.lastName = lastName;
            this.shopName = shopName;
            this.balance = balance;
        }
    }

    /** Answers one endpoint: gets the call and the agent of the session (null before login). */
    public interface Handler {
        JsonObject handle(Received call, Agent agent) throws Exception;
    }

    private final HttpServer server;
    private final KeyPair aesKeyPair;
    private final KeyPair mpinKeyPair;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong reference = new AtomicLong(100000);
    private final Map<String, Agent> agents = new LinkedHashMap<>();
    /** session token (as the server issued it) -> agent mobile */
    private final Map<String, String> sessions = new HashMap<>();
    /** mobile -> the OTP last sent to it (what the SMS would carry) */
    private final Map<String, String> otps = new HashMap<>();
    /** mobile -> the text of the last SMS the server sent to it */
    private final Map<String, String> sms = new HashMap<>();
    /** customer bank accounts seen through AEPS: "<bank>|<aadhaar>" -> balance */
    private final Map<String, BigDecimal> customerAccounts = new HashMap<>();
    /** Master data values this server gives in place of the table's ("<key>:<code>" -> value); tests set them. */
    public final Map<String, String> masterData = Collections.synchronizedMap(new HashMap<>());
    /** Bank accounts (or numbers) that payments to fail at the bank; tests add to it. */
    public final Set<String> failingAccounts = Collections.synchronizedSet(new HashSet<>());
    /** The balance a customer account has when the server first sees it. */
    private BigDecimal openingCustomerBalance = new BigDecimal("10000.00");
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The call being answered on this thread; book() keeps its transactionCode header (the menu item). */
    private final ThreadLocal<Received> answeringCall = new ThreadLocal<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();

    private AgentBackend() throws IOException, NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        aesKeyPair = generator.generateKeyPair();
        mpinKeyPair = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.createContext("/static/", this::servePicture);
        AgentEndpoints.register(this);
        AepsEndpoints.register(this);
        DmtEndpoints.register(this);
        BillEndpoints.register(this);
        CmsEndpoints.register(this);
        WalletEndpoints.register(this);
        ReportEndpoints.register(this);
        SupportEndpoints.register(this);
        PlatformEndpoints.register(this);
        ServiceEndpoints.register(this);
        SobEndpoints.register(this);
        FpcmsEndpoints.register(this);
    }

    public static AgentBackend start() throws IOException, NoSuchAlgorithmException {
        AgentBackend backend = new AgentBackend();
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The domain the app stores: "http://127.0.0.1:<port>". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized Agent addAgent(String mobile, String mpin, String firstName, String lastName,
                                       String shopName, String balance) {
        Agent agent = new Agent(mobile, mpin, firstName, lastName, shopName, new BigDecimal(balance));
        agents.put(mobile, agent);
        return agent;
    }

    public synchronized Agent agent(String mobile) {
        return agents.get(mobile);
    }

    public synchronized void registerDevice(String mobile, String deviceId) {
        agents.get(mobile).devices.add(deviceId);
    }

    /**
     * Registers the answer for an endpoint named by its last path segment, or by the last two
     * ("recharge/statusEnquiry") where one name is used under several parents.
     */
    public void on(String endpoint, Handler handler) {
        handlers.put(endpoint, handler);
    }

    /** Serves a path with its own handler (a server that does not speak JSON). */
    void onRaw(String path, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(path, handler);
    }

    /** Adds a call that a raw handler served to the received() log (the body as ISO-8859-1 text). */
    void record(String path, byte[] body) {
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        received.add(new Received(path, endpoint, new HashMap<>(), new String(body, StandardCharsets.ISO_8859_1)));
    }

    /** The calls received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public Received last(String endpoint) {
        List<Received> all = received();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).endpoint.equals(endpoint)) return all.get(i);
        }
        return null;
    }

    /** The OTP the server last sent to this mobile number, as the SMS would show it. */
    public synchronized String otpSentTo(String mobile) {
        return otps.get(mobile);
    }

    /** The whole text of the last SMS the server sent to this mobile number (null if none). */
    public synchronized String smsSentTo(String mobile) {
        return sms.get(mobile);
    }

    synchronized String sendOtp(String mobile) {
        return sendOtp(mobile, "your request");
    }

    /** Makes a new OTP for the mobile number and "sends" it: the SMS text is kept for smsSentTo. */
    synchronized String sendOtp(String mobile, String purpose) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile, otp);
        sms.put(mobile, "<#> OTP " + otp + " has been generated for " + purpose
                + ". Do not share this OTP with anyone for security reasons.");
        return otp;
    }

    private Map<String, BigDecimal> bills = new HashMap<>();
    /** Leads (people interested in becoming agents) the server received, by lead id. */
    private final Map<String, String> leads = Collections.synchronizedMap(new LinkedHashMap<>());

    public Map<String, String> leads() {
        return leads;
    }

    void onBills(Map<String, BigDecimal> table) {
        bills = table;
    }

    /** Sets what a consumer owes a biller (BillEndpoints.BILLERS ids); "0" means nothing is due. */
    public void setBill(String billerId, String consumer, String amount) {
        synchronized (bills) {
            bills.put(billerId + "|" + consumer, new BigDecimal(amount));
        }
    }

    /** "Sends" an SMS: its text is kept for smsSentTo. */
    synchronized void sendSms(String mobile, String text) {
        sms.put(mobile, text);
    }

    /** Sets the balance of a customer's account at a bank, as the AEPS endpoints see it. */
    public synchronized void setCustomerBalance(String bank, String aadhaar, String balance) {
        customerAccounts.put(bank + "|" + aadhaar, new BigDecimal(balance));
    }

    public synchronized BigDecimal customerBalance(String bank, String aadhaar) {
        return customerAccounts.computeIfAbsent(bank + "|" + aadhaar, k -> openingCustomerBalance);
    }

    /** Moves money on a customer's account (negative for a withdrawal); false when it is short. */
    synchronized boolean moveCustomerMoney(String bank, String aadhaar, BigDecimal change) {
        BigDecimal now = customerBalance(bank, aadhaar).add(change);
        if (now.signum() < 0) return false;
        customerAccounts.put(bank + "|" + aadhaar, now);
        return true;
    }

    /**
     * Records one transaction of the agent: the amount is added to (credit) or taken from (debit)
     * the agent's wallet when the status is SUCCESS, and the entry is kept for history and status
     * enquiries. Returns the entry: reference, txnType, amount, charges, crDr, status, dateTime,
     * balanceAfter and the given details.
     */
    synchronized JsonObject book(Agent agent, String txnType, BigDecimal amount, BigDecimal charges,
                                 String crDr, String status, JsonObject details) {
        BigDecimal total = amount.add(charges);
        if ("SUCCESS".equals(status)) {
            if ("DR".equals(crDr)) agent.balance = agent.balance.subtract(total);
            else if ("CR".equals(crDr)) agent.balance = agent.balance.add(amount);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("reference", nextReference());
        entry.addProperty("txnType", txnType);
        entry.addProperty("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        entry.addProperty("charges", charges.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        entry.addProperty("crDr", crDr);
        entry.addProperty("status", status);
        entry.addProperty("dateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH)
                .format(new java.util.Date()));
        entry.addProperty("millis", System.currentTimeMillis());
        entry.addProperty("balanceAfter", agent.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        String menuCode = answeringCall.get() == null ? null : answeringCall.get().headers.get("transactioncode");
        if (menuCode != null && !menuCode.isEmpty()) entry.addProperty("menuCode", menuCode);
        if (details != null) {
            for (Map.Entry<String, JsonElement> e : details.entrySet()) entry.add(e.getKey(), e.getValue());
        }
        agent.transactions.add(entry);
        return entry;
    }

    /**
     * Completes the agent's PENDING transactions whose type starts with the prefix (a wallet load
     * the bank has confirmed, say): credits go to the wallet and the status becomes SUCCESS.
     * Returns how many were completed.
     */
    public synchronized int settlePending(String mobile, String txnTypePrefix) {
        Agent agent = agents.get(mobile);
        int done = 0;
        for (JsonObject t : agent.transactions) {
            if (!"PENDING".equals(t.get("status").getAsString()) || !t.get("txnType").getAsString().startsWith(txnTypePrefix)) continue;
            BigDecimal amount = new BigDecimal(t.get("amount").getAsString());
            if ("CR".equals(t.has("crDr") && !t.get("crDr").isJsonNull() ? t.get("crDr").getAsString() : null)) {
                agent.balance = agent.balance.add(amount);
            }
            t.addProperty("status", "SUCCESS");
            t.addProperty("processedOn", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date()));
            t.addProperty("balanceAfter", agent.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            done++;
        }
        return done;
    }

    /** The agent's transaction whose reference, RRN, client reference or stan is the given value. */
    synchronized JsonObject findTransaction(Agent agent, String anyReference) {
        if (anyReference == null) return null;
        for (int i = agent.transactions.size() - 1; i >= 0; i--) {
            JsonObject t = agent.transactions.get(i);
            for (String key : new String[]{"reference", "rrn", "clientRef", "stan", "billerRef"}) {
                JsonElement value = t.get(key);
                if (value != null && value.isJsonPrimitive() && anyReference.equalsIgnoreCase(value.getAsString())) return t;
            }
        }
        return null;
    }

    /** The agent's transactions of the given types (all when none are given), newest first. */
    synchronized List<JsonObject> transactionsOf(Agent agent, String... txnTypes) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = agent.transactions.size() - 1; i >= 0; i--) {
            JsonObject t = agent.transactions.get(i);
            if (txnTypes.length == 0) {
                out.add(t);
                continue;
            }
            for (String type : txnTypes) {
                if (t.get("txnType").getAsString().startsWith(type)) {
                    out.add(t);
                    break;
                }
            }
        }
        return out;
    }

    synchronized boolean checkOtp(String mobile, String otp) {
        return otp != null && otp.equals(otps.get(mobile));
    }

    String nextReference() {
        return String.valueOf(reference.incrementAndGet());
    }

    String publicKey(boolean mpinKey) {
        KeyPair pair = mpinKey ? mpinKeyPair : aesKeyPair;
        return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
    }

    /**
     * An Aadhaar (or other value) the app encrypted with the MPIN key: AppHelper.encryptMpinWithRsa
     * gives Base64 text, which the screens Base64-encode once more. Null when it cannot be read.
     */
    String decryptValue(String encoded) {
        if (encoded == null) return null;
        try {
            byte[] once = Base64.getMimeDecoder().decode(encoded);
            try {
                return new String(rsaDecrypt(true, new String(once, StandardCharsets.US_ASCII)), StandardCharsets.UTF_8);
            } catch (Exception twice) {
                return new String(rsaDecrypt(true, encoded), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** RSA/ECB/PKCS1Padding with the private half of one of the two keys the server handed out. */
    byte[] rsaDecrypt(boolean mpinKey, String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, (mpinKey ? mpinKeyPair : aesKeyPair).getPrivate());
        return cipher.doFinal(Base64.getMimeDecoder().decode(base64));
    }

    static String aesEncrypt(byte[] key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Checks the MPIN payload "<millis>_<sha256 hex of the MPIN>" encrypted with the MPIN key. */
    synchronized boolean checkMpin(Agent agent, String encryptedPayload) {
        String hash = mpinHashOf(encryptedPayload);
        return hash != null && agent.mpinHash.equals(hash);
    }

    /** The SHA-256 hex of the MPIN inside an MPIN payload "<millis>_<hash>", or null. */
    String mpinHashOf(String encryptedPayload) {
        if (encryptedPayload == null) return null;
        try {
            String payload = new String(rsaDecrypt(true, encryptedPayload), StandardCharsets.UTF_8);
            return payload.substring(payload.indexOf('_') + 1);
        } catch (Exception e) {
            return null;
        }
    }

    synchronized void setMpin(Agent agent, String mpin) {
        agent.mpinHash = sha256Hex(mpin);
    }

    synchronized void setMpinHash(Agent agent, String hash) {
        agent.mpinHash = hash;
    }

    synchronized void closeSessions(Agent agent) {
        sessions.values().removeIf(agent.mobile::equals);
    }

    synchronized String openSession(Agent agent) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(token, agent.mobile);
        return token;
    }

    /**
     * The app stores the session token encrypted with the MPIN key and sends that text as the
     * authorization header; the checksum header is the SHA-256 hex of that text and the body
     * (the networklib client under /acme/platform/ signs its checksum differently, so there only
     * the token is checked; ApiClient and ApiClient2 sign theirs as signedAgent reads it).
     */
    synchronized Agent sessionAgent(Received call) {
        String authorization = call.headers.get("authorization");
        if ((authorization == null || authorization.isEmpty()) && call.headers.containsKey("bodysignature")) {
            return signedAgent(call, call.headers.get("bodysignature"), "YOUR_CHECKSUM_KEY");
        }
        if (authorization == null || authorization.isEmpty()) return null;
        try {
            String token = new String(rsaDecrypt(true, authorization), StandardCharsets.UTF_8);
            String mobile = sessions.get(token);
            if (mobile == null) return null;
            boolean platform = call.path.startsWith(PLATFORM_PATH);
            if (!platform && !sha256Hex(authorization + call.body).equals(call.headers.get("checksum")) 
                    && signedAgent(call, call.body, "CHECKSUM_KEY_PLACEHOLDER") == null) return null;
            return agents.get(mobile);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The checksum of ApiClient and ApiClient2: the HMAC-SHA256 (under each client's checksum key) of
     * the time of the request the app built last and the signed text (ApiClient2: the SHA-256 hex
     * of the body, which it also sends as the bodysignature header; ApiClient: the body). That time
     * lies between the body's transmission_datetime and the time in the stan, taken when the
     * request went out. ApiClient2 sends no token: the agent is the signed-in user_handle_value.
     */
    private Agent signedAgent(Received call, String signed, String key) {
        String mobile = call.headers.get("user_handle_value");
        String stan = call.headers.getOrDefault("stan", "");
        Matcher time = Pattern.compile("\"transmission_datetime\":\"(\\d+)\"").matcher(call.body);
        if (mobile == null || !sessions.containsValue(mobile) || !time.find() || !stan.matches(".*_\\d+")) return null;
        if (!sha256Hex(call.body).equals(call.headers.get("bodysignature"))) return null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            for (long built = Long.parseLong(time.group(1)); built <= Long.parseLong(stan.substring(stan.lastIndexOf('_') + 1)); built++) {
                StringBuilder hex = new StringBuilder();
                for (byte b : mac.doFinal((built + signed).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
                if (hex.toString().equals(call.headers.get("checksum"))) return agents.get(mobile);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"responseStatus":{"code":..,"message":..,"status":..}} */
    static JsonObject status(String status, int code, String message) {
        JsonObject responseStatus = new JsonObject();
        responseStatus.addProperty("code", code);
        responseStatus.addProperty("message", message);
        responseStatus.addProperty("status", status);
        JsonObject answer = new JsonObject();
        answer.add("responseStatus", responseStatus);
        return answer;
    }

    static JsonObject success() {
        return status("SUCCESS", 0, "Success");
    }

    /** The networklib form: {"response_status":{"code":..,"message":..,"status":..}} */
    static JsonObject platformStatus(String status, int code, String message) {
        JsonObject answer = status(status, code, message);
        answer.add("response_status", answer.remove("responseStatus"));
        return answer;
    }

    static JsonObject platformSuccess() {
        return platformStatus("SUCCESS", 0, "Success");
    }

    /** Until when calls wait before they are answered (0: at once). */
    private volatile long heldUntil;

    /**
     * While the phone brings a screen up, the calls it makes are answered once the screen is up, as
     * a phone's network is slower than that (10 s at most).
     */
    public void hold(boolean on) {
        heldUntil = on ? System.currentTimeMillis() + 10000 : 0;
    }

    private void serve(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            while (System.currentTimeMillis() < heldUntil) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    break;
                }
            }
            answer(exchange);
        } finally {
            answering.decrementAndGet();
        }
    }

    /** The calls taken in and not yet answered (a test waits until there are none). */
    public int answering() {
        return answering.get();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String body = read(exchange.getRequestBody());
        Received call = new Received(path, endpoint, headers, body);
        received.add(call);

        String parent = path.substring(0, path.lastIndexOf('/'));
        parent = parent.substring(parent.lastIndexOf('/') + 1);
        Handler handler = handlers.get(parent + "/" + endpoint);
        if (handler == null) handler = handlers.get(endpoint);
        int code = 200;
        JsonElement answer;
        if (handler == null) {
            code = 404;
            answer = status("FAIL", 404, "Unknown endpoint " + endpoint);
        } else {
            try {
                answeringCall.set(call);
                answer = handler.handle(call, sessionAgent(call));
            } catch (Exception e) {
                code = 500;
                answer = status("FAIL", 500, String.valueOf(e));
            }
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The images the answers link to (banners, logos) under /static/: one plain placeholder picture. */
    private void servePicture(HttpExchange exchange) throws IOException {
        record(exchange.getRequestURI().getPath(), new byte[0]);
        byte[] png = picture(320, 120, new Color(0x9F, 0xA8, 0xDA));
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /** A plain PNG picture of one colour. */
    static byte[] picture(int width, int height, Color color) throws IOException {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = picture.createGraphics();
        canvas.setColor(color);
        canvas.fillRect(0, 0, width, height);
        canvas.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
