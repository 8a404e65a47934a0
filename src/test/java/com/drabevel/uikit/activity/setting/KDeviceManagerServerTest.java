/*
 * Runs the device manager and device detail screens against a local sign-on server. Opening the
 * manager before any login only shows a toast; two password logins as alice, each under a
 * different ANDROID_ID in Settings.Secure, make the server record two devices. The test binds the
 * second row itself to click it, removes that device from the detail screen, and then asks the
 * server for the devices that remain.
 */
package com.drabevel.uikit.activity.setting;

import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static com.drabevel.uikit.UikitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.uikit.R;
import com.zentafen.kzt.ssologin.bean.LoginDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.sso.SsoServer;
import torrirex.DrabeVelCore;
import torrirex.SsoApiService;
import torrirex.SsoLoginImpl;

/** The devices screen needs a signed-on user, then lists the device the sign-on server saw the login from, which its details screen removes. */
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
            // No user is signed on yet, so the screen stops with this toast.
            assertEquals("用户信息获取失败", ShadowToast.getTextOfLatestToast());

            // alice signed on from an old phone first, then from this one
            Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, "old-phone");
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("alice", "Secret#1", "app1", "").isSuccess());
            Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
            assertTrue(SsoLoginImpl.getInstance().loginByPwd("alice", "Secret#1", "app1", "").isSuccess());
            KDeviceManagerActivity.start(host);
            KDeviceManagerActivity devices = openStarted(host, KDeviceManagerActivity.class);
            RecyclerView list = devices.findViewById(R.id.rv_list);
            // The list fills once the server answers, so the test waits until it holds more than
            // one row.
            waitFor(() -> list.getAdapter().getItemCount() > 1);
            assertEquals(2, list.getAdapter().getItemCount());

            // the old phone's row (this phone comes first) opens its details, whose Remove has the server forget that device
            RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            // A holder for position 1 is created and bound by hand, giving a clickable view for
            // that row without relying on which rows the list has laid out.
            RecyclerView.ViewHolder oldPhone = rows.createViewHolder(list, rows.getItemViewType(1));
            rows.bindViewHolder(oldPhone, 1);
            oldPhone.itemView.performClick();
            KDeviceDetailActivity detail = openStarted(devices, KDeviceDetailActivity.class);
            // the screen's own Remove card (the detail rows carry one of that id too)
            View remove = null;
            // findViewById would return the first cv_remove in the tree, possibly a detail row's,
            // so only the direct children of the list's parent are searched.
            ViewGroup screen = (ViewGroup) detail.findViewById(R.id.rv_list).getParent();
            for (int i = 0; i < screen.getChildCount(); i++) {
                if (screen.getChildAt(i).getId() == R.id.cv_remove) remove = screen.getChildAt(i);
            }
            assertEquals(View.VISIBLE, remove.getVisibility());
            remove.performClick();
            // The detail screen finishes once the removal succeeds.
            waitFor(detail::isFinishing);
            assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
            SsoApiService sso = SsoLoginImpl.getInstance().getDrabeVel().getKZTUiasMgr();
            // Queries the server directly with the signed-on user's id.
            List<LoginDeviceBean> left = sso.queryDeviceList(sso.getUserInfo().getId()).getResultObj();
            assertEquals("this-phone", left.get(0).getDeviceId());
            assertEquals(1, left.size());
        }
    }
}
