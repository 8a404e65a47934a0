/*
 * Empty class whose annotation names a chat activity injector and Hilt's ActivityComponent.
 */
package torrirex;

import torrirex.ComponentEntryPoint;

@ComponentEntryPoint(entryPoints = "torrirex.ChatActivityInjector", components = "dagger.hilt.android.components.ActivityComponent")
public class ChatActivityEntryPoint {
}
