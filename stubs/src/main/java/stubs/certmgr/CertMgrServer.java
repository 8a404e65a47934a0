/*
 * Stand-in for the SMF certificate service that the SDK's certificate manager
 * (com.zentafen.smf.api.SmfApi) talks to. A plain in-memory server on 127.0.0.1: it knows the users
 * added with addUser, "sends" SMS codes to their phones (lastSmsCode), opens a session (token) on
 * INIT_AUTH with a password, SMS code or a sign-on ticket in the password's place (trustTickets: the
 * ticket's account, whoever is named) or, once, a code that the sign-on server sent to the named
 * mobile and verified (trustVerifiedCodes: that mobile's account), and issues, extends, revokes and lists
 * each user's certificates. Issuing makes a key and its certificate (CN = the account, serial =
 * the certificate's id) signed by the service's own CA (caCertificate()), answered as a PKCS#12
 * file (p12, Base64) protected by the PIN. A certificate keeps the PIN it was issued with (the
 * client sends it as pin, or in the authorization code); extending or revoking checks it,
 * UNLOCK_CERT sets a new one. Revoking by id acts on the certificates named (cids). A command
 * with an empty account runs in the session. Other commands are refused. Codes
 * are the SMF client's: 0 success, 0x0B000001 not logged in, 0x0B000002 wrong user or password,
 * 0x0B000004 no such certificate, 0x0B000005 wrong PIN; -1 an unknown command.
 */
package stubs.certmgr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.security.auth.x500.X500Principal;

public final class CertMgrServer implements AutoCloseable {

    public static final int OK = 0;
    public static final int NOT_LOGGED_IN = 0x0B000001;
    public static final int BAD_USER_OR_PASSWORD = 0x0B000002;
    public static final int NO_CERT = 0x0B000004;
    public static final int PIN_ERROR = 0x0B000005;

    /** One certificate of a user. */
    public static final class Cert {
        public final String cid;
        public String status = "VALID";
        public int validDays = 365;
        String pin;

        Cert(String cid) {
            this.cid = cid;
        }
    }

    private final HttpServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<Cert>> certs = new ConcurrentHashMap<>();
    private final AtomicInteger serial = new AtomicInteger(1000);
    /** The account that a sign-on ticket, handed in place of a password, was issued to (null: none). */
    private volatile java.util.function.Function<String, String> ticketAccounts = ticket -> null;
    /** The account of the mobile that the sign-on server sent and verified a code for, using it up (null: none). */
    private volatile java.util.function.BiFunction<String, String, String> codeAccounts = (mobile, code) -> null;
    private final KeyPair caKeys;
    private final X509Certificate ca;

    public CertMgrServer() throws IOException {
        try {
            caKeys = KeyPairGenerator.getInstance("EC").generateKeyPair();
            ca = certificate("CN=certificate service CA", BigInteger.ONE, caKeys);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/certmgr", this::handle);
        server.start();
    }

    /** The URL to hand the client as its certificate server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The CA that signs the certificates issued here, for a party that trusts them. */
    public X509Certificate caCertificate() {
        return ca;
    }

    public CertMgrServer addUser(String account, String password) {
        passwords.put(account, password);
        return this;
    }

    /** A user who can also log in with a code sent to the phone number (named in place of the account). */
    public CertMgrServer addUser(String account, String password, String phone) {
        phones.put(phone, account);
        return addUser(account, password);
    }

    /** Takes the sign-on server's tickets in place of a password: accountOf names the account a ticket was issued to, or null. */
    public CertMgrServer trustTickets(java.util.function.Function<String, String> accountOf) {
        ticketAccounts = accountOf;
        return this;
    }

    /**
     * Takes, once each, codes that the sign-on server sent and verified in place of a password:
     * accountOf(mobile named, code) names the account, or null.
     */
    public CertMgrServer trustVerifiedCodes(java.util.function.BiFunction<String, String, String> accountOf) {
        codeAccounts = accountOf;
        return this;
    }

    /** The code last "sent" to the phone and not used yet. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phones.getOrDefault(phone, phone));
    }

    public List<Cert> certsOf(String account) {
        return certs.getOrDefault(account, new ArrayList<>());
    }

    /** Ends every session, as the service does when its tokens expire. */
    public void expireSessions() {
        sessions.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject req = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            answer = answer(req);
        } catch (RuntimeException e) {
            answer = reply(-1, "bad request");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(JsonObject req) {
        String cmd = str(req, "cmd");
        String named = str(req, "account");
        if (named != null && !named.isEmpty()) {
            // A command that carries the user's credentials: a password, or (authType SM) a code
            // sent to the phone. INIT_AUTH without them asks for a code: SM sends one to the phone,
            // otherwise a picture code comes back. A sign-on ticket, or a code that the sign-on server
            // sent and verified, stands in the password's place for its account.
            String password = str(req, "password");
            String trustedAccount = password == null ? null : ticketAccounts.apply(password);
            if (trustedAccount == null && password != null) {
                trustedAccount = codeAccounts.apply(named, password);
            }
            String account = trustedAccount != null ? trustedAccount : phones.getOrDefault(named, named);
            boolean sms = "SM".equals(str(req, "authType"));
            if ("INIT_AUTH".equals(cmd) && password == null && passwords.containsKey(account)) {
                String code = String.format("%06d", random.nextInt(1_000_000));
                if (sms) {
                    smsCodes.put(account, code);
                    return reply(OK, "短信已发送");
                }
                return withData(reply(OK, "成功"), new com.google.gson.JsonPrimitive(code));
            }
            String expected = sms ? smsCodes.remove(account) : passwords.get(account);
            if (trustedAccount == null && (password == null || !password.equals(expected))) {
                return reply(BAD_USER_OR_PASSWORD, "用户名或口令错误");
            }
            if ("INIT_AUTH".equals(cmd)) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, account);
                JsonObject ok = reply(OK, "成功");
                ok.addProperty("token", token);
                return ok;
            }
            return certCommand(cmd, account, req);
        }
        String token = str(req, "token");
        String user = token == null ? null : sessions.get(token);
        if (user == null) {
            return reply(NOT_LOGGED_IN, "用户未登录");
        }
        return certCommand(cmd, user, req);
    }

    private JsonObject certCommand(String cmd, String account, JsonObject req) {
        List<Cert> list = certs.computeIfAbsent(account, a -> new ArrayList<>());
        Cert current = null;
        for (Cert c : list) {
            if ("VALID".equals(c.status)) current = c;
        }
        String pin = str(req, "pin") != null && !str(req, "pin").isEmpty() ? str(req, "pin") : str(req, "authCode");
        pin = pin == null || pin.isEmpty() ? null : pin;
        switch (String.valueOf(cmd)) {
            case "ENROLL_CERT": {
                Cert cert = new Cert(String.valueOf(serial.incrementAndGet()));
                cert.pin = pin;
                list.add(cert);
                JsonObject issued = toJson(cert);
                issued.addProperty("p12", issue(account, cert, pin == null ? "" : pin));
                return withData(reply(OK, "成功"), issued);
            }
            case "QUERY_ALL_ENDPOINT": {
                JsonArray all = new JsonArray();
                for (Cert c : list) {
                    all.add(toJson(c));
                }
                JsonObject listed = new JsonObject();
                listed.add("certs", all);
                return withData(reply(OK, "成功"), listed);
            }
            case "REVOKE_CERT_BY_CID": {
                JsonArray named = req.has("cids") ? req.getAsJsonArray("cids") : new JsonArray();
                List<Cert> revoked = new ArrayList<>();
                for (JsonElement cid : named) {
                    Cert cert = list.stream().filter(c -> c.cid.equals(cid.getAsString())).findFirst().orElse(null);
                    if (cert == null) {
                        return reply(NO_CERT, "证书不存在: " + cid.getAsString());
                    }
                    revoked.add(cert);
                }
                if (revoked.isEmpty()) {
                    return reply(NO_CERT, "证书不存在");
                }
                JsonArray all = new JsonArray();
                for (Cert c : revoked) {
                    c.status = "REVOKED";
                    all.add(toJson(c));
                }
                return withData(reply(OK, "成功"), all);
            }
            case "DELAY_CERT":
            case "REVOKE_CERT":
            case "UNLOCK_CERT": {
                if (current == null) {
                    return reply(NO_CERT, "证书不存在");
                }
                if (cmd.equals("UNLOCK_CERT")) {
                    if (pin == null) {
                        return reply(PIN_ERROR, "新 PIN 码为空");
                    }
                    current.pin = pin;
                } else if (current.pin != null && !current.pin.equals(pin)) {
                    return reply(PIN_ERROR, "PIN 码错误");
                } else if (cmd.equals("DELAY_CERT")) {
                    current.validDays += 365;
                } else {
                    current.status = "REVOKED";
                }
                return withData(reply(OK, "成功"), toJson(current));
            }
            default:
                return reply(-1, "不支持的命令: " + cmd);
        }
    }

    /** A new key and its certificate for the account, signed by the CA, as a PKCS#12 file (Base64) with the PIN as its password. */
    private String issue(String account, Cert cert, String pin) {
        try {
            KeyPair keys = KeyPairGenerator.getInstance("EC").generateKeyPair();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry(cert.cid, keys.getPrivate(), pin.toCharArray(),
                    new X509Certificate[]{certificate("CN=" + account, new BigInteger(cert.cid), keys), ca});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            store.store(out, pin.toCharArray());
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A certificate of the subject's public key for a year from now, signed by the CA (by itself while there is none). */
    private X509Certificate certificate(String subject, BigInteger serialNumber, KeyPair keys) throws GeneralSecurityException {
        try {
            X500Principal issuer = ca == null ? new X500Principal(subject) : ca.getSubjectX500Principal();
            return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(issuer, serialNumber,
                    new Date(), new Date(System.currentTimeMillis() + 365L * 86_400_000L), new X500Principal(subject), keys.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withECDSA").build(ca == null ? keys.getPrivate() : caKeys.getPrivate())));
        } catch (org.bouncycastle.operator.OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
    }

    private static JsonObject toJson(Cert c) {
        JsonObject o = new JsonObject();
        o.addProperty("cid", c.cid);
        o.addProperty("sn", c.cid);
        o.addProperty("status", c.status);
        o.addProperty("validDays", c.validDays);
        return o;
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject withData(JsonObject o, JsonElement data) {
        o.add("data", data);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
