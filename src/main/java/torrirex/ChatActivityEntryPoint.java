package torrirex;

import torrirex.ComponentEntryPoint;

/**
 * Empty body; the annotation names the generated injector and Hilt activity component.
 */
@ComponentEntryPoint(entryPoints = "cn.jalroren.axchat.activity.message.ChatActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class ChatActivityEntryPoint {
}
