package unnamed;

/**
 * The throwable of a future's shared fallback failure. It is built once and shared, so it
 * records no stack trace (fillInStackTrace does nothing), as the futures library's own does.
 */
public final class FailureThrowable extends Throwable {
    public FailureThrowable(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
