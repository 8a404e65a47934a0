package torrirex;

import cn.jalroren.axchat.activity.message.ChatActivityNew;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for ChatActivityNew, in the form Hilt generates it
 * (no annotation processor runs in this build).
 */
@OriginatingElement(
    topLevelClass = ChatActivityNew.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChatActivityNewInjector {
  void injectChatActivityNew(ChatActivityNew chatActivityNew);
}
