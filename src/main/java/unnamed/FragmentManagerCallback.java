/*
 * A FragmentFactory that adds nothing except a FragmentManager, which it stores once and never
 * replaces.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerCallback extends androidx.fragment.app.FragmentFactory {
    public final FragmentManager fragmentManager;

    public FragmentManagerCallback(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
