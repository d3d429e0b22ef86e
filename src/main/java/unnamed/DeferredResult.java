/*
 * A Job whose await returns the job's outcome. It returns at once when the job has finished, and
 * otherwise registers a waiter and suspends the caller.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DeferredResult extends Job implements ThemedDialogContract {
    public DeferredResult(boolean z) {
        super(z);
    }

    @Override // unnamed.ThemedDialogContract
    public final Object await(SuspendLambda suspendLambda) {
        try {
            Object result;
            while (true) {
                // The state is read atomically on every pass; any state that isn't an
                // IncompleteState means the job has already finished.
                Object state = Job.stateUpdater.get(this);
                if (!(state instanceof IncompleteState)) {
                    if (state instanceof CompletionHolder) {
                        // A failed completion rethrows its stored cause instead of returning a
                        // value.
                        throw ((CompletionHolder) state).cause;
                    }
                    result = CalendarUtils.unwrapResult(state);
                    break;
                }
                // Re-read the state until a waiter could be registered
                if (tryAwaitState(state) < 0) {
                    continue;
                }
                // Registers a completion handler that resumes this task, and disposes that
                // registration if the task is cancelled.
                CancellableTask task = new AwaitTask(DimensionUtils2.intercepted(suspendLambda), this);
                task.initCancellability();
                Disposable2 disposable2InvokeOnCompletion = CalendarUtils.invokeOnCompletion(this, true, new ContinuationHandler(task, 2));
                task.invokeOnCancellation(new DisposeHandler(disposable2InvokeOnCompletion, 2));
                result = task.getResult();
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                break;
            }
            return result;
        } catch (Throwable thrown) {
            // Any caught Throwable, checked or not, leaves this method unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Because of erasure, the cast to T does nothing at runtime, so the same object is thrown
     * whatever its type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
