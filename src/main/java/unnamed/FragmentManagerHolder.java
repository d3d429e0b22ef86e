/*
 * Holds a FragmentManager fixed at construction and exposes it through the FragmentManagerProvider
 * type.
 */
package unnamed;

public final class FragmentManagerHolder implements FragmentManagerProvider {
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public FragmentManagerHolder(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
