/*
 * Checks single screens of the strategy, health-check and common flows without any server. Each
 * test opens one screen through its static start method from a host activity made in setUp, then
 * asserts the toast, label or next intent that the screen produces. After every test the saved
 * session is cleared, so the expired session saved by one test is not seen by the others.
 */
package com.drabevel.uikit.activity;

import static com.drabevel.uikit.UikitTestSupport.click;
import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.lastToast;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.strategy.KStrategyCheckActivity;
import com.zentafen.kzt.ssologin.bean.StrategyResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import torrirex.LoginResult;
import torrirex.SessionStore;

/** The strategy and health checks, their result, and the main and common screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KStrategyJobsTest {
    /**
     * This is the activity that each screen's start method is called on; openStarted then opens
     * the screen from it.
     */
    private Activity host;

    @Before
    public void setUp() {
        startSdk();
        host = host();
    }

    @After
    public void clearSession() {
        SessionStore.save(null);
    }

    @Test
    public void strategyCheckStopsOnAnExpiredSession() {
        LoginResult expired = new LoginResult();
        expired.setSessionId("old-session");
        // Expiry is in epoch seconds, so dividing milliseconds by 1000 and subtracting 60 puts it
        // one minute in the past. For example, 1 700 000 000 000 ms gives 1 699 999 940.
        expired.setExpireTime(System.currentTimeMillis() / 1000 - 60);
        SessionStore.save(expired);

        KStrategyCheckActivity.start(host);
        KStrategyCheckActivity activity = openStarted(host, KStrategyCheckActivity.class);
        assertEquals("会话已过期，请重新登录", lastToast());
        // An expired session makes the screen start the activity for the welcome action, which is
        // read from the next intent the screen started.
        assertEquals("action.com.koal.welcome", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void healthCheckSaysWhenItNeverRan() {
        KHealthCheckActivity.start(host);
        TextView lastTime = openStarted(host, KHealthCheckActivity.class).findViewById(R.id.tv_last_time);
        // No health check has run in this freshly started SDK, so the last-time label shows its
        // never-ran text.
        assertEquals("上次感知时间：无", lastTime.getText().toString());
    }

    @Test
    public void healthResultWarnsBeforeBackLeavesAnUnhandledRisk() {
        StrategyResultBean risk = new StrategyResultBean();
        risk.setCodeType("risk_system");
        risk.setPolicyCode("mb_terminal_policy_risk_system_open_usb");
        risk.setPolicyName("USB debugging");
        // A true risk status marks this policy as an unhandled current risk, and that is what
        // makes the back press warn instead of leaving.
        risk.setRiskStatus(true);
        List<StrategyResultBean> risks = new ArrayList<>();
        risks.add(risk);
        KHealthResultActivity.start(host, risks, "mantle_deny");
        KHealthResultActivity activity = openStarted(host, KHealthResultActivity.class);
        // The back press here only warns: the activity must still be running afterwards, as the
        // assertion below checks.
        activity.onBackPressed();
        assertEquals("请处理风险继续使用本程序，再次点击将退出", lastToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverConfigNeedsAWebAddress() {
        KCommonActivity.start(host, KCommonActivity.ACTION_SERVER_CONFIG);
        KCommonActivity activity = openStarted(host, KCommonActivity.class);
        ((android.widget.EditText) activity.findViewById(R.id.et_server)).setText("not an address");
        click(activity, R.id.btn_next);
        assertEquals("请输入有效的服务器地址", lastToast());
    }

    @Test
    public void mainScreenOpens() {
        // The test only checks that the main screen, started with false, opens without finishing
        // itself.
        KMainActivity.start(host, false);
        assertFalse(openStarted(host, KMainActivity.class).isFinishing());
    }
}
