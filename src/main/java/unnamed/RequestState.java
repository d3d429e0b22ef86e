/*
 * Six lifecycle states of a request, PENDING through CLEARED.
 */
package unnamed;

public enum RequestState {
    PENDING,
    RUNNING,
    WAITING_FOR_SIZE,
    COMPLETE,
    FAILED,
    CLEARED
}
