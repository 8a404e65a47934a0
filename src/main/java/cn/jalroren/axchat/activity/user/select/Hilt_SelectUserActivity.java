/*
 * Defers member injection of SelectUserActivity until a Context exists: the constructor registers
 * a context-available listener that calls inject(). inject() casts this activity to
 * GeneratedComponentManagerHolder and casts its component to SelectUserActivity_GeneratedInjector,
 * which then injects the activity.
 */
package cn.jalroren.axchat.activity.user.select;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import cn.jalroren.axchat.base.activiy.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import torrirex.SelectUserActivity_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SelectUserActivity extends BaseActivity {
    /**
     * Set before injecting so that a repeated inject() call returns at once instead of injecting
     * the fields a second time.
     */
    private boolean injected = false;

    public Hilt_SelectUserActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        SelectUserActivity_GeneratedInjector injector = ((SelectUserActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
        injector.injectSelectUserActivity((SelectUserActivity) UnsafeCasts.unsafeCast(this));
    }
}
