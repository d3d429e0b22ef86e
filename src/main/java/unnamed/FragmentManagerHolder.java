package unnamed;

/**
 * Wraps the given instance so it can be passed where a FragmentManagerProvider is expected.
 */
public final class FragmentManagerHolder implements FragmentManagerProvider {
    public final androidx.fragment.app.d0 fragmentManager;

    public FragmentManagerHolder(androidx.fragment.app.d0 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
