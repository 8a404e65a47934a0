/*
 * Runs SsoLoginImpl and its UIAS manager against a local SsoServer holding one user, alice, with a
 * mobile number. Setup initialises the SDK and points it at the server through initConfigServer
 * from a real activity. It pumps the main looper until the callback reports, and fetches the
 * manager only after that succeeds. The tests cover the device report, password login to a service
 * ticket, SMS login, password-then-SMS login, and OTP binding followed by OTP login.
 */
package torrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.zentafen.kzt.ssologin.callback.KztCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.atomic.AtomicReference;

import stubs.sso.SsoServer;

/** The sign-on client against the sign-on server stand-in, pointed at it through the SDK's server setting. */
@RunWith(RobolectricTestRunner.class)
// OkHttp picks its TLS platform once per sandbox: with Conscrypt on, it would pick Conscrypt's,
// whose trust manager the later OkHttp clients of other tests cannot use
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SsoClientJobTest {
    /**
     * A new server for each test, closed in tearDown, so users, codes and reports do not carry
     * over.
     */
    private SsoServer server;
    private SsoApiService api;

    @Before
    public void setUp() throws Exception {
        server = new SsoServer();
        // The mobile number lets the SMS tests reach alice through 13800000001.
        server.addUser("alice", "Alice", "Secret#1").mobile = "13800000001";
        Application app = RuntimeEnvironment.getApplication();
        DrabeVelFacade sdk = SsoLoginImpl.getInstance();
        sdk.init(app, "test-key", app.getPackageName(), null, app.getFilesDir().getPath(), false);
        // null means no callback yet, so the wait loop can tell waiting from a false result;
        // onFail stores false.
        AtomicReference<Boolean> configured = new AtomicReference<>();
        // setup() drives the activity through create, start and resume before it hosts the
        // configuration call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.initConfigServer(host, server.url(), new KztCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean res) {
                configured.set(res);
            }

            @Override
            public void onFail(String msg, String exception) {
                configured.set(false);
            }
        });
        long end = System.currentTimeMillis() + 30_000;
        // Idling runs work posted to the main looper, and the sleep gives network threads time. If
        // 30 seconds pass without a callback, the value stays null and the assertion below fails.
        while (configured.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Boolean.TRUE, configured.get());
        // Fetched only after configuration succeeds, so it talks to the local server.
        api = sdk.getDrabeVel().getKZTUiasMgr();
    }

    @After
    public void tearDown() {
        // Closing the server releases it even when a test failed.
        server.close();
    }

    @Test
    public void theFirstConfigurationReportsTheDeviceIdAndPackage() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        // The report may arrive after configuration, so the loop waits up to 30 seconds for the
        // first one; if none comes, get(0) fails the test.
        while (server.staticReports.size() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        JsonObject report = server.staticReports.get(0).getAsJsonObject();
        // The reported id must match what DeviceUtils gives locally.
        assertEquals(DeviceUtils.getDeviceId(), report.get("deviceId").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), report.get("packageName").getAsString());
    }

    @Test
    public void passwordLoginGivesATicketAndAWrongPasswordIsRefused() {
        // This login goes through the facade, and this test makes no authInit call before it.
        ApiResult<LoginTicket> ticket = SsoLoginImpl.getInstance().loginByPwd("alice", "Secret#1", "app1", "");
        assertTrue(ticket.getError(), ticket.isSuccess());
        assertTrue(ticket.getResultObj().getTicket().startsWith("ST-"));

        ApiResult<LoginTicket> wrong = SsoLoginImpl.getInstance().loginByPwd("alice", "Secret#2", "app1", "");
        // The server's BAD_CREDENTIALS code comes through as the result code.
        assertEquals(SsoServer.BAD_CREDENTIALS, wrong.getCode());
    }

    @Test
    public void smsCodeLoginUsesTheCodeSentToTheMobile() {
        // Each manager test calls authInit before its login call.
        assertTrue(api.authInit().isSuccess());
        assertTrue(api.getMobileCode("13800000001").getResultObj());
        assertFalse(api.loginBySms(AuthnType.MOBILE_CODE.getType(), "13800000001", "000000x").isSuccess());
        // A new code is requested after the wrong attempt, and the login uses the latest code the
        // server recorded.
        assertTrue(api.getMobileCode("13800000001").getResultObj());
        ApiResult<LoginResult> login = api.loginBySms(AuthnType.MOBILE_CODE.getType(), "13800000001", server.lastCode("13800000001"));
        assertTrue(login.getError(), login.isSuccess());
        assertEquals("Alice", api.getUserInfo().getDisplayName());
        assertTrue(api.isLoginSuccessful());
        assertTrue(api.logout().getResultObj());
        // After logout the manager no longer reports a successful login.
        assertFalse(api.isLoginSuccessful());
    }

    @Test
    public void passwordAndSmsLoginNeedsTheCodeSentAfterThePasswordCheck() {
        assertTrue(api.authInit().isSuccess());
        assertTrue(api.getMobileCode("13800000001").getResultObj());
        String plainCode = server.lastCode("13800000001");
        // A code from plain getMobileCode does not pass password-and-SMS login.
        assertFalse(api.loginByPwdSms(AuthnType.PWD_MOBILE_CODE.getType(), "13800000001", plainCode).isSuccess());
        // With the wrong password no code is sent, so the result is false.
        assertFalse(api.sendSmsByPwd("13800000001", "Secret#2").getResultObj());
        assertTrue(api.sendSmsByPwd("13800000001", "Secret#1").getResultObj());
        // lastCode now holds the code sent after the password check.
        ApiResult<LoginResult> login = api.loginByPwdSms(AuthnType.PWD_MOBILE_CODE.getType(), "13800000001", server.lastCode("13800000001"));
        assertTrue(login.getError(), login.isSuccess());
    }

    @Test
    public void otpBoundWithAVerifiedCodeThenLogsIn() {
        ApiResult<OtpKey> key = api.otpGenKey("alice");
        assertTrue(key.getError(), key.isSuccess());
        String secret = key.getResultObj().getOtpSecret();
        assertNotNull(secret);
        // The TOTP step is the time in ms divided by 30,000, so at 95,000 ms it is step 3.
        String code = SsoServer.totp(secret, System.currentTimeMillis() / 30_000);
        // Verifying the code with the secret binds OTP for alice, and the same code is sent again
        // to log in below.
        assertTrue(api.otpVerify("alice", code, secret).isSuccess());
        assertTrue(api.checkOtpHasBind("alice").getResultObj());
        assertTrue(api.authInit().isSuccess());
        ApiResult<LoginResult> login = api.loginByOtp(AuthnType.OTP.getType(), "alice", code);
        assertTrue(login.getError(), login.isSuccess());
    }
}
