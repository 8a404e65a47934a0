/*
 * Binds a one-time-password key through the OTP bind screen against a local SsoServer. After a
 * password login, a key is generated for the user through the API, as the bind flow expects before
 * the screen opens. A short entry must raise no toast. The code computed from that key for the
 * current time window must then finish the screen, and the server must afterwards report the key
 * as bound.
 */
package com.drabevel.uikit.activity;

import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.drabevel.uikit.R;
import com.drabevel.uikit.view.SmsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubs.sso.SsoServer;
import torrirex.DrabeVelCore;
import torrirex.SsoApiService;
import torrirex.SsoLoginImpl;

/** Binding a one-time password on its screen: five digits submit nothing, the current code of the key the server handed out binds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KOtpBindServerTest {

    @Test
    public void theCurrentCodeBindsTheKey() throws Exception {
        try (SsoServer server = new SsoServer()) {
            server.addUser("alice", "Alice", "Secret#1");
            startSdk();
            assertTrue(DrabeVelCore.getInstance().initConfigServer(server.url()).isSuccess());
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("alice", "Secret#1", "app1", "").isSuccess());
            SsoApiService api = DrabeVelCore.getInstance().getKZTUiasMgr();
            // as the OTP manager does before it opens the bind screen
            String secret = api.otpGenKey("alice").getResultObj().getOtpSecret();

            Activity host = host();
            KOtpBindVerifyActivity.start(host, 1);
            KOtpBindVerifyActivity screen = openStarted(host, KOtpBindVerifyActivity.class);
            ((SmsView) screen.findViewById(R.id.sms_view)).getEt_code().setText("12345");
            idle();
            // The latest toast is null because none was shown in this test, so the short entry
            // produced neither a request nor an error message.
            assertNull(ShadowToast.getTextOfLatestToast());
            ((SmsView) screen.findViewById(R.id.sms_view)).getEt_code().setText(SsoServer.totp(secret, System.currentTimeMillis() / 30_000));
            // The bind completes asynchronously, so the loop idles the UI and sleeps 10 ms until
            // the screen finishes or 30 seconds pass. The assertion then fails rather than hanging
            // if the bind never completes.
            long end = System.currentTimeMillis() + 30_000;
            while (!screen.isFinishing() && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(10);
            }
            assertTrue(screen.isFinishing());
            // This asks the server through the API, so it proves the bind reached the server and
            // not only that the screen closed.
            assertTrue(api.checkOtpHasBind("alice").getResultObj());
        }
    }
}
