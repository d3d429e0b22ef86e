package unnamed;

/**
 * Marker type in {@link LruCache}'s implements list; nothing takes an instance as this type and
 * nothing is called through it.
 */
public interface ui1 {
}
