package unnamed;

/**
 * An observer that a ListChangeListener is told about as it is added or removed; the listener
 * only receives it, so it declares nothing.
 */
public interface ChangeObserver {
}
