package unnamed;

/**
 * Player events a listener may take (the media player's listener style): every method has
 * an empty default, so a listener overrides only the events it cares about.
 */
public interface PlayerEventListener {
    /** The playback state (idle, buffering, ready, ended) changed. */
    default void onPlaybackStateChanged(int state) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }
}
