package unnamed;

/**
 * Marker type of callbacks that CompoundCallback and MarkerType extend; it declares nothing.
 */
public interface CallbackBase {
}
