/*
 * Checks KLoginViewModel's resend countdown: startCountdown takes milliseconds and posts whole
 * seconds to the getCountdown LiveData as the main looper advances, while isCountingDown reports
 * whether it is still running.
 */
package com.drabevel.uikit.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KLoginViewModelTest {

    @Test
    public void theResendCountdownTicksWholeSecondsDownToZero() {
        KLoginViewModel model = new KLoginViewModel(RuntimeEnvironment.getApplication());
        List<Integer> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every value set is recorded.
        model.getCountdown().observeForever(seen::add);

        // 3,200 ms first shows as 3 whole seconds, as asserted below.
        model.startCountdown(3_200);
        assertTrue(model.isCountingDown());
        // Advancing the main looper 5 seconds, past 3.2, lets the countdown reach zero and stop.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);

        assertFalse(model.isCountingDown());
        assertEquals(Integer.valueOf(3), seen.get(0));
        assertEquals(Integer.valueOf(0), seen.get(seen.size() - 1));
    }
}
