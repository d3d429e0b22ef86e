package unnamed;

/**
 * Marks the handler of a sign-in credential result.
 */
public interface CredentialCallback {
    /** Starting the sign-in failed; no implementor acts on it, so by default nothing happens. */
    default void onError() {
    }

    /** Starting the sign-in failed with this error; handled as {@link #onError()}. */
    default void onError(Object error) {
        onError();
    }
}
