/*
 * Unchecked exception that pairs a failing throwable with the DatabaseLifecycleEvent of the
 * callback it came from; getCause returns the throwable given to the constructor.
 */
package unnamed;

public final class CallbackFailureException extends RuntimeException {
    private final DatabaseLifecycleEvent callbackName;

    private final Throwable cause;

    public CallbackFailureException( DatabaseLifecycleEvent callbackName,  Throwable cause) {
        super(cause);
        this.callbackName = callbackName;
        this.cause = cause;
    }

    public final DatabaseLifecycleEvent getCallbackName() {
        return this.callbackName;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
