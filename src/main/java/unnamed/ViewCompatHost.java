package unnamed;

/**
 * Marks the compat helpers (AutoCompleteCompat) that reach a framework view's hidden methods for
 * older API levels. Its implementors add no member to it.
 */
public interface ViewCompatHost {
}
