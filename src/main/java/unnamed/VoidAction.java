package unnamed;

/**
 * Callback without arguments or result.
 */
public interface VoidAction {
    /**
     * Implementations take nothing and return nothing.
     */
    void run();
}
