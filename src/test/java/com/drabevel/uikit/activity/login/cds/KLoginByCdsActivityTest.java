package com.drabevel.uikit.activity.login.cds;

import static com.drabevel.uikit.UikitTestSupport.click;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.lastToast;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.drabevel.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The certificate service's sign-in (opened by the certificate login's "apply" link) asks for the user first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KLoginByCdsActivityTest {

    @Test
    public void anEmptyUserNameIsRefusedWithTheFieldsHint() {
        Application app = startSdk();
        Intent intent = new Intent(app, KLoginByCdsActivity.class);
        intent.putExtra("actionTypeKey", KLoginCdsBaseActivity.ACTION_TYPE.ISSUER.name());
        KLoginByCdsActivity activity = Robolectric.buildActivity(KLoginByCdsActivity.class, intent).setup().get();
        idle();

        click(activity, R.id.btn_login);
        assertEquals("请输入用户名", lastToast());
    }
}
