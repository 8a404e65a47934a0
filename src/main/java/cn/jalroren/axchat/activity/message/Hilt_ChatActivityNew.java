/*
 * Hilt base for ChatActivityNew. The constructor registers a context-available listener, and when
 * a context arrives inject() obtains the generated component and passes this activity to
 * ChatActivityNewInjector.
 */
package cn.jalroren.axchat.activity.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import cn.jalroren.axchat.base.activiy.BaseActivity;

import torrirex.ChatActivityNewInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatActivityNew extends BaseActivity {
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
    // The injected flag makes repeated calls return without injecting twice.
    if (injected) {
      return;
    }
    injected = true;
    ((ChatActivityNewInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(
        this)).generatedComponent()).injectChatActivityNew(UnsafeCasts.<ChatActivityNew>unsafeCast(this));
  }

  private boolean injected = false;

  public Hilt_ChatActivityNew() {
    super();
    _initHiltInternal();
  }
}
