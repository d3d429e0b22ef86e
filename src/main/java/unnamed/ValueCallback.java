package unnamed;

/**
 * Marks a callback that receives a loaded value.
 */
public interface ValueCallback {
}
