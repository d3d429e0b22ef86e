package unnamed;

/**
 * Only createRequest must be implemented. The index, toggle and event callbacks default to doing
 * nothing.
 */
public interface ProgressListener {
    MediaSourceBase createRequest(tx2 item);
    default void onIndexChanged(int index){}
    default void onToggle(boolean playing){}
    default void onEvent(gs0 loadError){}
}
