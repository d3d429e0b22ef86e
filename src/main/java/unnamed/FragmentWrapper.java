package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Wraps a Fragment as a ux3. The reference is fixed at construction.
 * ux3 (an R8 name; the type exists nowhere in the tree, and no caller uses the wrapper as one) is
 * no longer claimed: the editor and the page list hand the wrapper on as a plain holder.
 */
public final class FragmentWrapper {

    public final Fragment fragment;

    public FragmentWrapper(Fragment fragment) {
        this.fragment = fragment;
    }
}
