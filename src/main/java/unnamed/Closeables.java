package unnamed;

/**
 * Quiet closing of a resource, and the boxed page-number step the list loaders use.
 */
public final class Closeables {

    private Closeables() {
    }

    public static void close(AutoCloseable closeable) {
        EncodingUtils.closeQuietly(closeable);
    }

    /** {@code amount} added to a boxed int. */
    public static Integer add(int amount, Integer value) {
        return value + amount;
    }

    public static Integer plus(int amount, Integer value) {
        return add(amount, value);
    }
}
