package unnamed;

/**
 * A key with its value (a is the key, b the value), as the map encoders write one entry.
 */
public class rm {
    public final Object a;
    public final Object b;

    public rm(Object key, Object value) {
        this.a = key;
        this.b = value;
    }
}
