/*
 * Opens account screens without any server. The activation screen is given a first-step answer
 * parsed with Gson, as the SDK parses it, and its next button must refuse an empty account. The
 * set-password, verify-password, gesture-retrieval and profile screens only have to build and show
 * a content view.
 */
package com.drabevel.uikit.activity.activation;

import static com.drabevel.uikit.UikitTestSupport.click;
import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.lastToast;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.register.KUpdateInfoActivity;
import com.zentafen.kzt.ssologin.bean.ActivationNextProcessBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Account activation, password changes and the small account screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KActivationJobsTest {
    /**
     * This application is the context for the explicit intents of the screens that are built
     * directly.
     */
    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = startSdk();
        host = host();
    }

    @Test
    public void activationsAccountStepNeedsAnAccount() {
        // the server's answer to the activation's first step, read as the SDK reads it
        ActivationNextProcessBean step = new com.google.gson.Gson().fromJson(
                "{\"nextLabel\":\"account\",\"sessionId\":\"s1\"}", ActivationNextProcessBean.class);
        // A nextLabel of account makes the screen show the account-entry step, whose next button
        // is clicked with the field left empty.
        KActivationActivity.start(host, step);
        click(openStarted(host, KActivationActivity.class), R.id.btn_next);
        assertEquals("账号不能为空", lastToast());
    }



    @Test
    public void setPasswordRetrieveGestureAndUpdateInfoOpen() {
        // These three screens are built from a plain intent with no extras, so the check is only
        // that setup() succeeds and a content view exists.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(KSetPwdActivity.class, KVerifyPwdActivity.class,
                KRetrieveGestureActivity.class)) {
            assertNotNull(Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get().findViewById(android.R.id.content));
        }
        // KUpdateInfoActivity has its own start method, so it is opened through the host like the
        // other screens.
        KUpdateInfoActivity.start(host);
        assertNotNull(openStarted(host, KUpdateInfoActivity.class).findViewById(android.R.id.content));
    }
}
