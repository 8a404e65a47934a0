package torrirex;

/**
 * Empty body; the annotation names the generated injector and Hilt activity component.
 */
@GeneratedEntryPoint(entryPoints = "cn.jalroren.axchat.activity.message.ChatActivity_GeneratedInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class ChatActivityEntryPoint {
}
