package unnamed;

/**
 * A pooled key or payload: recycle hands it back to its pool for reuse.
 */
public interface Payload {
    void recycle();
}
