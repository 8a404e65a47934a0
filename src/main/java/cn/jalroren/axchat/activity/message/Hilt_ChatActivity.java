/*
 * Hilt base for ChatActivity. The constructor registers a context-available listener, and when a
 * context arrives inject() casts this activity to a component holder and passes it to
 * ChatActivityInjector.
 */
package cn.jalroren.axchat.activity.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import cn.jalroren.axchat.base.activiy.BaseActivity;

import torrirex.ChatActivityInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatActivity extends BaseActivity {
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
    // The injected flag makes every call after the first a no-op.
    if (injected) {
      return;
    }
    injected = true;
    ((ChatActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(
        this)).generatedComponent()).injectChatActivity(UnsafeCasts.<ChatActivity>unsafeCast(this));
  }

  private boolean injected = false;

  public Hilt_ChatActivity() {
    super();
    _initHiltInternal();
  }
}
