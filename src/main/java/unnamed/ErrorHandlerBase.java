/*
 * Base for a coroutine that is its own Job and Continuation. The constructor links it to the
 * parent job found in the given context and builds its own context as that context plus itself.
 * resumeWith turns the resumed result into a completion state, and handleResult later dispatches
 * the final state to the onCancelled or onSuccess hooks, which subclasses override.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletionHandlerException;
import kotlinx.coroutines.CoroutineScope;

public abstract class ErrorHandlerBase extends Job implements Continuation3, CoroutineScope {
    public final CoroutineContext context;

    public void onCancelled(boolean cancelled, Throwable cause) {
    }

    public void onSuccess(Object value) {
    }

    public ErrorHandlerBase(CoroutineContext parentContext, boolean active) {
        super(active);
        // The parent job is read from the given context under Logger2.jobKey and attached before
        // this object's own context is built.
        initParentJob((CancellableJob) parentContext.get(Logger2.jobKey));
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final String describeCancellation() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void resumeWith(Object value) {
        Throwable exceptionOrNull = KResult.exceptionOrNull_impl(value);
        // A failed result is wrapped in a CompletionHolder so that failures and plain values go
        // through the same completion call. When the job is already completing, afterResume is
        // skipped.
        Object state = makeCompletingOnce(exceptionOrNull != null ? new CompletionHolder(false, exceptionOrNull) : value);
        if (state == CalendarUtils.completingAlready) return;
        afterResume(state);
    }

    @Override
    public final void handleResult(Object result) {
        if (result instanceof CompletionHolder) {
            CompletionHolder completed = (CompletionHolder) result;
            Throwable cause = completed.cause;
            // The handled flag read through handledUpdater tells onCancelled whether the failure
            // was already dealt with.
            onCancelled(CompletionHolder.handledUpdater.get(completed) != 0, cause);
        } else {
            onSuccess(result);
        }
    }

    @Override
    public final void registerCancellation(CompletionHandlerException exception) {
        Preconditions.reportException(this.context, exception);
    }
}
