package unnamed;

/**
 * A point in wall-clock time, in milliseconds since the epoch, as TimestampProvider.now()
 * takes it.
 */
public final class TimeSnapshot {
    public final long timestamp;

    public TimeSnapshot(long timestamp) {
        this.timestamp = timestamp;
    }
}
