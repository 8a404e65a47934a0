package torrirex;

import cn.jalroren.axchat.activity.message.ChatActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for ChatActivity, in the form Hilt generates it
 * (no annotation processor runs in this build).
 */
@OriginatingElement(
    topLevelClass = ChatActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChatActivityInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
