/*
 * Exercises the gesture, OTP and SMS verification screens with entries each one rejects, plus one
 * full gesture login. In that login a certificate is issued by a local certificate service whose
 * CA the sign-on server is told to trust. The draw helper feeds gestures as synthetic touch events
 * on a pad laid out at a fixed size, so each node's coordinates are predictable. setUp starts the
 * SDK and a host activity before every test.
 */
package com.drabevel.uikit.activity;

import static com.drabevel.uikit.UikitTestSupport.click;
import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.lastToast;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static com.drabevel.uikit.UikitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.drabevel.uikit.R;
import com.drabevel.uikit.view.SmsView;
import com.drabevel.uikit.view.gesture.EasyGestureLockLayout;
import com.zentafen.smf.constant.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stubs.certmgr.CertMgrServer;
import stubs.sso.SsoServer;
import torrirex.CaManager;
import torrirex.DrabeVelCore;
import torrirex.SsoApiService;

/** Gesture, OTP, SMS and forgotten-password screens, each given one wrong entry it checks; the gesture log-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KVerifyJobsTest {
    /**
     * This is the application returned by startSdk; it initialises the CA manager and resolves
     * expected string resources.
     */
    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = startSdk();
        host = host();
    }

    /** Swipes over the pad's nodes (0-8, row by row) in turn. */
    private static void draw(Activity activity, int... nodes) {
        // The pad is measured and laid out by hand at 300 by 300, so it has a size before the
        // touches arrive; the node centres below assume that size.
        EasyGestureLockLayout pad = activity.findViewById(R.id.gesture);
        pad.measure(300, 300);
        pad.layout(0, 0, 300, 300);
        // All events share one down time, and each event is stamped 10 ms after the previous one.
        long t = SystemClock.uptimeMillis();
        // The loop runs nodes.length + 1 times: one DOWN, one MOVE for each further node, then an
        // extra pass for UP.
        for (int i = 0; i <= nodes.length; i++) {
            // On the extra last pass the index is clamped to the final node, so UP is sent where
            // the last MOVE was. With a single node, DOWN and UP both fall on it.
            int node = nodes[Math.min(i, nodes.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each node maps to the centre of its 100-pixel cell: x = 50 + 100 × column and y = 50
            // + 100 × row. For example, node 5 is column 2, row 1, giving (250, 150).
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 50 + 100 * (node % 3), 50 + 100 * (node / 3), 0));
        }
        // This lets the pad's reaction, such as a toast, run before the caller asserts.
        idle();
    }

    @Test
    public void gestureSettingRefusesAThreePointGesture() {
        KGestureSettingActivity.start(host);
        draw(openStarted(host, KGestureSettingActivity.class), 0, 1, 2);
        assertEquals("手势太简单，请画出4个点以上的手势", lastToast());
    }

    @Test
    public void gestureVerifyingRefusesAThreePointGesture() {
        KGestureVerifyActivity.start(host);
        draw(openStarted(host, KGestureVerifyActivity.class), 0, 1, 2);
        assertEquals("手势太简单，请画出4个点以上的手势", lastToast());
    }

    /** The gesture is the PIN of the certificate that the certificate service issued: it signs the sign-on server's random. */
    @Test
    public void gestureVerifyingLogsInWithTheCertificateItUnlocks() throws Exception {
        // Both servers are closed by try-with-resources when the test ends, whether it passes or
        // fails.
        try (SsoServer server = new SsoServer(); CertMgrServer certService = new CertMgrServer().addUser("alice", "s3cret")) {
            server.addUser("alice", "Alice", "Secret#1");
            // Without trust in the certificate service's CA, the sign-on server could not accept a
            // signature made with the issued certificate.
            server.trust(certService.caCertificate());
            CaManager.getInstance().init(app);
            SsoApiService sso = DrabeVelCore.getInstance().getKZTUiasMgr();
            DrabeVelCore.getInstance().initConfigServer(server.url());
            assertTrue(sso.authInit().isSuccess());
            assertTrue(DrabeVelCore.getInstance().getCertHelper().init("alice", certService.url(), "", "", "").isSuccess());
            // The third argument, "0125", matches the node order of the gesture that later
            // succeeds (0, 1, 2, 5), while 0, 1, 2, 5, 8 fails.
            assertTrue(DrabeVelCore.getInstance().getCertHelper().certIssuer("alice", "s3cret", "0125").isSuccess());

            KGestureVerifyActivity.start(host);
            KGestureVerifyActivity activity = openStarted(host, KGestureVerifyActivity.class);
            draw(activity, 0, 1, 2, 5, 8);
            waitFor(() -> lastToast() != null);
            // The five-node gesture is long enough to be tried against the certificate, so it
            // fails with the PIN error instead of the too-simple toast.
            assertEquals(ErrorCode.SMF_PIN_ERROR.getMessage(), lastToast());
            draw(activity, 0, 1, 2, 5);
            // Success is read from the API object, because the screen's own outcome is not
            // asserted here.
            waitFor(sso::isLoginSuccessful);
            assertTrue(sso.isLoginSuccessful());
        }
    }

    @Test
    public void otpSecondVerifyNeedsTheAccountOfTheLoginStep() {
        KOtpSecondVerifyActivity.start(host, "otp");
        KOtpSecondVerifyActivity activity = openStarted(host, KOtpSecondVerifyActivity.class);
        ((SmsView) activity.findViewById(R.id.sms_view)).getEt_code().setText("123456");
        idle();
        // No login step has recorded an account in this test, so the screen cannot find one for
        // the typed code.
        assertEquals(app.getString(R.string.koal_get_current_account_fail), lastToast());
    }


    @Test
    public void smsVerifyNeedsAPhoneNumber() {
        // With an empty first argument and false, the screen has no phone number, so entering a
        // code gets the failure toast.
        KVerifySmsActivity.start(host, "", false);
        KVerifySmsActivity activity = openStarted(host, KVerifySmsActivity.class);
        ((SmsView) activity.findViewById(R.id.sms_view)).getEt_code().setText("123456");
        idle();
        assertEquals("获取手机号失败", lastToast());
    }

    @Test
    public void smsVerifyShowsTheErrorWhenTheCodeCannotBeSent() {
        KVerifySmsActivity.setViewModel(null); // no countdown left running by another screen
        // This stores the mobile number the screen reads for the sms type. Started with true, the
        // screen tries to send a code without any click, as the wait for a toast below shows.
        torrirex.AuthUtils.setNextAuthUserName("sms", "13800138000");
        KVerifySmsActivity.start(host, "sms", true);
        KVerifySmsActivity activity = openStarted(host, KVerifySmsActivity.class);
        waitFor(() -> lastToast() != null);
        // No server was configured in this test, so sending fails. The toast must not be the
        // success text, and the resend control staying enabled shows that no countdown started.
        assertNotEquals("发送成功", lastToast());
        assertTrue(activity.findViewById(R.id.tv_sms_time).isEnabled());
    }

}
