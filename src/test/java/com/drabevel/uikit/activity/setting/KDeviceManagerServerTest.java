package com.drabevel.uikit.activity.setting;

import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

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

/** The devices screen needs a signed-on user, and then lists the device the sign-on server saw the login from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KDeviceManagerServerTest {

    @Test
    public void listsTheDeviceOfTheLogin() throws Exception {
        try (SsoServer server = new SsoServer()) {
            server.addUser("alice", "Alice", "Secret#1");
            startSdk();
            assertTrue(DrabeVelCore.getInstance().initConfigServer(server.url()).isSuccess());
            Activity host = host();
            KDeviceManagerActivity.start(host);
            openStarted(host, KDeviceManagerActivity.class);
            assertEquals("用户信息获取失败", ShadowToast.getTextOfLatestToast());

            assertTrue(SsoLoginImpl.getInstance().loginByPwd("alice", "Secret#1", "app1", "").isSuccess());
            KDeviceManagerActivity.start(host);
            RecyclerView list = openStarted(host, KDeviceManagerActivity.class).findViewById(R.id.rv_list);
            long end = System.currentTimeMillis() + 5000;
            while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(10);
            }
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }
}
