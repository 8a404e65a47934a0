/*
 * Empty class whose annotation names Hilt's ViewWithFragmentComponent as a component class.
 */
package torrirex;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(component = "dagger.hilt.android.components.ViewWithFragmentComponent")
public class ViewWithFragmentEntryPoint {
}
