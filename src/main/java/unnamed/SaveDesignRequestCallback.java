package unnamed;

/**
 * Told by {@link DesignRequests#saveDesign} that the request saving a design (its JSON with the
 * user's uploaded and deleted image names) has ended. The upload worker waits on it before it
 * records what it uploaded, so it is told once whichever way the request ended.
 */
public interface SaveDesignRequestCallback {
    void onSaveDone();
}
