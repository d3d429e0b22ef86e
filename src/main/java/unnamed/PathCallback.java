package unnamed;

/**
 * Listener that FileChangeObserver calls with the path of each file event it receives.
 */
public interface PathCallback {
    void invoke(String path);
}
