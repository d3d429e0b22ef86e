package unnamed;

/**
 * Told how a request or a piece of work ended: succeeded, failed, or simply finished.
 */
public interface CompletionObserver {
    void onRequestSucceeded();

    void onRequestFailed();

    void onFinish();
}
