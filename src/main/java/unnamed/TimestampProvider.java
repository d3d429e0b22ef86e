/*
 * Shared singleton whose now() wraps the current wall-clock time in milliseconds as a
 * TimeSnapshot.
 */
package unnamed;

public final class TimestampProvider {
    public static final TimestampProvider instance;
    public final TimeSnapshot now() {
        return new TimeSnapshot(System.currentTimeMillis());
    }

    static {
        instance = new TimestampProvider();
    }
}
