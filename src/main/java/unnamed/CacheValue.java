package unnamed;

/**
 * A value held in a cache, as a CacheEventListener is told of puts and removals; the listener only
 * receives it, so it declares nothing.
 */
public interface CacheValue {
}
