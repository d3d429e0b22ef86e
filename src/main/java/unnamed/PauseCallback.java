package unnamed;

/**
 * Told when a download is paused.
 */
public interface PauseCallback {
    void onPause();
}
