package unnamed;

/**
 * Marker type shared by {@link LruCache} and {@link MultiTypeWrapper}, whose instances are
 * passed on as this type; nothing is called through it.
 */
public interface ui1 {
}
