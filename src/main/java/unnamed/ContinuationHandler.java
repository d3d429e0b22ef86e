/*
 * Runs when a job completes, and mode chooses the action. Mode 0 cancels a CancellableTask, mode 1
 * passes the cause to a Callback, and any other mode resumes an AwaitContinuation with the job's
 * final state. Only mode 0 reports itself as cancellable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationHandler extends CompletionHandlerNode
{
    public final int mode;
    public final Object target;
    
    public ContinuationHandler(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final boolean isCancellable() {
        // Mode 0 returns true; every other mode returns false.
        boolean result = true;
        switch (this.mode) {
            default: {
                result = false;
                return result;
            }
            case 0: {
                return result;
            }
        }
    }
    
    @Override
    public final void invoke2(Throwable cause) {
        switch (this.mode) {
            case 0: {
                final CancellableTask task = (CancellableTask)this.target;
                // The cause comes from the task for this handler's job, not from the argument
                // passed to invoke2.
                final Throwable taskCause = task.cancellationCauseFor(this.getJob());
                if (task.isReusable()) {
                    final ReusableContinuation continuation = (ReusableContinuation)task.delegate;
                    final AtomicReferenceFieldUpdater updater = ReusableContinuation.stateUpdater;
                    // Lock-free loop over the reusable continuation's state that retries whenever
                    // a compareAndSet loses a race.
                    outer:
                    while (true) {
                        final Object value = updater.get(continuation);
                        final SentinelType marker = AppGlobals.claimedMarker;
                        // When the state is the claimed marker, the cause is stored in it and the
                        // method returns without cancelling the task. A failed swap retries while
                        // the marker is still there, then re-reads the state.
                        if (Preconditions.areEqual(value, marker)) {
                            // Hand the cause over to the claimed continuation
                            do {
                                if (updater.compareAndSet(continuation, marker, taskCause)) {
                                    return;
                                }
                            } while (updater.get(continuation) == marker);
                            continue;
                        }
                        // A Throwable already in the state means a cause was handed over earlier,
                        // so nothing more is done.
                        if (value instanceof Throwable) {
                            return;
                        }
                        do {
                            // Any other state is cleared to null, and the code then goes on to
                            // cancel the task.
                            if (updater.compareAndSet(continuation, value, null)) {
                                break outer;
                            }
                        } while (updater.get(continuation) == value);
                    }
                }
                task.cancel(taskCause);
                if (!task.isReusable()) {
                    // After cancellation, only non-reusable tasks are detached.
                    task.detach();
                }
                return;
            }
            case 1: {
                ((Callback)this.target).invoke(cause);
                return;
            }
            default: {
                final CancellableTask task = (AwaitContinuation)this.target;
                final JobBase job = this.getJob();
                final Object state = JobBase.stateUpdater.get(job);
                // A CompletionHolder state makes the awaiting task resume with a failure built
                // from its cause. Any other state is unwrapped and passed as the result.
                if (state instanceof CompletionHolder) {
                    task.resumeWith(KotlinResult.constructor_impl(FailureFactory.createFailure(((CompletionHolder)state).cause)));
                }
                else {
                    task.resumeWith(KotlinResult.constructor_impl(CalendarUtils.unwrapState(state)));
                }
                return;
            }
        }
    }
}
