package unnamed;

/**
 * A decoded image resource (Glide's Resource): the value, its class, its size in bytes for the
 * memory cache, and recycle to give its memory back to the pool.
 */
public interface DecodeResult {
    Object get();

    Class getResourceClass();

    int getSize();

    void recycle();
}
