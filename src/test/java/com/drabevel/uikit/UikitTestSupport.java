package com.drabevel.uikit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import torrirex.SsoLoginImpl;

/** Starts the SDK the way the app does and opens its screens as their own start methods do. */
public final class UikitTestSupport {
    private UikitTestSupport() {
    }

    public static Application startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        torrirex.AppContext.app = app;
        SsoLoginImpl.getInstance().init(app, "test-key", app.getPackageName(), null, app.getFilesDir().getPath(), false);
        // the sign-on client is one per process: no user is signed on at the start of a test
        SsoLoginImpl.getInstance().getDrabeVel().getKZTUiasMgr().setUserInfo(null);
        return app;
    }

    /** An activity of the host app, from which the SDK's screens are started. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity that the host's last start call asked for (waiting for it), created and shown. */
    public static <T extends Activity> T openStarted(Activity host, Class<T> type) {
        long end = System.currentTimeMillis() + 30_000;
        while (shadowOf(host).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        idle();
        return activity;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** Lets the main looper and the SDK's background threads run until the condition holds (30 s at most). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
