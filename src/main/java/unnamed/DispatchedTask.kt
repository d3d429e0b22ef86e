/*
 * Resumes a continuation with a computed state on whatever thread runs this task. run takes the
 * continuation from d() and the state from j(), then splits the state into a failure through e or
 * a value through g. When the mode c is 1 or 2, an inactive job in the context takes priority, and
 * its cause is passed to c(cause) before the continuation fails with it. Any throwable raised
 * along this path goes to i instead of escaping run.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

internal abstract class DispatchedTask<in T>(
    @JvmField public var c: Int
) : ff4(0L, false) {

    /**
     * Must return a DispatchedContinuation; any other type makes the cast in run throw, which ends
     * up in i.
     */
    abstract fun d(): Continuation<T>

    /**
     * The state to resume with, interpreted by e and g.
     */
    abstract fun j(): Any?

    open fun e(state: Any?): Throwable? = (state as? ww)?.a

    /**
     * Unchecked cast, so a wrong type surfaces only where the resumed code uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T> g(state: Any?): T = state as T

    /**
     * Hook called with the job's cause just before the continuation is resumed with that cause;
     * does nothing by default.
     */
    open fun c(cause: CancellationException) {}

    final override fun run() {
        try {
            val delegate = d() as DispatchedContinuation<T>
            val continuation = delegate.e
            val countOrElement = delegate.g
            val context = continuation.context
            // switch to the continuation's thread context, restored once the resume is done
            val oldValue = p90.Z(context, countOrElement)
            // An update is attempted only when the old value differs from p90.f; its result later
            // decides whether the finally block restores.
            val undispatchedCompletion = if (oldValue !== p90.f)
                GsonProvider.updateUndispatchedCompletion(continuation, context, oldValue)
            else null
            try {
                val jobContext = continuation.context
                val state = j()
                val exception = e(state)
                // only modes 1 and 2 check the job for cancellation
                val job = if (exception == null && (c == 1 || c == 2))
                    jobContext[vv.j] as va1?
                else null

                // An inactive job overrides the state, so even a successful j() value is replaced
                // by the job's cause.
                if (job != null && !job.isActive) {
                    val cause = (job as jb1).s()
                    c(cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(g(state)))
                    }
                }
            } finally {
                // Restores the old value when there is no completion object, or when its Q()
                // returns true.
                if (undispatchedCompletion == null || undispatchedCompletion.Q()) {
                    p90.N(context, oldValue)
                }
            }
        } catch (exception: Throwable) {
            // Also catches throwables from the finally block, not only from resuming.
            i(exception)
        }
    }


    /**
     * Wraps the exception in c30 with a message naming this task, and hands it to p91.A with d()'s
     * context.
     */
    fun i(exception: Throwable) {
        val reason = c30("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception
        )
        p91.A(d().context, reason)
    }
}
