/*
 * Injects the dependencies of a BaiduMapPickerActivity once, when the activity's context first
 * becomes available. The constructor registers a listener that calls inject(). inject() sets the
 * injected flag, then passes this object to MapPickerActivityComponent.injectMapPickerActivity.
 */
package cn.jalroren.axchat.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import cn.jalroren.axchat.base.activiy.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import torrirex.MapPickerActivityComponent;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MapPickerActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_MapPickerActivity() {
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
    if (injected) {
      // Guards against running the injection a second time.
      return;
    }
    injected = true;
    ((MapPickerActivityComponent) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)
        .generatedComponent())
    .injectMapPickerActivity(UnsafeCasts.<BaiduMapPickerActivity>unsafeCast(this));
  }
}
