package unnamed;

/**
 * Marker type that Timed extends; it declares nothing.
 */
public interface LabelCallback {
}
