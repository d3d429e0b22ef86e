package unnamed;

/**
 * The states a background job passes through, in WorkManager's order.
 */
public enum WorkState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED
}
