package unnamed;

/**
 * An element stored in a GrowableArray; the array only holds it, so it declares nothing.
 */
public interface ArrayEntry {
}
