/*
 * An operation state holding the Throwable that caused a failure, shown through its message.
 */
package unnamed;

public final class FailureState extends OperationState {

    public final Throwable cause;

    public FailureState(Throwable th) {
        this.cause = th;
    }

    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
