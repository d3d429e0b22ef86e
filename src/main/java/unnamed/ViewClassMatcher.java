package unnamed;

/**
 * Marks the loaders that look up an optional view class by name (MapFragmentLoader holds the
 * maps fragment class, or null when the app is built without it). Its implementors add no member
 * to it.
 */
public interface ViewClassMatcher {
}
