package unnamed;

/**
 * A continuation that can be cancelled, as the coroutine waiters, mutex and event loop in this
 * package use it: it tells whether it still waits, resumes once, and can be cancelled instead.
 */
public interface Continuation5 extends Continuation3<Object> {
    /** True while nothing has resumed or cancelled it yet. */
    boolean isActive();

    /** Cancels it with cause (null for a plain cancellation). */
    void cancelWith(Throwable cause);

    /**
     * Resumes it with value if it still waits, and returns the token the caller then completes
     * the resume with; null when it was already resumed or cancelled. onCancellation runs if it
     * is cancelled before the value is delivered.
     */
    PatternFormatter tryResumeWithCallback(Object value, Object onCancellation);

    /** Resumes it on the calling thread of dispatcher, without dispatching again. */
    void resumeOn(Object dispatcher);

    /** Lets the waiter clean its slot at index of segment when it is cancelled. */
    void onResult(Object segment, int index);
}
