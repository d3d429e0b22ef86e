package unnamed;

/**
 * Told when a watched operation changes state (an int state code) and when it has finished.
 * CacheHelper is one of these; the roles it serves here keep no state, so its methods do nothing.
 */
public interface StateChangeListener {
    void onStateChanged(int newState);

    void onFinished();
}
