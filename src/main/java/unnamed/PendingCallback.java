package unnamed;

/**
 * A deferred action that a runnable fires later on the main thread.
 */
public interface PendingCallback {
    void invoke();
}
