package unnamed;

/**
 * Null checks on a value a caller is about to use, as Kotlin's compiled code makes them: a null
 * value fails here with a NullPointerException, at the call that received it, instead of later.
 */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    /** Fails with a NullPointerException when {@code value} is null. */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Fails with a NullPointerException carrying {@code message} when {@code value} is null. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
