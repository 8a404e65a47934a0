/*
 * Empty marker class whose Hilt annotation names the service component builder class.
 */
package torrirex;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ServiceComponentBuilder")
public class ServiceComponentBuilderModule {
}
