package unnamed;

/**
 * Marker type that MarkerInterface extends; it declares nothing.
 */
public interface MarkerBase {
}
