package unnamed;

/**
 * Represents a function that must always delegate to an internal delegate.
 */
public interface ly0 {
    /**
     * @return the internal delegate.
     */
    yx0 getFunctionDelegate();
}
