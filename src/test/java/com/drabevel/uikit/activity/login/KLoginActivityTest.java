package com.drabevel.uikit.activity.login;

import static com.drabevel.uikit.UikitTestSupport.click;
import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.lastToast;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.drabevel.uikit.R;
import com.zentafen.kzt.ssologin.api.enums.AuthnType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import torrirex.AuthInitResult;
import torrirex.AuthTypeConfig;
import torrirex.AuthUtils;

/** Each login way, opened as the sign-on flow opens it, refuses an empty first field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KLoginActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = startSdk();
    }

    private KLoginActivity openLogin(AuthnType type) {
        // As after the server's first answer: it offers this one way, switched on.
        AuthInitResult init = new AuthInitResult();
        init.setNextAuthTypes(new ArrayList<>(Collections.singletonList(type.getType())));
        Map<String, AuthTypeConfig> configs = new HashMap<>();
        configs.put(type.getType(), new AuthTypeConfig(type.name(), true));
        init.setNextAuthTypeConfigMap(configs);
        android.app.Activity host = host();
        AuthUtils.parseInitResult(host, init);
        return openStarted(host, KLoginActivity.class);
    }


    @Test
    public void byCertificate() {
        // no certificate on the device, so none is chosen; the button is the fragment's own
        // (the certificate list's rows carry one of that id too)
        KLoginActivity activity = openLogin(AuthnType.PKI_CERT);
        android.view.ViewGroup root = (android.view.ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.btn_login_cert) {
                root.getChildAt(i).performClick();
            }
        }
        assertEquals(app.getString(R.string.koal_login_tip_no_cert), lastToast());
    }

    @Test
    public void bySms() {
        click(openLogin(AuthnType.MOBILE_CODE), R.id.btn_next);
        assertEquals("手机号码不能为空", lastToast());
    }

    @Test
    public void byCertificateAndSms() {
        click(openLogin(AuthnType.CERT_MOBILE_CODE), R.id.btn_login);
        assertEquals("手机号不能为空", lastToast());
    }

    @Test
    public void byOtp() {
        click(openLogin(AuthnType.OTP), R.id.btn_login);
        assertEquals(app.getString(R.string.koal_account_hint), lastToast());
    }

    @Test
    public void byIdNumber() {
        click(openLogin(AuthnType.ID_NUMBER), R.id.btn_login);
        assertEquals(app.getString(R.string.koal_tip_account_null), lastToast());
    }

    @Test
    public void byMail() {
        click(openLogin(AuthnType.EMAIL_CODE), R.id.btn_login);
        assertEquals("邮箱不能为空", lastToast());
    }

    @Test
    public void byFido() throws Exception {
        // the login asks the device's FIDO authenticator at once; this device has none, which the
        // app's login callback (as startAuth leaves it) is told
        String[] failed = new String[1];
        java.lang.reflect.Field callback = AuthUtils.class.getDeclaredField("loginCallback");
        callback.setAccessible(true);
        callback.set(null, new com.zentafen.kzt.ssologin.callback.KztCallback<torrirex.LoginTicket>() {
            @Override
            public void onSuccess(torrirex.LoginTicket ticket) {
            }

            @Override
            public void onFail(String code, String error) {
                failed[0] = error;
            }
        });
        openLogin(AuthnType.FIDO_UAF);
        assertEquals("本设备没有可用的FIDO认证器", failed[0]);
    }
}
