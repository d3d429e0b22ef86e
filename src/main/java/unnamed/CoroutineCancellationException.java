/*
 * A cancellation exception that carries the job it came from and can produce a copy of itself
 * whose cause is the original.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineCancellationException extends CancellationException {
    /**
     * Transient, so it is left out if the exception is serialized. It is null when built through
     * the one-argument constructor.
     */
    public final transient CancellableJob coroutine;

    public CoroutineCancellationException(String str) {
        this(str, null);
    }

    public CoroutineCancellationException(String str, CancellableJob coroutine) {
        super(str);
        this.coroutine = coroutine;
    }

    public Throwable createCopy() {
        return createTypedCopy();
    }

    /**
     * Copies the message, turning null into an empty string, and the job, then chains this
     * exception as the copy's cause so the original trace is kept.
     */
    public CoroutineCancellationException createTypedCopy() {
        String message = getMessage();
        CoroutineCancellationException coroutineCancellationException = new CoroutineCancellationException(message == null ? "" : message, coroutine);
        coroutineCancellationException.initCause(this);
        return coroutineCancellationException;
    }
}
