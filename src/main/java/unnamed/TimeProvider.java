package unnamed;

/**
 * Extended contract over {@link TimeSource}.
 */
public interface TimeProvider extends TimeSource {
    /**
     * These members extend the contract inherited from TimeSource.
     */
    long getTime();

    long adjustTime(long deltaSeconds);

    int getZone();
}
