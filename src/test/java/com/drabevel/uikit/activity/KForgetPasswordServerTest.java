/*
 * Drives the forgotten-password screen end to end against a local SsoServer. An empty submit is
 * refused with a toast. A code is then requested for the user's mobile, and the code the server
 * recorded is typed back with a new password. Finally a direct password login checks that the
 * server kept the new password. The SDK must be started, pointed at the server and its login start
 * done before the screen opens.
 */
package com.drabevel.uikit.activity;

import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static com.drabevel.uikit.UikitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.drabevel.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubs.sso.SsoServer;
import torrirex.DrabeVelCore;
import torrirex.SsoLoginImpl;

/** The forgotten-password screen against the sign-on server stand-in: a phone number is needed, and the code sent to it resets the password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KForgetPasswordServerTest {

    @Test
    public void theCodeSentToTheMobileSetsANewPassword() throws Exception {
        try (SsoServer server = new SsoServer()) {
            // The mobile set here must match the number typed on the screen, because lastCode
            // looks up the sent code by that number.
            server.addUser("alice", "Alice", "Secret#1").mobile = "13800000001";
            startSdk();
            assertTrue(DrabeVelCore.getInstance().initConfigServer(server.url()).isSuccess());
            // the screen is reached from the login screen, after the login's start
            assertTrue(DrabeVelCore.getInstance().getKZTUiasMgr().authInit().isSuccess());

            Activity host = host();
            KForgetPasswordActivity.start(host);
            KForgetPasswordActivity screen = openStarted(host, KForgetPasswordActivity.class);
            screen.findViewById(R.id.btn_reset_pwd).performClick();
            // Nothing has been typed yet, and the toast is asserted without any wait, so this
            // refusal happens on the click itself.
            assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.et_username)).setText("13800000001");
            screen.findViewById(R.id.btn_verify_code).performClick();
            // Sending the code completes asynchronously, so the test polls until the server holds
            // a code for this number; otherwise the next line could type null.
            waitFor(() -> server.lastCode("13800000001") != null);
            ((EditText) screen.findViewById(R.id.et_verify_code)).setText(server.lastCode("13800000001"));
            ((EditText) screen.findViewById(R.id.et_pwd)).setText("Better#22");
            screen.findViewById(R.id.btn_reset_pwd).performClick();
            // The reset also completes off the click. The screen finishing marks it as done, and
            // the login with the new password below confirms that the server stored it.
            waitFor(screen::isFinishing);

            assertTrue(screen.isFinishing());
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("alice", "Better#22", "app1", "").isSuccess());
        }
    }
}
