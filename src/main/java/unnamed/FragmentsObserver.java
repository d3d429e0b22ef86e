package unnamed;

/**
 * Type of the observer FragmentVisibilityUpdater keeps in its fragments field; no caller calls a
 * member through it.
 */
public interface FragmentsObserver {
}
