/*
 * Checks the municipality's change-password screen end to end against an SsoServer. The test logs
 * li in with the old password, stores a remembered password and a ticked checkbox, and registers
 * ReKChangePwdActivity as the ChangePwdActivity replacement. The SDK's KChangePwdActivity.start
 * then leads to this class. After the new password is submitted, the test waits for the screen to
 * finish and checks that both remembered values were cleared and that the new password logs in.
 */
package com.dream.ngm_municipality.koal.ui;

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
import com.drabevel.uikit.activity.activation.KChangePwdActivity;
import com.drabevel.uikit.util.KztUikitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import stubs.sso.SsoServer;
import torrirex.DrabeVelCore;
import torrirex.SpUtils;
import torrirex.SsoLoginImpl;

/** The municipality's CA change-password screen, swapped in for the SDK's, against the sign-on server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReKChangePwdActivityTest {

    @Test
    public void aChangedPasswordIsNoLongerRemembered() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (SsoServer server = new SsoServer()) {
            server.addUser("li", "Li", "Secret#1");
            startSdk();
            // The config server must be set up before the login below can succeed.
            assertTrue(DrabeVelCore.getInstance().initConfigServer(server.url()).isSuccess());
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("li", "Secret#1", "app1", "").isSuccess());
            SpUtils.putData("KOAL_CA_AND_NSAG_CA_PS_CHECKED", "remembered");
            SpUtils.putData("KOAL_CA_AND_NSAG_CA_PS_CHECKED_BOX", true);
            // With this registration, the host's next started activity is expected to be
            // ReKChangePwdActivity rather than the SDK's screen.
            SsoLoginImpl.getInstance().registerInterface(KztUikitUtils.ReplaceActivityEvent.ChangePwdActivity, ReKChangePwdActivity.class.getName());

            Activity host = host();
            KChangePwdActivity.start(host);
            ReKChangePwdActivity screen = openStarted(host, ReKChangePwdActivity.class);
            ((EditText) screen.findViewById(R.id.et_old_pwd)).setText("Secret#1");
            ((EditText) screen.findViewById(R.id.et_pwd)).setText("Better#22");
            ((EditText) screen.findViewById(R.id.et_pwd_again)).setText("Better#22");
            screen.findViewById(R.id.btn_done).performClick();
            // Up to 30 seconds for the change request to complete and the screen to finish.
            long end = System.currentTimeMillis() + 30_000;
            while (!screen.isFinishing() && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(10);
            }
            // The defaults "x" and true differ from the expected values, so a key that was never
            // written fails these checks.
            assertEquals("", SpUtils.getData("KOAL_CA_AND_NSAG_CA_PS_CHECKED", "x"));
            assertEquals(false, SpUtils.getData("KOAL_CA_AND_NSAG_CA_PS_CHECKED_BOX", true));
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("li", "Better#22", "app1", "").isSuccess());
            // Reached only if the assertions pass.
            SsoLoginImpl.getInstance().clearRegisterInterface();
        }
    }
}
