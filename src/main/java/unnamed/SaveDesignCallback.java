package unnamed;

/**
 * Told how a request that saves a design's name and cover on the server (DesignRequests.saveDesignMeta)
 * ended.
 */
public interface SaveDesignCallback {
    /** The server took the design's new name and cover. */
    void onSuccess();

    /** The request failed; the design was not saved remotely. */
    void onFailure();
}
