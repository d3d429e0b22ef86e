package unnamed;

/**
 * Common supertype of the callbacks of an operation (ErrorCallback3 adds onError); it declares no members of its own.
 */
public interface BaseCallback {
}
