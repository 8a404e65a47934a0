/*
 * Drives the password and certificate login screens end to end under Robolectric against a local
 * sign-on server and certificate service, each opened in try-with-resources. Each test starts the
 * SDK, points the core at the server's URL, then calls startAuth so the sign-on flow opens
 * KLoginActivity on the host, which openStarted fetches. The flow's callback writes "ok" or a
 * failure code into a shared AtomicReference that submit clears and then polls while idling the
 * main looper. The certificate test issues a certificate before the flow starts, so the
 * certificate login has one to show, and later deletes it through the certificate manager.
 */
package com.drabevel.uikit.activity.login;

import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static com.drabevel.uikit.UikitTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KCertManagerActivity;
import com.drabevel.uikit.view.KToolbar;
import com.zentafen.kzt.ssologin.callback.KztCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubs.certmgr.CertMgrServer;
import stubs.sso.SsoServer;
import torrirex.AuthUtils;
import torrirex.CaManager;
import torrirex.CertHelper;
import torrirex.DrabeVelCore;
import torrirex.LoginTicket;
import torrirex.ThreadUtils;

/**
 * The password login screen, opened by the sign-on flow's start (with the activation entry that the server's flows
 * turn on), against the sign-on server stand-in: an empty account and a wrong password are refused, the right one logs
 * in. The certificate login picked on that screen signs in with the certificate that the certificate service stand-in
 * issued (its CA trusted by the sign-on server); the certificate manager then lists and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class KLoginByPwdServerTest {

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneLogsIn() throws Exception {
        // The server lives only for this block; its URL goes to the core below, so the screens'
        // requests in this test reach it.
        try (SsoServer server = new SsoServer()) {
            server.addUser("alice", "Alice", "Secret#1");
            startSdk();
            // The login screen opens only after this call, so the activation menu item checked
            // below reflects this server's configuration.
            assertTrue(DrabeVelCore.getInstance().initConfigServer(server.url()).isSuccess());
            AtomicReference<String> outcome = new AtomicReference<>();
            Activity host = host();
            // The flow runs off the test thread; openStarted then picks up the activity the flow
            // asked the host to start.
            startAuth(host, outcome);
            KLoginActivity login = openStarted(host, KLoginActivity.class);
            // the server has account activation on: the login screen's menu offers it
            assertTrue(((KToolbar) login.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_activation).isVisible());

            // The form lives in the screen's first fragment, so its views are looked up under that
            // fragment's root.
            View root = login.getSupportFragmentManager().getFragments().get(0).getView();
            // With the account empty the click is refused with the toast asserted below, and no
            // outcome is read for it.
            root.findViewById(R.id.btn_login).performClick();
            assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
            // A wrong password comes back through onFail, so submit returns the server's
            // BAD_CREDENTIALS code instead of "ok".
            assertEquals(SsoServer.BAD_CREDENTIALS, submit(login, "alice", "Secret#2", outcome));
            assertEquals("ok", submit(login, "alice", "Secret#1", outcome));
            // Beyond the callback, the core's session state must also record the login.
            assertTrue(DrabeVelCore.getInstance().getKZTUiasMgr().isLoginSuccessful());
        }
    }

    @Test
    public void theCertificateLoginSignsInWithTheCertificateTheServiceIssued() throws Exception {
        try (SsoServer server = new SsoServer(); CertMgrServer certService = new CertMgrServer().addUser("alice", "s3cret")) {
            server.addUser("alice", "Alice", "Secret#1");
            // Trusting the service's CA lets the sign-on server accept a login signed with a
            // certificate that service issued.
            server.trust(certService.caCertificate());
            // The service accepts tickets the sign-on server handed out; the delete below relies
            // on this.
            certService.trustTickets(server::ticketUser);
            // CaManager is initialised with the application that startSdk returns before any
            // certificate call is made.
            CaManager.getInstance().init(startSdk());
            assertTrue(DrabeVelCore.getInstance().initConfigServer(server.url()).isSuccess());
            CertHelper certs = DrabeVelCore.getInstance().getCertHelper();
            // Binds the certificate helper to alice and the service's URL.
            assertTrue(certs.init("alice", certService.url(), "", "", "").isSuccess());
            // Issues with alice's service password and PIN 1234, the same PIN typed into both PIN
            // dialogs below.
            assertTrue(certs.certIssuer("alice", "s3cret", "1234").isSuccess());
            AtomicReference<String> outcome = new AtomicReference<>();
            Activity host = host();
            startAuth(host, outcome);
            KLoginActivity login = openStarted(host, KLoginActivity.class);
            login.replaceFragment("pkiCert"); // the login way picked in the screen's list
            // Running pending work commits the fragment swap, so getFragments returns the
            // certificate fragment below.
            idle();
            View root = login.getSupportFragmentManager().getFragments().get(0).getView();
            // The certificate loads asynchronously, so the test waits for its view before reading
            // the user text.
            waitFor(() -> root.findViewById(R.id.tv_cert_user) != null);
            assertEquals("alice 签名", ((TextView) root.findViewById(R.id.tv_cert_user)).getText().toString());

            root.findViewById(R.id.btn_login_cert).performClick();
            // The click opens a PIN prompt whose view is the EditText that takes the PIN set at
            // issue.
            AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(pin).getView()).setText("1234");
            pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The login answers through the background flow's callback, so the test waits until
            // outcome is set.
            waitFor(() -> outcome.get() != null);
            assertEquals("ok", outcome.get());

            // the certificate manager lists it; deleting it with its PIN revokes it at the service (signed on with a ticket)
            KCertManagerActivity.start(host);
            KCertManagerActivity manager = openStarted(host, KCertManagerActivity.class);
            RecyclerView list = manager.findViewById(R.id.rv_list);
            // One row is expected: the certificate issued above.
            waitFor(() -> list.getChildCount() == 1);
            View row = list.getChildAt(0);
            assertEquals("alice", ((TextView) row.findViewById(R.id.tv_cert_user)).getText().toString());
            // A long press opens a popup with the delete entry; the confirmation dialog's right
            // button then leads to another PIN prompt.
            row.performLongClick();
            shadowOf(manager.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete_cert).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
            pin = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(pin).getView()).setText("1234");
            pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Deletion finishes asynchronously; the adapter count dropping to zero marks it.
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals("证书删除成功", ShadowToast.getTextOfLatestToast());
            // The service keeps the certificate with status REVOKED, so certsOf still returns it.
            assertEquals("REVOKED", certService.certsOf("alice").get(0).status);
        }
    }

    /** Starts the sign-on flow from host; its outcome ("ok" or the failure's code) lands in outcome. */
    private static void startAuth(Activity host, AtomicReference<String> outcome) {
        // The flow runs on a background thread so the test thread stays free to drive the screens
        // and idle the looper.
        ThreadUtils.runInBackGroundThread(() -> AuthUtils.startAuth(host, null, new KztCallback<LoginTicket>() {
            @Override
            public void onSuccess(LoginTicket res) {
                outcome.set("ok");
            }

            @Override
            public void onFail(String code, String error) {
                outcome.set(code);
            }
        }, null));
    }

    /**
     * Clears outcome, fills account and password, clicks login, then idles the main looper every
     * 10 ms for up to 30 seconds until the callback sets outcome; returns null if it never does.
     */
    private static String submit(KLoginActivity login, String account, String password, AtomicReference<String> outcome) throws InterruptedException {
        // Clearing first keeps the previous attempt's code from being returned.
        outcome.set(null);
        View root = login.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) root.findViewById(R.id.et_phone)).setText(account);
        ((EditText) root.findViewById(R.id.et_pwd)).setText(password);
        root.findViewById(R.id.btn_login).performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        return outcome.get();
    }
}
