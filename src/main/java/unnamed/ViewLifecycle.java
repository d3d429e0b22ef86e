package unnamed;

/**
 * Callbacks for invalidating, starting and stopping an implementing component.
 */
public interface ViewLifecycle {
    void invalidate();

    void start();

    void stop();
}
