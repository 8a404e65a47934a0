/*
 * Checks the cds sign-in screens under Robolectric: the plain form refusing an empty user name,
 * and the SMS form against a local sign-on server and certificate service. The service is told to
 * accept codes through sso::verifiedCodeUser, so a code counts only once the sign-on server has
 * verified it for a user. PkiConfig.cdsServerUrl is a static field set to the service's URL for
 * the SMS test and reset in finally, so it does not carry into other tests.
 */
package com.drabevel.uikit.activity.login.cds;

import static com.drabevel.uikit.UikitTestSupport.click;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.lastToast;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static com.drabevel.uikit.UikitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.drabevel.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import stubs.certmgr.CertMgrServer;
import stubs.sso.SsoServer;
import torrirex.CaManager;
import torrirex.DrabeVelCore;
import torrirex.PkiConfig;

/**
 * The certificate service's sign-in (opened by the certificate login's "apply" link) asks for the user first. Its SMS
 * form takes the code that the sign-on server sent and verified: the certificate service signs in with it, once, and
 * issues the certificate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KLoginByCdsActivityTest {

    @Test
    public void anEmptyUserNameIsRefusedWithTheFieldsHint() {
        Application app = startSdk();
        Intent intent = new Intent(app, KLoginByCdsActivity.class);
        // The screen reads its action type from this extra by enum name.
        intent.putExtra("actionTypeKey", KLoginCdsBaseActivity.ACTION_TYPE.ISSUER.name());
        KLoginByCdsActivity activity = Robolectric.buildActivity(KLoginByCdsActivity.class, intent).setup().get();
        idle();

        // No user name was typed, so the click is refused with the toast asserted below.
        click(activity, R.id.btn_login);
        assertEquals("请输入用户名", lastToast());
    }

    @Test
    public void theSmsSignInTakesTheCodeTheSignOnServerVerifiedAndIssuesTheCertificate() throws Exception {
        // The service knows alice with her mobile; bob exists only on the sign-on server, to yield
        // a code verified for a different mobile.
        try (SsoServer sso = new SsoServer(); CertMgrServer certService = new CertMgrServer().addUser("alice", "s3cret", "13800000001")) {
            sso.addUser("alice", "Alice", "Secret#1").mobile = "13800000001";
            sso.addUser("bob", "Bob", "Secret#2").mobile = "13800000002";
            certService.trustVerifiedCodes(sso::verifiedCodeUser);
            Application app = startSdk();
            CaManager.getInstance().init(app);
            assertTrue(DrabeVelCore.getInstance().initConfigServer(sso.url()).isSuccess());
            // Static setting read by the cds calls; reset in finally.
            PkiConfig.cdsServerUrl = certService.url();
            try {
                KLoginByCdsSmsActivity screen = Robolectric.buildActivity(KLoginByCdsSmsActivity.class, new Intent(app, KLoginByCdsSmsActivity.class)).setup().get();
                idle();
                ((EditText) screen.findViewById(R.id.et_username)).setText("13800000001");
                // Requesting a code makes the sign-on server record one for this mobile, which
                // lastCode reads back below.
                click(screen, R.id.btn_verify_code);
                // the screen's answer, not only the server's outbox: its "sent" toast must not come after the log-in's
                waitFor(() -> "验证码已发送".equals(lastToast()));
                String code = sso.lastCode("13800000001");
                ((EditText) screen.findViewById(R.id.et_pin)).setText("1234");
                ((EditText) screen.findViewById(R.id.et_confirm_pin)).setText("1234");

                ((EditText) screen.findViewById(R.id.et_verify_code)).setText(code.equals("000000") ? "000001" : "000000");
                // The code typed just before always differs from the real one (000001 when the
                // real code is 000000, else 000000), so this login must fail.
                click(screen, R.id.btn_login);
                waitFor(() -> String.valueOf(lastToast()).startsWith("登录失败"));
                assertTrue(lastToast(), lastToast().startsWith("登录失败,验证码错误"));

                ((EditText) screen.findViewById(R.id.et_verify_code)).setText(code);
                click(screen, R.id.btn_login);
                // Success finishes the screen, after which the toast and exactly one issued
                // certificate are checked.
                waitFor(screen::isFinishing);
                assertEquals("签发证书成功", lastToast());
                assertEquals(1, certService.certsOf("alice").size());

                // the code is taken once; a code sent to and verified for another mobile is not this user's
                assertFalse(DrabeVelCore.getInstance().loginCdsBySms("13800000001", code).isSuccess());
                assertTrue(DrabeVelCore.getInstance().getKZTUiasMgr().getMobileCode("13800000002").isSuccess());
                String bobs = sso.lastCode("13800000002");
                assertTrue(DrabeVelCore.getInstance().getKZTUiasMgr().verifyMobileCode("13800000002", bobs).isSuccess());
                // bob's code is verified for 13800000002, so it does not sign in alice's mobile.
                assertFalse(DrabeVelCore.getInstance().loginCdsBySms("13800000001", bobs).isSuccess());
            } finally {
                // Cleared even when an assertion fails.
                PkiConfig.cdsServerUrl = null;
            }
        }
    }
}
