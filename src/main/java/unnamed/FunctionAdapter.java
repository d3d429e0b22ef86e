package unnamed;

/**
 * Represents a function that must always delegate to an internal delegate.
 */
public interface FunctionAdapter {
    /**
     * @return the internal delegate.
     */
    yx0 getFunctionDelegate();
}
