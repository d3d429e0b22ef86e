package unnamed;

/**
 * A throwable that does not capture a stack trace.
 */
public final class LightweightException extends Throwable {
    public LightweightException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
