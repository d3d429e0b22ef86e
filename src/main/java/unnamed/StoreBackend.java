package unnamed;

/**
 * The backing store a ResourceCache is built over; the cache only holds it, so it declares nothing.
 */
public interface StoreBackend {
}
