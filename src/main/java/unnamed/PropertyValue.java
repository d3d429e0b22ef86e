package unnamed;

/**
 * A typed property value (LongValue, MapValue ...); each kind holds its own value, so the common
 * type declares nothing.
 */
public interface PropertyValue {
}
