package unnamed;

/**
 * The network a background job needs before it may run, in WorkManager's order.
 */
public enum NetworkRequirement {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED
}
