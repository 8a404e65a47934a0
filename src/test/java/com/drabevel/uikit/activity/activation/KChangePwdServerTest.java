/*
 * Changes a signed-in user's password on the change-password screen against a local SsoServer. An
 * empty submit is refused by a toast, and so is a new password equal to the old one. A valid
 * change must then finish the screen with RESULT_OK. Two direct logins afterwards show that the
 * server accepts the new password and rejects the old one with BAD_CREDENTIALS.
 */
package com.drabevel.uikit.activity.activation;

import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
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

/** Changing the password on its screen (the old one is needed and must differ), signed on against the sign-on server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KChangePwdServerTest {

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        try (SsoServer server = new SsoServer()) {
            server.addUser("alice", "Alice", "Secret#1");
            startSdk();
            assertTrue(DrabeVelCore.getInstance().initConfigServer(server.url()).isSuccess());
            // The screen acts for the logged-in user, so this login must come before the screen
            // opens.
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("alice", "Secret#1", "app1", "").isSuccess());

            Activity host = host();
            KChangePwdActivity.start(host);
            KChangePwdActivity screen = openStarted(host, KChangePwdActivity.class);
            screen.findViewById(R.id.btn_done).performClick();
            // The empty form is refused on the click itself, so the toast is read without waiting.
            assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.et_old_pwd)).setText("Secret#1");
            ((EditText) screen.findViewById(R.id.et_pwd)).setText("Secret#1");
            ((EditText) screen.findViewById(R.id.et_pwd_again)).setText("Secret#1");
            screen.findViewById(R.id.btn_done).performClick();
            // All three fields hold the current password, so this refusal comes from the new
            // password equalling the old one.
            assertEquals("新旧密码不能相同，请重新输入", ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.et_pwd)).setText("Better#22");
            ((EditText) screen.findViewById(R.id.et_pwd_again)).setText("Better#22");
            screen.findViewById(R.id.btn_done).performClick();
            // The change completes asynchronously, so the loop idles the UI and sleeps 10 ms until
            // the screen finishes or 30 seconds pass.
            long end = System.currentTimeMillis() + 30_000;
            while (!screen.isFinishing() && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(10);
            }
            // Finishing is not enough on its own: the screen must also have set RESULT_OK before
            // closing.
            assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("alice", "Better#22", "app1", "").isSuccess());
            // The old password must now fail with the server's bad-credentials code specifically,
            // not with any other failure.
            assertEquals(SsoServer.BAD_CREDENTIALS, SsoLoginImpl.getInstance().loginByPwd("alice", "Secret#1", "app1", "").getCode());
        }
    }
}
