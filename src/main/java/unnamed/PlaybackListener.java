/*
 * Track lifecycle callbacks. onTrackChanged defaults to onTrackSelected, so both are handled alike
 * unless overridden.
 */
package unnamed;

public interface PlaybackListener {

    void onTrackSelected(Refreshable track);

    default void onTrackChanged(Refreshable track) {
        onTrackSelected(track);
    }

    void onTrackAdded(Refreshable track);

    void onTrackRemoved(Refreshable track);

    void onClear();

    void onStop();
}
