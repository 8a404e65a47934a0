/*
 * Tests KocalCaLoginActivity's second login, which starts from a ticket. The loopback server
 * answers /key with the private half of a fresh RSA pair, marked RSAKeyType private. It answers
 * /login by decoding the "RXX:" username and password with that key and accepting only li /
 * Secret#1. keyHeld lets a test hold back the /key answer, and logins counts every /login request.
 * open() makes the password way the only offered way, opens the screen from the host and fills in
 * the account.
 */
package com.dream.ngm_municipality.koal.ui;

import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static com.drabevel.uikit.UikitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.drabevel.uikit.R;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zentafen.kzt.ssologin.api.enums.AuthnType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import torrirex.AuthInitResult;
import torrirex.AuthTypeConfig;
import torrirex.AuthUtils;
import torrirex.KoalConstants;
import torrirex.LoginTicket;

/**
 * The CA login screen's second login against the IM server, with an IM server that hands out its
 * private key and reads "RXX:" values with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KocalCaLoginActivityTest {
    private KeyPair keys;
    private HttpServer server;
    /**
     * Volatile because a test replaces it while server threads await it; with a count of 0,
     * await() returns at once, so by default the key is answered without delay.
     */
    private volatile CountDownLatch keyHeld = new CountDownLatch(0);
    /**
     * Incremented on a server thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger logins = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // A new 2048-bit pair for each test, so no key carries over between tests.
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        keys = g.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/key", ex -> {
            try {
                // Blocks the /key answer until the latch reaches zero.
                keyHeld.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then still answers.
                Thread.currentThread().interrupt();
            }
            // getEncoded() of an RSA private key gives its PKCS#8 bytes; they are sent
            // Base64-encoded under the publicKey field.
            answer(ex, "{\"result\":true,\"data\":{\"publicKey\":\""
                    + Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()) + "\",\"RSAKeyType\":\"private\"}}");
        });
        server.createContext("/login", ex -> {
            logins.incrementAndGet();
            Map<String, String> form = new HashMap<>();
            // The body is read as a URL-encoded form; split("=", 2) keeps any '=' in a value, such
            // as Base64 padding.
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                // URL-decoding restores Base64 characters such as '+', '/' and '=' that the client
                // sent escaped.
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            // decode returns null on any failure, and "li".equals(null) is false, so an unreadable
            // field is refused.
            boolean known = "li".equals(decode(form.get("username"))) && "Secret#1".equals(decode(form.get("password")));
            answer(ex, known ? "{\"result\":true}" : "{\"result\":false,\"message\":\"登陆失败，验证信息错误\"}");
        });
        server.start();
        // The screen reads these static URLs, so setting them points its key and login requests at
        // this server.
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        KoalConstants.KOAL_IM_RSA_URL = url + "/key";
        KoalConstants.KOAL_IM_LOGIN_URL = url + "/login";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** As the IM server reads an "RXX:" value: RSA/ECB/PKCS1Padding with its private key. */
    private String decode(String value) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            // substring(4) drops the four-character "RXX:" prefix: "RXX:abc=" leaves "abc=", which
            // is Base64-decoded and then decrypted.
            return new String(c.doFinal(Base64.getDecoder().decode(value.substring(4))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A null value, bad Base64 or a value encrypted with another key all end here as null.
            return null;
        }
    }

    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is counted in UTF-8 bytes, not characters, because the failure message holds
        // multi-byte characters.
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        // Closing ends the exchange, so the client sees a complete response.
        ex.close();
    }

    private KocalCaLoginActivity open() {
        startSdk();
        AuthInitResult init = new AuthInitResult();
        init.setNextAuthTypes(new ArrayList<>(Collections.singletonList(AuthnType.PWD.getType())));
        Map<String, AuthTypeConfig> configs = new HashMap<>();
        configs.put(AuthnType.PWD.getType(), new AuthTypeConfig(AuthnType.PWD.name(), true));
        init.setNextAuthTypeConfigMap(configs);
        android.app.Activity host = host();
        AuthUtils.parseInitResult(host, init);
        KocalCaLoginActivity screen = openStarted(host, KocalCaLoginActivity.class);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("li");
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("Secret#1");
        return screen;
    }

    private static LoginTicket ticket() {
        LoginTicket ticket = new LoginTicket();
        ticket.setTicket("ST-1");
        return ticket;
    }

    @Test
    public void aHandedOutPrivateKeyLogsIn() {
        KocalCaLoginActivity screen = open();
        // A ticket with no error starts the second login; the screen finishes once /login accepts.
        screen.handleOtherEvent(ticket(), null);
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backWhileTheKeyIsOnItsWaySendsNoLogin() throws Exception {
        // A latch of 1 holds the /key answer until after back has been pressed.
        keyHeld = new CountDownLatch(1);
        KocalCaLoginActivity screen = open();
        screen.handleOtherEvent(ticket(), null);
        screen.getOnBackPressedDispatcher().onBackPressed();
        keyHeld.countDown();
        // Gives any late login three seconds to arrive while main-thread work runs; the count must
        // stay 0.
        long end = System.currentTimeMillis() + 3_000;
        while (logins.get() == 0 && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(0, logins.get());
    }
}
