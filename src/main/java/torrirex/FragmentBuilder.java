package torrirex;

import androidx.fragment.app.Fragment;

@ChildComponent.Builder
public interface FragmentBuilder {
    /**
     * Binds the given fragment instance into the component before build creates it.
     */
    FragmentBuilder fragment(@BoundInstance Fragment fragment);

    FragmentComponent build();
}
