package unnamed;

/**
 * Marker type that TaskCallback2 joins with Function0; it declares nothing.
 */
public interface TaskResultHandler {
}
