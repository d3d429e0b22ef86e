package unnamed;

/**
 * A value held in the memory cache together with the size it counts for.
 */
public final class Entry {
    public final Object value;
    public final int size;

    public Entry(Object value, int size) {
        this.value = value;
        this.size = size;
    }
}
