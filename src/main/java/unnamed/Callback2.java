package unnamed;

/**
 * Callback with no arguments and no result, run through invoke.
 */
public interface Callback2 {
    void invoke();

    /** The same callback under the name the countdown and survey callers use. */
    default void onDone() {
        invoke();
    }

    /** The same callback under the name the lifetime sheet uses when it closes. */
    default void onPurchaseClosed() {
        invoke();
    }
}
