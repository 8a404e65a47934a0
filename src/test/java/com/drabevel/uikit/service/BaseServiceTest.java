/*
 * Checks that BaseService's lifecycle, read through getLifecycle, follows the service callbacks
 * that Robolectric's ServiceController drives: create, start command, bind and destroy.
 */
package com.drabevel.uikit.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseServiceTest {

    @Test
    public void theServiceLifecycleDrivesItsObservers() {
        // Building only constructs the service; no callback has run yet, so the state is still
        // INITIALIZED.
        ServiceController<BaseService> controller = Robolectric.buildService(BaseService.class, new Intent());
        BaseService service = controller.get();
        assertEquals(Lifecycle.State.INITIALIZED, service.getLifecycle().getCurrentState());

        controller.create();
        assertEquals(Lifecycle.State.CREATED, service.getLifecycle().getCurrentState());
        controller.startCommand(0, 1);
        assertEquals(Lifecycle.State.STARTED, service.getLifecycle().getCurrentState());
        // Binding after the start command moves the lifecycle to RESUMED; destroy then ends it at
        // DESTROYED.
        controller.bind();
        assertEquals(Lifecycle.State.RESUMED, service.getLifecycle().getCurrentState());
        controller.destroy();
        assertEquals(Lifecycle.State.DESTROYED, service.getLifecycle().getCurrentState());
    }
}
