package unnamed;

/**
 * A wrapped value (IntValue is one); each kind keeps its own value, so the common type declares
 * nothing.
 */
public interface ValueWrapper {
}
