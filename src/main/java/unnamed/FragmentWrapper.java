package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Wraps a Fragment as a ux3. The reference is fixed at construction.
 */
public final class FragmentWrapper implements ux3 {

    public final Fragment fragment;

    public FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }
}
