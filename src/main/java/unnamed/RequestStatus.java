package unnamed;

/**
 * The state RequestCoordinator keeps for each of its two requests.
 */
public enum RequestStatus {
    RUNNING,
    PAUSED,
    CLEARED,
    SUCCESS,
    FAILED
}
