/*
 * Stand-in for the VPN gateway (NSAG/PPS service) that the SDK's gateway client
 * (torrirex.NsagServiceRouter, app.sdk.PPSManager) talks to. A plain in-memory HTTPS server on
 * 127.0.0.1 with a self-signed certificate made at start (certificate()), answering the paths under
 * nsag/ that the VPN start calls: the public Android policy (its node list, SSO address and tunnel
 * MTU) and, for a caller logged in to the gateway (its session cookie), the user's own VPN address
 * (one per user, from the network behind node "n1"), the user's resource policy (one l3_vpn
 * resource and DNS servers), the VPN ticket of a node and the user's info (portal/user); others get
 * 401. Answers are the gateway's envelope {id, apiVersion, data}. It counts the requests of each
 * path (hits()).
 * Its sign-on server (the policy's ssoUrl, the same host) does CAS over REST for the users added
 * with addUser: POST v1/tickets with username and password gives a ticket-granting ticket, POST
 * v1/tickets/{tgt} a service ticket, GET v1/tickets/{tgt}/status the TGT's status, DELETE
 * v1/tickets/{tgt} ends it and the gateway sessions opened with its tickets; the gateway's
 * nsag/login?ticket= takes a service ticket once and opens a session (cookie NSAG_SESSION); POST
 * v1/tickets/tgtId/changePassword (JSON name, oldPassword, newPassword, confirmPassword) changes a
 * user's password when the old one is right.
 * Its QR sign-on (qrCode()): POST nsag/v1/sso/svs/qr/scan/{id} tells the app to sign in to and a random;
 * POST nsag/v1/sso/svs/qr/confirm/{id} takes the Base64 PKCS#7 signature of that random (data and
 * signer's certificate attached), checks it and answers "ok"; qrSigner(code) names who signed.
 */
package stubs.nsag;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class NsagGateway implements AutoCloseable {

    private final HttpsServer server;
    private final X509Certificate certificate;
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> grantingTickets = new ConcurrentHashMap<>();
    /** Service ticket to the TGT it was granted from. */
    private final Map<String, String> serviceTickets = new ConcurrentHashMap<>();
    /** Gateway session (cookie) to the TGT its login ticket came from. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> sessionUsers = new ConcurrentHashMap<>();
    private final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
    private final Map<String, String> vpnIps = new ConcurrentHashMap<>();
    private final Map<String, String> qrRandoms = new ConcurrentHashMap<>();
    private final Map<String, String> qrSigners = new ConcurrentHashMap<>();
    private final AtomicInteger serial = new AtomicInteger(1);

    /** The network behind node "n1", from which each user's tunnel gets an address. */
    public String network = "10.8.0.0/24";
    public String tunMtu = "1380";
    public String[] dns = {"10.8.0.53"};

    public NsagGateway() throws Exception {
        // Keys, certificate, key store and TLS all from Bouncy Castle, whatever providers come first.
        BouncyCastleProvider bc = new BouncyCastleProvider();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", bc);
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        certificate = new JcaX509CertificateConverter().setProvider(bc).getCertificate(
                new JcaX509v3CertificateBuilder(new X500Name("CN=127.0.0.1"), BigInteger.valueOf(System.nanoTime()),
                        new Date(System.currentTimeMillis() - 60_000L), new Date(System.currentTimeMillis() + 86_400_000L),
                        new X500Name("CN=127.0.0.1"), keys.getPublic())
                        .addExtension(Extension.subjectAlternativeName, false,
                                new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")))
                        .build(new JcaContentSignerBuilder("SHA256withRSA").setProvider(bc).build(keys.getPrivate())));
        KeyStore store = KeyStore.getInstance("PKCS12", bc);
        store.load(null, null);
        store.setKeyEntry("gateway", keys.getPrivate(), "gateway".toCharArray(), new X509Certificate[]{certificate});
        // Bouncy Castle's TLS on both ends, as the client's TLS context is.
        BouncyCastleJsseProvider bcjsse = new BouncyCastleJsseProvider(bc);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX", bcjsse);
        kmf.init(store, "gateway".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", bcjsse);
        tls.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The gateway's host setting for the client (the client adds https:// and nsag/). */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The certificate the client must trust (its custom chain setting). */
    public X509Certificate certificate() {
        return certificate;
    }

    public NsagGateway addUser(String user, String password) {
        passwords.put(user, password);
        return this;
    }

    /** The users whose service ticket the gateway's login took. */
    public Set<String> loggedInUsers() {
        return loggedIn;
    }

    /** The tunnel address the gateway gave a user, or null. */
    public String vpnIpOf(String user) {
        return vpnIps.get(user);
    }

    /** A user's own address, handed out in turn from the network's .2 on. */
    private synchronized String vpnIpFor(String user) {
        if (!vpnIps.containsKey(user)) {
            vpnIps.put(user, network.substring(0, network.lastIndexOf('.') + 1) + (vpnIps.size() + 2));
        }
        return vpnIps.get(user);
    }

    /** Ends a TGT as the server does when it times out. */
    public void expire(String tgt) {
        grantingTickets.remove(tgt);
    }

    /** A new QR sign-on code, as the web page to sign in to shows it. */
    public String qrCode() {
        String id = String.valueOf(serial.incrementAndGet());
        qrRandoms.put(id, "random-" + System.nanoTime());
        return "https://" + host() + "/nsag/v1/sso/svs/qr/scan/" + id;
    }

    /** The subject of the certificate whose signature confirmed the QR code, or null. */
    public String qrSigner(String qrCode) {
        return qrSigners.get(qrCode.substring(qrCode.lastIndexOf('/') + 1));
    }

    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        if (path.startsWith("/nsag/v1/sso/svs/qr/")) {
            qr(exchange, path);
            return;
        }
        if (path.startsWith("/v1/tickets") || path.equals("/nsag/login")) {
            signOn(exchange, path);
            return;
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String user = cookie == null ? null : sessionUsers.get(cookie.replaceAll(".*NSAG_SESSION=([^;]*).*", "$1"));
        JsonElement data = answer(path, user);
        int status = data == null ? 404 : data.isJsonNull() ? 401 : 200;
        JsonObject envelope = new JsonObject();
        envelope.addProperty("id", "1");
        envelope.addProperty("apiVersion", "1.0");
        if (status == 200) envelope.add("data", data);
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void signOn(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = path.endsWith("/changePassword") ? Map.of() : form(raw);
        String[] parts = path.split("/");
        int status = 200;
        String body = "";
        if (path.equals("/v1/tickets/tgtId/changePassword")) {
            JsonObject change = com.google.gson.JsonParser.parseString(raw).getAsJsonObject();
            String user = change.get("name").getAsString();
            String newPassword = change.get("newPassword").getAsString();
            if (!change.get("oldPassword").getAsString().equals(passwords.get(user))
                    || !newPassword.equals(change.get("confirmPassword").getAsString())) {
                status = 400;
            } else {
                passwords.put(user, newPassword);
            }
        } else if (path.equals("/nsag/login")) {
            String query = exchange.getRequestURI().getQuery();
            String tgt = serviceTickets.remove(form(query == null ? "" : query).getOrDefault("ticket", ""));
            String user = tgt == null ? null : grantingTickets.get(tgt);
            if (user == null) {
                status = 401;
            } else {
                String session = "S-" + serial.incrementAndGet();
                sessions.put(session, tgt);
                sessionUsers.put(session, user);
                loggedIn.add(user);
                exchange.getResponseHeaders().add("Set-Cookie", "NSAG_SESSION=" + session + "; Path=/; Secure; HttpOnly");
            }
        } else if (path.equals("/v1/tickets") && method.equals("POST")) {
            String user = form.get("username");
            if (user == null || !String.valueOf(form.get("password")).equals(passwords.get(user))) {
                status = 401;
            } else {
                body = "TGT-" + serial.incrementAndGet();
                grantingTickets.put(body, user);
                status = 201;
            }
        } else if (parts.length == 4) {
            String tgt = parts[3];
            String user = grantingTickets.get(tgt);
            if (method.equals("DELETE")) {
                grantingTickets.remove(tgt);
                // single log-out: the gateway sessions that this TGT's tickets opened end too
                sessions.entrySet().removeIf(e -> e.getValue().equals(tgt) && sessionUsers.remove(e.getKey()) != null);
                loggedIn.retainAll(sessionUsers.values());
                body = tgt;
            } else if (user == null) {
                status = 404;
            } else {
                body = "ST-" + serial.incrementAndGet();
                serviceTickets.put(body, tgt);
            }
        } else if (parts.length == 5 && parts[4].equals("status")) {
            JsonObject tgtStatus = new JsonObject();
            tgtStatus.addProperty("expired", !grantingTickets.containsKey(parts[3]));
            tgtStatus.addProperty("failedNum", 0);
            tgtStatus.addProperty("idleExpire", 7200);
            tgtStatus.addProperty("liveExpire", 28800);
            tgtStatus.addProperty("nextCheck", 600);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("id", "1");
            envelope.addProperty("apiVersion", "1.0");
            envelope.add("data", tgtStatus);
            body = envelope.toString();
        } else {
            status = 404;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void qr(HttpExchange exchange, String path) throws IOException {
        String id = path.substring(path.lastIndexOf('/') + 1);
        String random = qrRandoms.get(id);
        JsonObject entity = new JsonObject();
        entity.addProperty("traceId", "trace-" + id);
        entity.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        if (random == null) {
            entity.addProperty("code", "20001");
            entity.addProperty("error", "二维码错误或已过期");
        } else if (path.contains("/qr/scan/")) {
            JsonObject info = new JsonObject();
            info.addProperty("appName", "OA");
            info.addProperty("random", random);
            info.addProperty("nextStepUrl", "https://" + host() + "/nsag/v1/sso/svs/qr/confirm/" + id);
            entity.addProperty("code", "10001");
            entity.add("result", info);
        } else {
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String signer = signerOf(com.google.gson.JsonParser.parseString(raw).getAsJsonObject().get("sign").getAsString(), random);
            entity.addProperty("code", signer == null ? "20002" : "10000");
            entity.addProperty("result", signer == null ? "fail" : "ok");
            if (signer != null) qrSigners.put(id, signer);
        }
        byte[] bytes = entity.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The signer's subject when sign is a valid PKCS#7 signature carrying random, else null. */
    @SuppressWarnings("unchecked")
    private static String signerOf(String sign, String random) {
        try {
            org.bouncycastle.cms.CMSSignedData cms = new org.bouncycastle.cms.CMSSignedData(java.util.Base64.getDecoder().decode(sign));
            if (!random.equals(new String((byte[]) cms.getSignedContent().getContent(), StandardCharsets.UTF_8))) return null;
            org.bouncycastle.cms.SignerInformation signer = cms.getSignerInfos().getSigners().iterator().next();
            org.bouncycastle.cert.X509CertificateHolder cert =
                    (org.bouncycastle.cert.X509CertificateHolder) cms.getCertificates().getMatches(signer.getSID()).iterator().next();
            boolean valid = signer.verify(new org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder()
                    .setProvider(new BouncyCastleProvider()).build(cert));
            return valid ? cert.getSubject().toString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new ConcurrentHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** The data of a gateway path; JSON null when it needs a logged-in user and there is none. */
    private JsonElement answer(String path, String user) {
        String base = "https://" + host() + "/";
        if (user == null && (path.startsWith("/nsag/v1/my/") || path.equals("/nsag/v1/portal/user"))) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        switch (path) {
            case "/nsag/v1/pub/android/policy": {
                JsonObject node = new JsonObject();
                node.addProperty("id", "n1");
                node.addProperty("name", "node 1");
                node.addProperty("url", base);
                JsonArray nodes = new JsonArray();
                nodes.add(node);
                JsonObject sso = new JsonObject();
                sso.addProperty("ssoUrl", base);
                JsonObject android = new JsonObject();
                android.addProperty("tunMtu", tunMtu);
                android.addProperty("sm2Encrypt", false);
                android.add("nodes", nodes);
                android.add("sso", sso);
                JsonObject policy = new JsonObject();
                policy.add("android", android);
                return policy;
            }
            case "/nsag/v1/my/vpn/ip": {
                JsonObject ip = new JsonObject();
                ip.addProperty("ip", vpnIpFor(user));
                ip.addProperty("recoveryTime", "");
                return ip;
            }
            case "/nsag/v1/my/policy": {
                JsonObject access = new JsonObject();
                access.addProperty("type", "l3_vpn");
                access.addProperty("nodeId", "n1");
                access.addProperty("network", network);
                access.addProperty("address", "127.0.0.1");
                JsonArray accesses = new JsonArray();
                accesses.add(access);
                JsonObject dest = new JsonObject();
                dest.addProperty("address", network);
                dest.addProperty("name", "intranet");
                JsonObject resource = new JsonObject();
                resource.add("access", accesses);
                resource.add("dest", dest);
                JsonArray resources = new JsonArray();
                resources.add(resource);
                JsonArray dnsList = new JsonArray();
                for (String d : dns) dnsList.add(d);
                JsonObject policy = new JsonObject();
                policy.add("appResources", resources);
                policy.add("dns", dnsList);
                return policy;
            }
            case "/nsag/v1/my/vpn/ticket": {
                JsonObject ticket = new JsonObject();
                ticket.addProperty("ticket", "t-" + System.nanoTime());
                return ticket;
            }
            case "/nsag/v1/portal/user": {
                JsonObject info = new JsonObject();
                info.addProperty("name", user);
                info.addProperty("loginMethod", "cas");
                info.addProperty("hasPassword", true);
                return info;
            }
            default:
                return null;
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
