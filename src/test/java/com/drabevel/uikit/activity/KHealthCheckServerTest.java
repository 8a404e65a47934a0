package com.drabevel.uikit.activity;

import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static com.drabevel.uikit.UikitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.zentafen.kzt.ssologin.bean.StrategyResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.List;

import stubs.sso.SsoServer;
import torrirex.DrabeVelCore;
import torrirex.PrefsUtils;
import torrirex.SsoLoginImpl;

/**
 * The health check of a signed-on user runs the terminal policies that the strategy center hands out: a denying USB-debugging
 * policy finds this phone at risk; the check then uploads the reported risks and saves the deny list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KHealthCheckServerTest {

    @Test
    public void theServersPolicyFindsUsbDebuggingAndDenies() throws Exception {
        try (SsoServer server = new SsoServer()) {
            // as an administrator changes the list: USB debugging (reported by default) now denies
            server.policies.set(3, SsoServer.policy("mb_terminal_policy_risk_system_open_usb", "已打开USB调试", "mantle_deny"));
            Application app = startSdk();
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
            assertTrue(DrabeVelCore.getInstance().initConfigServer(server.url()).isSuccess());
            server.addUser("alice", "Alice", "Secret#1");
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("alice", "Secret#1", "app1", "").isSuccess());

            Activity host = host();
            KHealthCheckActivity.start(host);
            KHealthCheckActivity check = openStarted(host, KHealthCheckActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the check starts after 2 s
            Bundle result = openStarted(check, KHealthResultActivity.class).getIntent().getBundleExtra("strategyList");
            assertEquals("mantle_deny", result.getString("strategyType"));
            List<StrategyResultBean> denied = result.getParcelableArrayList("strategyList");
            assertEquals("mb_terminal_policy_risk_system_open_usb", denied.get(0).getPolicyCode());
            assertEquals(1, denied.size());
            waitFor(() -> PrefsUtils.getMantleDenyStrategyList() != null);
            assertEquals(1, PrefsUtils.getMantleDenyStrategyList().size());
            assertTrue(PrefsUtils.getUploadRiskEventList() != null); // the reported risks were uploaded
        }
    }
}
