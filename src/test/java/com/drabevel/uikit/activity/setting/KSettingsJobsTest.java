/*
 * Opens the settings screens under Robolectric with the SDK started and a fresh host activity
 * before each test, checking what each does with no server or no signed-on user: navigation to
 * password change, the certificate switch, refusals shown as toasts, the device facts list and the
 * OAuth screen's reading of its auth_params bundle. switchOn sets a user with only an id on the
 * sign-on manager, clicks a manager's switch and idles until a toast appears. The FIDO and OTP
 * tests then check that the switch stayed off.
 */
package com.drabevel.uikit.activity.setting;

import static com.drabevel.uikit.UikitTestSupport.click;
import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.lastToast;
import static com.drabevel.uikit.UikitTestSupport.open;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KCertManagerActivity;
import com.drabevel.uikit.activity.KLocalCertListActivity;
import com.drabevel.uikit.activity.KOAuthActivity;
import com.drabevel.uikit.activity.activation.KChangePwdActivity;
import com.drabevel.uikit.view.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Account security, the authentication managers, devices, certificates and OAuth. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KSettingsJobsTest {
    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        // startSdk returns the application used below for strings and package information.
        app = startSdk();
        host = host();
    }

    @Test
    public void accountSecurityLeadsToChangingThePassword() {
        KAccountSecurityActivity.start(host);
        KAccountSecurityActivity activity = openStarted(host, KAccountSecurityActivity.class);
        click(activity, R.id.ll_change_pwd);
        // The click only records the start request; the next started activity is read from the
        // shadow instead of being opened.
        assertEquals(KChangePwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void certificateLoginSwitchFlipsItsState() {
        KAuthPkiCertManagerActivity activity = open(KAuthPkiCertManagerActivity.class);
        SwitchButton certSwitch = activity.findViewById(R.id.sb_default_state);
        // The starting state is read first, so the check holds whichever way the switch starts.
        boolean before = certSwitch.isChoose();
        certSwitch.performClick();
        assertEquals(!before, certSwitch.isChoose());
        // Each other manager screen must open without finishing at once.
        for (Class<? extends Activity> manager : java.util.Arrays.asList(KAuthGestureManagerActivity.class,
                KAuthPinManagerActivity.class, KAuthFidoManagerActivity.class, KAuthOtpManagerActivity.class,
                KAuthenticationActivity.class)) {
            assertFalse(open(manager).isFinishing());
        }
    }


    @Test
    public void deviceDetailWithoutADeviceRemovesNothing() {
        // A null device gives the detail screen nothing to remove, so its Remove card only shows a
        // toast.
        KDeviceDetailActivity.start(host, null);
        click(openStarted(host, KDeviceDetailActivity.class), R.id.cv_remove);
        assertEquals("设备信息获取失败", lastToast());
    }

    @Test
    public void myDeviceListsTheDevicesFacts() {
        KMyDeviceInfoActivity.start(host);
        RecyclerView list = openStarted(host, KMyDeviceInfoActivity.class).findViewById(R.id.rv_list);
        // More than five rows, without tying the test to a fixed set of facts.
        assertTrue(list.getAdapter().getItemCount() > 5);
    }

    @Test
    public void certificateManagerNeedsASignedOnUser() {
        KCertManagerActivity.start(host);
        openStarted(host, KCertManagerActivity.class);
        assertEquals("用户信息获取失败", lastToast());
    }

    @Test
    public void localCertificateListNeedsAChoice() {
        // Confirming with no certificate file chosen.
        click(open(KLocalCertListActivity.class), R.id.btn_confirm);
        assertEquals("请选择证书文件", lastToast());
    }

    @Test
    public void oauthNeedsTheCallingAppsPackage() {
        // another app asks for sign-on with a view intent, but names no package
        android.os.Bundle params = new android.os.Bundle();
        // uasUrl is given but pkgName is left out, which the screen reports.
        params.putString("clientId", "client-1");
        params.putString("uasUrl", "http://127.0.0.1/uas");
        Intent request = new Intent(Intent.ACTION_VIEW);
        request.setClass(app, KOAuthActivity.class);
        request.putExtra("auth_params", params);
        // setup runs the activity through create, start and resume; idle lets its toast post.
        org.robolectric.Robolectric.buildActivity(KOAuthActivity.class, request).setup();
        idle();
        assertEquals("包名信息不能为空", lastToast());
    }

    @Test
    public void oauthShowsTheNameOfTheAppTheTicketGoesTo() {
        android.os.Bundle params = new android.os.Bundle();
        params.putString("clientId", "client-1");
        // pkgName is this app's own package, so the package manager can load its label; that
        // label, not appName, is the expected text.
        params.putString("pkgName", app.getPackageName());
        params.putString("appName", "Some Bank");
        Intent request = new Intent(Intent.ACTION_VIEW);
        request.setClass(app, KOAuthActivity.class);
        request.putExtra("auth_params", params);
        KOAuthActivity activity = org.robolectric.Robolectric.buildActivity(KOAuthActivity.class, request).setup().get();
        android.widget.TextView name = activity.findViewById(R.id.tv_other_app_name);
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(), name.getText().toString());
    }

    @Test
    public void toolbarShowsTheSubtitle() {
        KAuthenticationActivity activity = open(KAuthenticationActivity.class);
        // Sets a title and subtitle after the screen is open; the toolbar must show the subtitle.
        activity.setToolbar("Title", "Subtitle");
        assertEquals("Subtitle", String.valueOf(((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle()));
    }

    /** Switches a manager's login way on for a signed-on user; the switch as it ends. */
    private SwitchButton switchOn(Class<? extends Activity> manager) {
        // A user with only an id is set on the sign-on manager, so the screens go on as for a
        // signed-on user.
        torrirex.SsoUserInfo user = new torrirex.SsoUserInfo();
        user.setId("alice");
        torrirex.SsoLoginImpl.getInstance().getDrabeVel().getKZTUiasMgr().setUserInfo(user);
        SwitchButton way = open(manager).findViewById(R.id.sb_default_state);
        way.performClick();
        // Idles the main looper for up to 30 seconds until any toast appears; the switch is
        // returned in whatever state it is in then.
        long end = System.currentTimeMillis() + 30_000;
        while (lastToast() == null && System.currentTimeMillis() < end) {
            idle();
        }
        return way;
    }

    @Test
    public void fidoLoginCannotBeSwitchedOnWithoutAnAuthenticator() {
        // No FIDO authenticator is found here, so the click leaves the switch off.
        assertFalse(switchOn(KAuthFidoManagerActivity.class).isChoose());
        assertEquals("本设备没有可用的FIDO认证器", lastToast());
    }

    @Test
    public void otpLoginCannotBeSwitchedOnWhenTheServerCannotSayIfAKeyIsBound() {
        torrirex.DrabeVelCore.getInstance().initConfigServer("http://127.0.0.1:9"); // nothing answers there
        // With no server answering, the bound-key check fails and the switch stays off with the
        // koal_check_otp_fail text.
        assertFalse(switchOn(KAuthOtpManagerActivity.class).isChoose());
        assertEquals(app.getString(R.string.koal_check_otp_fail), lastToast());
    }
}
