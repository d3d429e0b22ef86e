package unnamed;

/**
 * Told to reload its content; DesignNameStore calls onRefresh on the callback it holds once a
 * design's name or status has changed.
 */
public interface RefreshCallback {
    void onRefresh();
}
