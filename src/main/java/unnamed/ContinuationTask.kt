/*
 * Resumes a wrapped continuation with the outcome held by a subclass. Subclasses supply the
 * delegate and the raw state, and decide how that state splits into a value or a throwable. run
 * installs the continuation's thread context, then resumes with a cancellation failure, the
 * exception, or the successful value. Afterwards it restores the context, and any throwable
 * escaping this work is wrapped and reported through AppState via handleFatalException.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation

internal abstract class ContinuationTask(
    @JvmField
    public var resumeMode: Int
) : ScheduledTask(0L, false) {
    abstract fun getDelegate(): Continuation<Any?>
    open fun getSuccessfulResult(state: Any?): Any? = state
    /**
     * By default only a Finished state counts as exceptional, and its cause is the error; any
     * other state is treated as success.
     */
    open fun getExceptionalResult(state: Any?): Throwable? = (state as? Finished)?.cause
    open fun onCancellation(cause: CancellationException?) {}
    abstract fun takeState(): Any?

    final override fun run() {
        try {
            // The delegate must be a DispatchedContinuation; if it is not, the ClassCastException
            // reaches the outer catch and is reported as fatal.
            val delegate = getDelegate() as DispatchedContinuation<Any?>
            val continuation = delegate.continuation
            val context = continuation.context
            val oldValue = JournalUtils.updateThreadContext(context, delegate.continuationContext)
            // A context preserver is created only when updateThreadContext returned something
            // other than the NO_THREAD_ELEMENTS sentinel.
            val contextPreserver = if (oldValue !== JournalUtils.NO_THREAD_ELEMENTS) {
                SvgLoader.updateUndispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)
                // Only cancellable resume modes (1 and 2) look at the job
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) context[ModeHelper.jobKey] as Job? else null
                when {
                    // Cancelled job&continuation
                    job != null && !job.isActive -> {
                        // onCancellation receives the job's cancellation cause before the
                        // continuation is resumed with that same cause.
                        val cause = (job as JobStateField).getCancellationException()
                        onCancellation(cause)
                        continuation.resumeWith(Result.failure(cause))
                    }

                    // Completed exceptionally
                    exception != null -> continuation.resumeWith(Result.failure(exception))

                    // Successful result
                    else -> continuation.resumeWith(Result.success(getSuccessfulResult(state)))
                }
            } finally {
                // The old thread context is restored when there is no preserver, or when the
                // preserver reports isUndispatched.
                if (contextPreserver == null || contextPreserver.isUndispatched()) {
                    JournalUtils.restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }

    fun handleFatalException(cause: Throwable) {
        val exception =
            MachineryException("Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", cause)
        AppState.handleException(getDelegate().context, exception)
    }
}
