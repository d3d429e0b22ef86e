package unnamed;

/**
 * Marker type that ExtendedMarker extends; it declares nothing.
 */
public interface ScopedObserver {
}
