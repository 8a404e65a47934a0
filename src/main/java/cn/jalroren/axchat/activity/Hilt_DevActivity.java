/*
 * Injects DevActivity's dependencies once, when the activity's context first becomes available.
 * The constructor registers a listener that calls inject(). inject() treats this activity as a
 * component holder and passes it to DevActivityComponent.injectDevActivity.
 */
package cn.jalroren.axchat.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import cn.jalroren.axchat.base.activiy.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import torrirex.DevActivityComponent;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DevActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_DevActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // Repeat calls return early, so injection runs at most once per instance.
    if (injected) {
      return;
    }
    injected = true;
    ((DevActivityComponent) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)
        .generatedComponent())
    .injectDevActivity(UnsafeCasts.<DevActivity>unsafeCast(this));
  }
}
