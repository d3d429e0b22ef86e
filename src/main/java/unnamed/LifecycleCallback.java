package unnamed;

/**
 * Told when the owner it watches starts.
 */
public interface LifecycleCallback {
    void onStart();
}
