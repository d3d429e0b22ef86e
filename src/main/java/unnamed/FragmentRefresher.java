package unnamed;

/**
 * A hosted fragment that is told when its page becomes visible or hidden, and asked to reload
 * its content.
 */
public interface FragmentRefresher {
    void onVisibilityChanged(boolean isVisible);

    void refresh();
}
