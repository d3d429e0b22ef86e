package unnamed;

/**
 * Callback with no arguments and no result, run through invoke.
 */
public interface Callback2 {
    void invoke();
}
