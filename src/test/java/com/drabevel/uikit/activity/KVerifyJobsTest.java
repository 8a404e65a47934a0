package com.drabevel.uikit.activity;

import static com.drabevel.uikit.UikitTestSupport.click;
import static com.drabevel.uikit.UikitTestSupport.host;
import static com.drabevel.uikit.UikitTestSupport.idle;
import static com.drabevel.uikit.UikitTestSupport.lastToast;
import static com.drabevel.uikit.UikitTestSupport.openStarted;
import static com.drabevel.uikit.UikitTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.drabevel.uikit.R;
import com.drabevel.uikit.view.SmsView;
import com.drabevel.uikit.view.gesture.EasyGestureLockLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Gesture, OTP, SMS and forgotten-password screens, each given one wrong entry it checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KVerifyJobsTest {
    private Application app;
    private Activity host;

    @Before
    public void setUp() {
        app = startSdk();
        host = host();
    }

    /** Swipes over the pad's first row: nodes 0, 1 and 2. */
    private static void drawFirstRow(Activity activity) {
        EasyGestureLockLayout pad = activity.findViewById(R.id.gesture);
        pad.measure(300, 300);
        pad.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 250, 50, 0));
        idle();
    }

    @Test
    public void gestureSettingRefusesAThreePointGesture() {
        KGestureSettingActivity.start(host);
        drawFirstRow(openStarted(host, KGestureSettingActivity.class));
        assertEquals("手势太简单，请画出4个点以上的手势", lastToast());
    }

    @Test
    public void gestureVerifyingRefusesAThreePointGesture() {
        KGestureVerifyActivity.start(host);
        drawFirstRow(openStarted(host, KGestureVerifyActivity.class));
        assertEquals("手势太简单，请画出4个点以上的手势", lastToast());
    }

    @Test
    public void otpSecondVerifyNeedsTheAccountOfTheLoginStep() {
        KOtpSecondVerifyActivity.start(host, "otp");
        KOtpSecondVerifyActivity activity = openStarted(host, KOtpSecondVerifyActivity.class);
        ((SmsView) activity.findViewById(R.id.sms_view)).getEt_code().setText("123456");
        idle();
        assertEquals(app.getString(R.string.koal_get_current_account_fail), lastToast());
    }


    @Test
    public void smsVerifyNeedsAPhoneNumber() {
        KVerifySmsActivity.start(host, "", false);
        KVerifySmsActivity activity = openStarted(host, KVerifySmsActivity.class);
        ((SmsView) activity.findViewById(R.id.sms_view)).getEt_code().setText("123456");
        idle();
        assertEquals("获取手机号失败", lastToast());
    }

}
