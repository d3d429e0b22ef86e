package unnamed;

/**
 * Told when a piece of background work has finished running, with whether it must be run again.
 */
public interface WorkStateCallback {
    void onStateResolved(WorkKey key, boolean needsReschedule);
}
