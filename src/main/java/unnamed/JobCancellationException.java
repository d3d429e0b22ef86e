/*
 * A CancellationException that carries the CoroutineJob that was cancelled, and can make a copy of
 * itself with the same message and job. The job field is transient, so it is dropped when the
 * exception is serialized.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient CoroutineJob coroutine;

    public JobCancellationException(String text) {
        this(text, null);
    }

    public JobCancellationException(String text, CoroutineJob coroutine) {
        super(text);
        this.coroutine = coroutine;
    }

    public Throwable createCopy() {
        return createCopyWithCause();
    }

    public JobCancellationException createCopyWithCause() {
        String message = getMessage();
        // A null message becomes an empty string, and initCause links the copy back to this
        // exception so its stack trace is kept.
        JobCancellationException jobCancellationException = new JobCancellationException(message == null ? "" : message, this.coroutine);
        jobCancellationException.initCause(this);
        return jobCancellationException;
    }
}
