/*
 * Stand-in for the sign-on server that the sign-on client (torrirex.SsoClientImpl over
 * torrirex.RetrofitManager) talks to: authentication center (authn-api/), identity center
 * (api/id-base/), platform (api/platform/), strategy center (api/idaas-pc-pap/) and risk center
 * (api/id-risk/). A plain in-memory server on 127.0.0.1 that does the real work for the calls the
 * client makes: accounts added with addUser; a login context per start; password (SM2-encrypted,
 * SHA-256 or plain), SMS code, password + SMS, mail code, ID number and one-time password (TOTP)
 * logins; certificate (pkiCert) and certificate + SMS code (certMobileCode) logins: the login
 * context's random signed as PKCS#7 (Base64, data and certificate attached) by a certificate whose
 * CN names the account and that is one of, or issued by, the certificates a caller trusts (trust);
 * sessions, tickets (which a service that takes them checks with ticketUser), log-out; codes sent
 * to a mobile and verified there (which a service that takes them checks, once, with
 * verifiedCodeUser); password
 * change and reset under a password policy that a caller sets (setPasswordPolicy); OTP binding; the devices a user logged in from, and their
 * removal; account activation (initial password, SMS code when the user has a mobile, new
 * password, commit) and the flows that are on (flowStatuses, which a caller sets; by default
 * activation); the strategy center's terminal policies (policies, which a caller sets).
 * Codes and mails that a real server would send are kept in an outbox (lastCode). Device and risk
 * reports are taken and not kept: no caller reads them back. Replies are {"code":"0","result":...}
 * or {"code":...,"error":...}.
 */
package stubs.sso;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SsoServer implements AutoCloseable {

    public static final String CONTEXT_INVALID = "SSO_CONTEXT_INVALID";
    public static final String BAD_CREDENTIALS = "SSO_BAD_CREDENTIALS";
    public static final String SESSION_INVALID = "SSO_SESSION_INVALID";

    /** One account. */
    public static final class User {
        public final String id;
        public final String userName;
        public final String displayName;
        public String password;
        public String mobile;
        public String email;
        public String idNumber;
        /** The bound OTP secret (Base32); null when none is bound. */
        public String otpSecret;
        final List<JsonObject> devices = new ArrayList<>();

        User(String id, String userName, String displayName, String password) {
            this.id = id;
            this.userName = userName;
            this.displayName = displayName;
            this.password = password;
        }
    }

    private static final String[] AUTH_TYPES = {"password", "mobileCode", "pwdMobileCode", "otp", "emailCode", "idNumber", "pkiCert", "certMobileCode"};
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final long SESSION_SECONDS = 3600;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> contexts = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final Map<String, Long> sessionExpiry = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    /** The code last verified for a mobile and not yet taken by a service (verifiedCodeUser). */
    private final Map<String, String> verified = new ConcurrentHashMap<>();
    private final Map<String, String> pendingOtp = new ConcurrentHashMap<>();
    /** The tickets handed out, by the user they were handed to. */
    private final Map<String, User> tickets = new ConcurrentHashMap<>();
    /** The certificates that a certificate login's signer must be one of, or be issued by. */
    private final List<X509Certificate> trusted = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Mobiles whose last code was sent after their password was checked (password + SMS login). */
    private final java.util.Set<String> passwordChecked = ConcurrentHashMap.newKeySet();
    private final ECDomainParameters sm2;
    private final ECPrivateKeyParameters sm2Private;
    private final String sm2PublicHex;
    /** The algorithm the login types ask the client to send passwords in: SM2, SHA-256 or "" (plain). */
    private volatile String pwdAlgorithm = "SM2";
    private final java.util.concurrent.atomic.AtomicInteger deviceSerial = new java.util.concurrent.atomic.AtomicInteger();
    /** User ids are numbers, as the client's strategy check reads them. */
    private final java.util.concurrent.atomic.AtomicLong userSerial = new java.util.concurrent.atomic.AtomicLong(10000);
    /** Activations under way, by their session id: the step reached, the user and the new password. */
    private final Map<String, JsonObject> activations = new ConcurrentHashMap<>();
    private volatile JsonObject pwdPolicy = passwordPolicy(8, 20, "^(?=.*[A-Za-z])(?=.*\\d).+$", "8-20位，须含字母和数字");
    /**
     * The terminal policies the strategy center hands out (terminal_policy_sync_policy); a caller
     * may change the list. By default the device checks the client runs itself, each reported.
     */
    public final JsonArray policies = new JsonArray();

    /**
     * The flows (activation, self-registration) the identity center says are on
     * ({"activate"|"register":true,"enabled":...}); a caller may change the list. By default
     * activation is on.
     */
    public final JsonArray flowStatuses = new JsonArray();

    /** The device reports the strategy server was sent (v5/report/static), kept as they came. */
    public final JsonArray staticReports = new JsonArray();

    {
        String[][] checks = {{"mb_terminal_policy_risk_system_xtroot", "设备已Root"},
                {"mb_terminal_policy_risk_system_time_exception", "系统时间异常"},
                {"mb_terminal_policy_risk_system_spmm_not_open", "未开启锁屏密码"},
                {"mb_terminal_policy_risk_system_open_usb", "已打开USB调试"},
                {"mb_terminal_policy_risk_system_wifi_agent", "已设置WiFi代理"}};
        for (String[] c : checks) {
            policies.add(policy(c[0], c[1], "upload_log"));
        }
        JsonObject activation = new JsonObject();
        activation.addProperty("activate", true);
        activation.addProperty("enabled", true);
        flowStatuses.add(activation);
    }

    public SsoServer() throws IOException {
        this(0);
    }

    /** On the given port of 127.0.0.1 (0: any free one). */
    public SsoServer(int port) throws IOException {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        sm2 = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(sm2, random));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        sm2Private = (ECPrivateKeyParameters) pair.getPrivate();
        sm2PublicHex = Hex.toHexString(((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address to give the client's server setting, e.g. http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** By hand: {@code java stubs.sso.SsoServer --port 8089 --user alice:Secret#1:Alice:13800000001}. */
    public static void main(String[] args) throws IOException {
        int port = 8089;
        List<String[]> accounts = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--user".equals(args[i])) {
                accounts.add(args[i + 1].split(":"));
            }
        }
        SsoServer server = new SsoServer(port);
        for (String[] a : accounts) {
            server.addUser(a[0], a.length > 2 ? a[2] : a[0], a[1]).mobile = a.length > 3 ? a[3] : null;
        }
        System.out.println("sign-on server on " + server.url());
    }

    public User addUser(String userName, String displayName, String password) {
        User user = new User(String.valueOf(userSerial.incrementAndGet()), userName, displayName, password);
        users.put(userName, user);
        return user;
    }

    /** Trusts certificates for the certificate logins: a CA's, or a user's own. */
    public void trust(X509Certificate... certificates) {
        trusted.addAll(java.util.Arrays.asList(certificates));
    }

    public void setPasswordAlgorithm(String algorithm) {
        pwdAlgorithm = algorithm;
    }

    /** The rule new passwords must keep, as the platform serves it to the client. */
    public void setPasswordPolicy(int minLength, int maxLength, String regex, String tip) {
        pwdPolicy = passwordPolicy(minLength, maxLength, regex, tip);
    }

    /** A terminal policy of the strategy center, switched on, for the policies list. */
    public static JsonObject policy(String code, String name, String action) {
        JsonObject p = new JsonObject();
        p.addProperty("policyCode", code);
        p.addProperty("policyName", name);
        p.addProperty("codeType", "risk_system");
        p.addProperty("policyAction", action);
        p.addProperty("status", "enabled");
        return p;
    }

    /** The last code sent to a mobile number or mail address; null when none. */
    public String lastCode(String to) {
        return outbox.get(to);
    }

    /** The account a ticket was handed to, as a service that takes this server's tickets checks it; null when none. */
    public String ticketUser(String ticket) {
        User user = ticket == null ? null : tickets.get(ticket);
        return user == null ? null : user.userName;
    }

    /**
     * The account whose mobile a code was sent to and verified for here, as a service that takes
     * such a code in a password's place checks it; the check uses the code up. Null when none.
     */
    public String verifiedCodeUser(String mobile, String code) {
        User user = mobile == null || code == null || !verified.remove(mobile, code) ? null : findBy(u -> mobile.equals(u.mobile));
        return user == null ? null : user.userName;
    }

    @Override
    public void close() {
        http.stop(0);
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonElement body = readBody(ex);
            reply = route(path, q, body);
        } catch (RuntimeException e) {
            reply = fail("-1", String.valueOf(e));
        }
        int status = reply.has("status") ? reply.remove("status").getAsInt() : 200;
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, Map<String, String> q, JsonElement body) {
        JsonObject b = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (path) {
            case "/authn-api/v5/authn/init":
                return authInit();
            case "/authn-api/v5/authn/login":
            case "/authn-api/v5/authn/loginV2":
                return login(b);
            case "/authn-api/v5/authn/random":
                return random(q.get("authnContextId"));
            case "/authn-api/v5/authn/logout":
                sessions.remove(String.valueOf(q.get("sessionId")));
                return ok(true);
            case "/authn-api/v5/authn/renew": {
                User user = session(q.get("sessionId"));
                return user == null ? fail(SESSION_INVALID, "会话已失效") : ok(loginResult(q.get("sessionId"), user));
            }
            case "/authn-api/v5/authn/ticket":
            case "/authn-api/v5/authn/autoTicket":
                return ticket(q.get("sessionId"));
            case "/authn-api/v5/code/mobile":
            case "/authn-api/v5/pwd/forget/sms":
                return sendCode(q.get("mobile"), findBy(u -> q.get("mobile") != null && q.get("mobile").equals(u.mobile)));
            case "/authn-api/v5/code/email":
                return sendCode(q.get("email"), findBy(u -> q.get("email") != null && q.get("email").equals(u.email)));
            case "/authn-api/v5/code/mobile/verify":
                if (!codeMatches(q.get("mobile"), q.get("code"))) {
                    return fail(BAD_CREDENTIALS, "验证码错误");
                }
                verified.put(q.get("mobile"), q.get("code"));
                return ok(true);
            case "/authn-api/v5/code/pwdSms":
                return sendSmsByPwd(b.getAsJsonObject("data"));
            case "/authn-api/v5/pwd/forget/reset":
                return resetPassword(b.getAsJsonObject("data"));
            case "/authn-api/v5/otp/bind": {
                User user = byIdOrName(q.get("userName"));
                return ok(user != null && user.otpSecret != null);
            }
            case "/authn-api/v5/otp/key":
                return otpKey(q.get("userName"));
            case "/authn-api/v5/otp/verify":
                return otpVerify(q.get("userName"), q.get("code"), q.get("key"));
            case "/api/id-base/v5/user/pwd/change":
                return changePasswordSm4(b);
            case "/api/id-base/v5/user/pwd/changeV2":
                return changePassword(b);
            case "/api/id-base/v5/device/list": {
                User user = findBy(u -> u.id.equals(q.get("userId")) || u.userName.equals(q.get("userId")));
                return user == null ? fail(BAD_CREDENTIALS, "用户不存在") : ok(gson.toJsonTree(user.devices));
            }
            case "/api/id-base/v5/flow/status":
                return ok(flowStatuses);
            case "/api/id-base/v5/device/remove": {
                User user = findBy(u -> u.id.equals(q.get("userId")));
                boolean removed = user != null && user.devices.removeIf(d -> d.get("id").getAsString().equals(q.get("deviceId")));
                return removed ? ok(true) : fail(BAD_CREDENTIALS, "设备不存在");
            }
            case "/api/id-base/v5/activation/process":
                return activation(b);
            case "/api/id-base/v5/activation/sms":
                return sendCode(q.get("mobile"), findBy(u -> q.get("mobile") != null && q.get("mobile").equals(u.mobile)));
            case "/api/id-base/v5/activation/commit":
                return commitActivation(q.get("sessionId"));
            case "/api/id-base/v5/report/static":
                staticReports.addAll(body.getAsJsonArray());
                return ok(true);
            case "/api/id-base/v5/report/dynamic":
            case "/api/idaas-pc-pap/v5/log/upload":
                return ok(true);
            case "/api/platform/v5/pwd/policy":
                return ok(pwdPolicy);
            case "/api/idaas-pc-pap/v5/bizData":
                return bizData(q.get("bizKey"));
            case "/api/id-risk/v5/id-risk/riskWarn/user/list": {
                JsonObject page = new JsonObject();
                page.add("records", new JsonArray());
                return ok(page);
            }
            default: {
                JsonObject notFound = fail("404", "no such path: " + path);
                notFound.addProperty("status", 404);
                return notFound;
            }
        }
    }

    // ---- authentication ----

    private JsonObject authInit() {
        String contextId = UUID.randomUUID().toString();
        contexts.put(contextId, "");
        JsonObject result = new JsonObject();
        result.addProperty("authnContextId", contextId);
        result.addProperty("autoTicketKey", UUID.randomUUID().toString());
        JsonArray types = new JsonArray();
        JsonObject configs = new JsonObject();
        for (String type : AUTH_TYPES) {
            types.add(type);
            JsonObject config = new JsonObject();
            config.addProperty("name", type);
            config.addProperty("enabled", true);
            boolean password = type.equals("password") || type.equals("pwdMobileCode");
            config.addProperty("encrypt", password && !pwdAlgorithm.isEmpty());
            config.addProperty("algorithm", password ? pwdAlgorithm : "");
            config.addProperty("publicKey", sm2PublicHex);
            configs.add(type, config);
        }
        result.add("nextAuthTypes", types);
        result.add("nextAuthTypeConfigMap", configs);
        return ok(result);
    }

    private JsonObject random(String contextId) {
        if (contextId == null || !contexts.containsKey(contextId)) {
            return fail(CONTEXT_INVALID, "上下文无效");
        }
        String value = Hex.toHexString(bytes(16));
        contexts.put(contextId, value);
        return ok(value);
    }

    private JsonObject login(JsonObject b) {
        String contextId = str(b, "authnContextId");
        if (contextId == null || !contexts.containsKey(contextId)) {
            return fail(CONTEXT_INVALID, "上下文无效");
        }
        String type = str(b, "authnType");
        User user = null;
        if ("password".equals(type)) {
            JsonObject p = b.getAsJsonObject("pwd");
            User candidate = users.get(String.valueOf(str(p, "userName")));
            if (candidate != null && passwordMatches(candidate, str(p, "passWord"), str(p, "pwdEncrypt"))) {
                user = candidate;
            }
        } else if ("mobileCode".equals(type) || "pwdMobileCode".equals(type)) {
            JsonObject p = b.getAsJsonObject(type);
            String mobile = str(p, "mobile");
            boolean passwordFirst = passwordChecked.remove(String.valueOf(mobile));
            if (("mobileCode".equals(type) || passwordFirst) && codeMatches(mobile, str(p, "code"))) {
                user = findBy(u -> mobile.equals(u.mobile));
            }
        } else if ("emailCode".equals(type)) {
            JsonObject p = b.getAsJsonObject(type);
            String email = str(p, "email");
            if (codeMatches(email, str(p, "code"))) {
                user = findBy(u -> email.equals(u.email));
            }
        } else if ("idNumber".equals(type)) {
            JsonObject p = b.getAsJsonObject(type);
            User candidate = users.get(String.valueOf(str(p, "userName")));
            if (candidate != null && candidate.idNumber != null && candidate.idNumber.equalsIgnoreCase(str(p, "number"))) {
                user = candidate;
            }
        } else if ("otp".equals(type)) {
            JsonObject p = b.getAsJsonObject(type);
            User candidate = users.get(String.valueOf(str(p, "userName")));
            if (candidate != null && candidate.otpSecret != null && totpMatches(candidate.otpSecret, str(p, "otpToken"))) {
                user = candidate;
            }
        } else if ("pkiCert".equals(type) || "certMobileCode".equals(type)) {
            User candidate = signer(str(b.getAsJsonObject(type), "signData"), contexts.get(contextId));
            String mobile = str(b, "mobile");
            if (candidate != null && ("pkiCert".equals(type)
                    || mobile != null && mobile.equals(candidate.mobile) && codeMatches(mobile, str(b, "code")))) {
                user = candidate;
            }
        } else {
            return fail("SSO_AUTHN_TYPE_UNSUPPORTED", "不支持的认证方式: " + type);
        }
        if (user == null) {
            return fail(BAD_CREDENTIALS, "用户名或凭据错误");
        }
        contexts.remove(contextId);
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, user);
        sessionExpiry.put(sessionId, System.currentTimeMillis() + SESSION_SECONDS * 1000);
        JsonObject device = new JsonObject();
        device.addProperty("id", String.valueOf(deviceSerial.incrementAndGet()));
        device.addProperty("deviceId", str(b, "deviceInfo"));
        device.addProperty("deviceName", "Android");
        device.addProperty("deviceType", "mobile");
        device.addProperty("lastLoginTime", System.currentTimeMillis());
        user.devices.removeIf(d -> d.get("deviceId").toString().equals(device.get("deviceId").toString()));
        user.devices.add(device);
        return ok(loginResult(sessionId, user));
    }

    private JsonObject loginResult(String sessionId, User user) {
        JsonObject result = new JsonObject();
        result.addProperty("loginSuccess", true);
        result.addProperty("sessionId", sessionId);
        result.addProperty("expireIn", SESSION_SECONDS);
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("displayName", user.displayName);
        result.add("userInfo", info);
        result.add("nextAuthTypes", new JsonArray());
        return result;
    }

    private JsonObject ticket(String sessionId) {
        User user = session(sessionId);
        if (user == null) {
            return fail(SESSION_INVALID, "会话已失效");
        }
        JsonObject ticket = new JsonObject();
        String value = "ST-" + Hex.toHexString(bytes(12));
        tickets.put(value, user);
        ticket.addProperty("ticket", value);
        ticket.addProperty("expireIn", 300);
        return ok(ticket);
    }

    private User session(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        Long expiry = sessionExpiry.get(sessionId);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            sessions.remove(sessionId);
            return null;
        }
        return sessions.get(sessionId);
    }

    /**
     * The account that signed the random: signData is a PKCS#7 signed message (Base64) of the
     * random with its signer's certificate, which a trusted certificate issued (or is); its CN
     * names the account. Null otherwise.
     */
    private User signer(String signData, String random) {
        try {
            CMSSignedData cms = new CMSSignedData(java.util.Base64.getDecoder().decode(signData));
            if (random == null || random.isEmpty() || !random.equals(new String((byte[]) cms.getSignedContent().getContent(), StandardCharsets.UTF_8))) {
                return null;
            }
            SignerInformation info = cms.getSignerInfos().getSigners().iterator().next();
            X509CertificateHolder cert = (X509CertificateHolder) cms.getCertificates().getMatches(info.getSID()).iterator().next();
            if (!cert.isValidOn(new java.util.Date()) || !info.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(cert))) {
                return null;
            }
            for (X509Certificate trust : trusted) {
                if (cert.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC).build(trust))) {
                    return users.get(IETFUtils.valueToString(cert.getSubject().getRDNs(BCStyle.CN)[0].getFirst().getValue()));
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    // ---- passwords and codes ----

    /** The password as the client sent it, in the form pwdEncrypt names, against the stored one. */
    private boolean passwordMatches(User user, String sent, String pwdEncrypt) {
        if (sent == null) {
            return false;
        }
        if ("SM2".equals(pwdEncrypt)) {
            try {
                SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C2C3);
                engine.init(false, sm2Private);
                byte[] in = Hex.decode(sent);
                return user.password.equals(new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8));
            } catch (Exception e) {
                return false;
            }
        }
        if ("SHA-256".equals(pwdEncrypt)) {
            return sha256Hex(user.password).equals(sent);
        }
        return user.password.equals(sent);
    }

    private JsonObject sendCode(String to, User user) {
        if (to == null || to.isEmpty() || user == null) {
            return fail(BAD_CREDENTIALS, "账号不存在");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        outbox.put(to, code);
        passwordChecked.remove(to);
        return ok(true);
    }

    /** A code matches once; it is used up by a match. */
    private boolean codeMatches(String to, String code) {
        return to != null && code != null && outbox.remove(to, code);
    }

    private JsonObject sendSmsByPwd(JsonObject data) {
        String mobile = str(data, "mobile");
        User user = findBy(u -> mobile != null && (mobile.equals(u.mobile) || mobile.equals(u.userName)));
        if (user == null || !passwordMatches(user, str(data, "pwdCode"), str(data, "pwdEncrypt"))) {
            return fail(BAD_CREDENTIALS, "用户名或密码错误");
        }
        JsonObject sent = sendCode(user.mobile, user);
        passwordChecked.add(user.mobile);
        return sent;
    }

    private JsonObject resetPassword(JsonObject data) {
        String mobile = str(data, "mobile");
        User user = findBy(u -> mobile != null && mobile.equals(u.mobile));
        if (user == null || !codeMatches(mobile, str(data, "verifyCode"))) {
            return fail(BAD_CREDENTIALS, "验证码错误");
        }
        String plain = plainPassword(str(data, "newPwd"), str(data, "pwdEncrypt"));
        if (plain == null) {
            return fail("SSO_PWD_FORM", "口令须以可还原的形式发送");
        }
        return setPassword(user, plain);
    }

    private JsonObject changePassword(JsonObject b) {
        User user = session(str(b, "sessionId"));
        if (user == null) {
            return fail(SESSION_INVALID, "会话已失效");
        }
        if (!passwordMatches(user, str(b, "oldPwd"), str(b, "pwdEncrypt"))) {
            return fail(BAD_CREDENTIALS, "原密码错误");
        }
        String plain = plainPassword(str(b, "newPwd"), str(b, "pwdEncrypt"));
        if (plain == null) {
            return fail("SSO_PWD_FORM", "口令须以可还原的形式发送");
        }
        return setPassword(user, plain);
    }

    /** The older change: both passwords in the identity center's SM4 form under the user's id. */
    private JsonObject changePasswordSm4(JsonObject b) {
        String userId = str(b, "userId");
        User user = findBy(u -> u.id.equals(userId));
        if (user == null || !user.password.equals(sm4Decrypt(userId, str(b, "oldPwd"), false))) {
            return fail(BAD_CREDENTIALS, "原密码错误");
        }
        String plain = sm4Decrypt(userId, str(b, "newPwd"), false);
        if (plain == null) {
            return fail("SSO_PWD_FORM", "口令格式错误");
        }
        return setPassword(user, plain);
    }

    /** A new password, when it keeps the policy. */
    private JsonObject setPassword(User user, String plain) {
        String error = policyError(plain);
        if (error != null) {
            return fail("SSO_PWD_POLICY", error);
        }
        user.password = plain;
        return ok(true);
    }

    private String policyError(String plain) {
        JsonObject p = pwdPolicy;
        boolean kept = plain.length() >= p.get("secretMinimumLength").getAsInt() && plain.length() <= p.get("secretMaximumLength").getAsInt()
                && plain.matches(p.get("pwdRegex").getAsString());
        return kept ? null : p.get("pwdRuleTip").getAsString();
    }

    private static JsonObject passwordPolicy(int minLength, int maxLength, String regex, String tip) {
        JsonObject policy = new JsonObject();
        policy.addProperty("secretMinimumLength", minLength);
        policy.addProperty("secretMaximumLength", maxLength);
        policy.addProperty("pwdRegex", regex);
        policy.addProperty("pwdRuleTip", tip);
        return policy;
    }

    // ---- activation: account and initial password, SMS code (when the user has a mobile), new password, commit ----

    private JsonObject activation(JsonObject b) {
        if (b.has("isInitConfig") && b.get("isInitConfig").getAsBoolean()) {
            String sessionId = UUID.randomUUID().toString();
            JsonObject flow = new JsonObject();
            flow.addProperty("step", "account");
            activations.put(sessionId, flow);
            return ok(nextStep(sessionId, flow));
        }
        String sessionId = str(b, "sessionId");
        JsonObject flow = sessionId == null ? null : activations.get(sessionId);
        if (flow == null) {
            return fail(SESSION_INVALID, "激活会话已失效");
        }
        String step = str(flow, "step");
        if (b.has("skipFlag") && b.get("skipFlag").getAsBoolean() || !step.equals(str(b, "processType"))) {
            return fail("SSO_ACTIVATION_STEP", "请完成当前步骤: " + step);
        }
        User user = users.get(String.valueOf(str(flow, "userName")));
        if ("account".equals(step)) {
            user = users.get(String.valueOf(str(b, "account")));
            if (user == null || !user.password.equals(sm4Decrypt(user.userName, str(b, "password"), true))) {
                return fail(BAD_CREDENTIALS, "账号或初始密码错误");
            }
            flow.addProperty("userName", user.userName);
            flow.addProperty("step", user.mobile != null ? "sms" : "password");
        } else if ("sms".equals(step)) {
            if (!user.mobile.equals(str(b, "mobile")) || !codeMatches(user.mobile, str(b, "smsCode"))) {
                return fail(BAD_CREDENTIALS, "验证码错误");
            }
            flow.addProperty("step", "password");
        } else {
            String plain = sm4Decrypt(user.id, str(b, "password"), true);
            if (plain == null || !plain.equals(sm4Decrypt(user.id, str(b, "confirmPassword"), true))) {
                return fail("SSO_PWD_FORM", "两次密码不一致");
            }
            String error = policyError(plain);
            if (error != null) {
                return fail("SSO_PWD_POLICY", error);
            }
            flow.addProperty("newPassword", plain);
            flow.addProperty("step", "commit");
        }
        return ok(nextStep(sessionId, flow));
    }

    private JsonObject nextStep(String sessionId, JsonObject flow) {
        JsonObject next = new JsonObject();
        next.addProperty("sessionId", sessionId);
        next.addProperty("encryptType", "SM4");
        boolean last = "commit".equals(str(flow, "step"));
        next.addProperty("isLastNode", last);
        if (!last) {
            next.addProperty("nextLabel", str(flow, "step"));
        }
        User user = users.get(String.valueOf(str(flow, "userName")));
        if (user != null) {
            next.addProperty("userId", user.id);
        }
        return next;
    }

    private JsonObject commitActivation(String sessionId) {
        JsonObject flow = sessionId == null ? null : activations.get(sessionId);
        if (flow == null || !"commit".equals(str(flow, "step"))) {
            return fail(SESSION_INVALID, "激活会话已失效");
        }
        activations.remove(sessionId);
        users.get(str(flow, "userName")).password = str(flow, "newPassword");
        return ok(true);
    }

    /**
     * SM4 (ECB, PKCS7) from hex, under the first 16 bytes of the SM3 (activation) or SHA-256
     * (identity center) digest of the id; null when it does not decrypt.
     */
    private static String sm4Decrypt(String id, String hex, boolean sm3) {
        try {
            byte[] key = new byte[16];
            byte[] idBytes = id.getBytes(StandardCharsets.UTF_8);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(idBytes);
            if (sm3) {
                org.bouncycastle.crypto.digests.SM3Digest d = new org.bouncycastle.crypto.digests.SM3Digest();
                d.update(idBytes, 0, idBytes.length);
                d.doFinal(digest, 0);
            }
            System.arraycopy(digest, 0, key, 0, 16);
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
            cipher.init(false, new KeyParameter(key));
            byte[] in = Hex.decode(hex);
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return new String(out, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A new password back in plain text (SM2 or plain); null for a hash. */
    private String plainPassword(String sent, String pwdEncrypt) {
        if ("SM2".equals(pwdEncrypt)) {
            try {
                SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C2C3);
                engine.init(false, sm2Private);
                byte[] in = Hex.decode(sent);
                return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return null;
            }
        }
        return "SHA-256".equals(pwdEncrypt) || "SHA-1".equals(pwdEncrypt) ? null : sent;
    }

    // ---- one-time passwords (RFC 6238: HMAC-SHA1, 30 s, 6 digits) ----

    private JsonObject otpKey(String userName) {
        User user = byIdOrName(userName);
        if (user == null) {
            return fail(BAD_CREDENTIALS, "用户不存在");
        }
        String secret = base32(bytes(20));
        pendingOtp.put(user.userName, secret);
        JsonObject key = new JsonObject();
        key.addProperty("userName", user.userName);
        key.addProperty("otpSecret", secret);
        key.addProperty("otpQrImage", "otpauth://totp/" + user.userName + "?secret=" + secret);
        return ok(key);
    }

    /** Binds the pending key when the code matches it; checks a bound key otherwise. */
    private JsonObject otpVerify(String userName, String code, String key) {
        User user = byIdOrName(userName);
        if (user == null) {
            return fail(BAD_CREDENTIALS, "用户不存在");
        }
        String pending = pendingOtp.get(user.userName);
        String secret = pending != null ? pending : user.otpSecret;
        if (secret == null || !totpMatches(secret, code)) {
            return fail(BAD_CREDENTIALS, "动态口令错误");
        }
        if (pending != null) {
            user.otpSecret = pending;
            pendingOtp.remove(user.userName);
        }
        return ok(true);
    }

    private boolean totpMatches(String secret, String code) {
        long step = System.currentTimeMillis() / 30_000;
        for (long s = step - 1; s <= step + 1; s++) {
            if (totp(secret, s).equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** The 6-digit code of a Base32 secret for a 30-second step (what an authenticator app shows). */
    public static String totp(String base32Secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(base32Secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static String base32(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte d : data) {
            buffer = (buffer << 8) | (d & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(B32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            sb.append(B32.charAt((buffer << (5 - bits)) & 31));
        }
        return sb.toString();
    }

    private static byte[] unbase32(String text) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            buffer = (buffer << 5) | B32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    // ---- strategy center ----

    private JsonObject bizData(String bizKey) {
        if ("terminal_policy_sync_time".equals(bizKey)) {
            JsonObject time = new JsonObject();
            java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
            gmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            time.addProperty("gmtTime", gmt.format(new java.util.Date()));
            time.addProperty("currentTimeZoneTimeStamp", String.valueOf(System.currentTimeMillis()));
            return ok(time);
        }
        return "terminal_policy_sync_policy".equals(bizKey) ? ok(policies) : ok(new JsonArray());
    }

    // ---- helpers ----

    /** The OTP calls name the user by account or by id. */
    private User byIdOrName(String who) {
        return findBy(u -> u.userName.equals(who) || u.id.equals(who));
    }

    private User findBy(java.util.function.Predicate<User> test) {
        for (User user : users.values()) {
            if (test.test(user)) {
                return user;
            }
        }
        return null;
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String sha256Hex(String text) {
        try {
            return Hex.toHexString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private JsonObject ok(Object result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        return reply;
    }

    private static JsonObject fail(String code, String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("error", error);
        return reply;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonElement readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
