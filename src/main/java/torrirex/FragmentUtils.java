/*
 * Adds a fragment to a container through a static helper.
 */
package torrirex;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a container.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the add go ahead even after the host's state was saved, but
        // the change is then not part of that saved state.
        fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }
}
