package unnamed;

/**
 * Resolves, once, a class that may be missing at run time (a hidden framework class or one of an
 * optional library), so code that handles views of that class can tell whether it applies.
 */
public abstract class ClassProvider {

    /** The resolved class, or null when it could not be loaded. */
    public abstract Class getType();
}
