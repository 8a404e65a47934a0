/*
 * Hilt component builder: fragment binds the given Fragment into the graph, then build returns the
 * FragmentComponent.
 */
package torrirex;

import dagger.hilt.DefineComponent;
import dagger.BindsInstance;
import dagger.hilt.android.components.FragmentComponent;
import androidx.fragment.app.Fragment;

@DefineComponent.Builder
public interface FragmentBuilder {
    FragmentBuilder fragment(@BindsInstance Fragment fragment);

    FragmentComponent build();
}
