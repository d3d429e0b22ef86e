package unnamed;

/**
 * Listener of one file download: told once the file is complete, or of the failure.
 */
public interface Observer {
    void onComplete();

    void onStateChanged(NetworkResult networkResult);
}
