package unnamed;

/**
 * Marker interface joining TaskResultHandler and Action.
 */
public interface TaskCallback2 extends TaskResultHandler, Action {
}
