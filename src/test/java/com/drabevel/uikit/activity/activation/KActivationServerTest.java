/*
 * Walks account activation through four KActivationActivity instances, one per step, each opened
 * by the one before: account and initial password, SMS code, new password, then commit. The login
 * screen is reached by passing AuthUtils an init result that offers only password login, and its
 * toolbar menu opens activation. The local SsoServer holds the user, the mobile and a password
 * policy. The test reads the sent code back from the server and finally logs in with the new
 * password.
 */
package com.drabevel.uikit.activity.activation;

import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.lastToast;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static com.drabevel.uikit.UikitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.login.KLoginActivity;
import com.drabevel.uikit.view.KToolbar;
import com.zentafen.kzt.ssologin.api.enums.AuthnType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.Collections;

import torrirex.AuthInitResult;
import torrirex.AuthTypeConfig;
import torrirex.AuthUtils;
import torrirex.DrabeVelCore;
import torrirex.SsoLoginImpl;
import stubs.sso.SsoServer;

/**
 * Activating an account from the login screen's menu against the sign-on server stand-in: the
 * initial password, the SMS code sent to the user's mobile, a new password under the server's
 * policy, then the commit; the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KActivationServerTest {

    @Test
    public void anAccountIsActivatedWithANewPassword() throws Exception {
        try (SsoServer server = new SsoServer()) {
            // The server files the SMS code under this mobile number, and the same number is typed
            // on the SMS step.
            server.addUser("carol", "Carol", "Init#123").mobile = "13800000002";
            // The policy sets 10 and 16 as length bounds, a pattern that needs a digit, and the
            // rule text the password step must show. Fresh#2024 has 10 characters including
            // digits, so it passes.
            server.setPasswordPolicy(10, 16, ".*\\d.*", "10-16位，须含数字");
            startSdk();
            assertTrue(DrabeVelCore.getInstance().initConfigServer(server.url()).isSuccess());
            // The init result offers only the password type, switched on, so parseInitResult opens
            // the login screen with that one way.
            AuthInitResult init = new AuthInitResult();
            init.setNextAuthTypes(new java.util.ArrayList<>(Collections.singletonList(AuthnType.PWD.getType())));
            init.setNextAuthTypeConfigMap(new java.util.HashMap<>(Collections.singletonMap(AuthnType.PWD.getType(), new AuthTypeConfig(AuthnType.PWD.name(), true))));
            Activity host = host();
            AuthUtils.parseInitResult(host, init);
            KLoginActivity login = openStarted(host, KLoginActivity.class);
            ((KToolbar) login.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_activation, 0);

            // The menu action started the activation screen from the login screen, so it is looked
            // up from login.
            KActivationActivity account = openStarted(login, KActivationActivity.class);
            ((EditText) account.findViewById(R.id.et_user_name)).setText("carol");
            ((EditText) account.findViewById(R.id.et_pwd)).setText("wrong");
            account.findViewById(R.id.btn_next).performClick();
            // The wrong initial password is refused only after the server replies, so the test
            // waits for that exact toast.
            waitFor(() -> "账号或初始密码错误".equals(lastToast()));
            assertEquals("账号或初始密码错误", lastToast());
            ((EditText) account.findViewById(R.id.et_pwd)).setText("Init#123");
            account.findViewById(R.id.btn_next).performClick();

            // The correct initial password makes the account step start a new instance for the SMS
            // step.
            KActivationActivity sms = openStarted(account, KActivationActivity.class);
            ((EditText) sms.findViewById(R.id.et_phone)).setText("13800000002");
            sms.findViewById(R.id.tv_get_sms).performClick();
            // Requesting the code is asynchronous, and waiting for the server's record keeps the
            // next line from typing null.
            waitFor(() -> server.lastCode("13800000002") != null);
            ((EditText) sms.findViewById(R.id.et_sms)).setText(server.lastCode("13800000002"));
            sms.findViewById(R.id.btn_next).performClick();

            KActivationActivity password = openStarted(sms, KActivationActivity.class);
            TextView rule = password.findViewById(R.id.tv_pwd_rule);
            // The rule label is filled from the server's policy after the screen opens, so the
            // test waits until it shows the policy's text.
            waitFor(() -> "10-16位，须含数字".equals(rule.getText().toString()));
            ((EditText) password.findViewById(R.id.et_new_pwd)).setText("Fresh#2024");
            ((EditText) password.findViewById(R.id.et_new_pwd_confirm)).setText("Fresh#2024");
            password.findViewById(R.id.btn_next).performClick();

            KActivationActivity commit = openStarted(password, KActivationActivity.class);
            // The button label on this instance differs from the earlier steps, which shows this
            // is the commit step.
            assertEquals("激活", ((TextView) commit.findViewById(R.id.btn_next)).getText().toString());
            commit.findViewById(R.id.btn_next).performClick();
            waitFor(() -> "激活成功".equals(lastToast()));
            assertEquals("激活成功", lastToast());
            // Logging in with the new password proves that the server applied the activation and
            // stored the password.
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("carol", "Fresh#2024", "app1", "").isSuccess());
        }
    }
}
