/*
 * Checks KztUikitUtils.resolveActivityClass, which looks up a ReplaceActivityEvent in the static
 * replacements map and returns the class named there, or the given default when there is no entry
 * or the class cannot be loaded. The map is shared static state, so clearReplacements runs after
 * each test.
 */
package com.drabevel.uikit.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.drabevel.uikit.service.BaseService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KztUikitUtilsTest {

    @After
    public void clear() {
        KztUikitUtils.clearReplacements();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aRegisteredScreenReplacesTheDefaultUnlessItCannotBeLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        KztUikitUtils.ReplaceActivityEvent event = KztUikitUtils.ReplaceActivityEvent.LoginActivity;

        // No entry yet, so the default Object.class comes back.
        assertEquals(Object.class, KztUikitUtils.resolveActivityClass(context, Object.class, event));

        // Any loadable class name serves; BaseService is one on the test classpath.
        KztUikitUtils.replacements.put(event, BaseService.class.getName());
        assertEquals(BaseService.class, KztUikitUtils.resolveActivityClass(context, Object.class, event));
        // other events keep their default
        assertEquals(Object.class, KztUikitUtils.resolveActivityClass(context, Object.class,
                KztUikitUtils.ReplaceActivityEvent.MainActivity));

        // A name that cannot be loaded falls back to the default instead of failing.
        KztUikitUtils.replacements.put(event, "no.such.Screen");
        assertEquals(Object.class, KztUikitUtils.resolveActivityClass(context, Object.class, event));
    }
}
