/*
 * Defers one Bolts continuation step so that an executor can run it later. The constructor
 * captures the cancellation token, completion source, continuation and antecedent task. run passes
 * all four to one of two Task.Companion helpers, chosen by mode: 0 selects d and any other value
 * selects g.
 */
package unnamed;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

public final class TaskContinuationRunnable implements Runnable {
    public final CancellationToken cancellationToken;
    public final TaskCompletionSource completionSource;
    public final Continuation continuation;
    public final Task task;
    /**
     * This value picks the helper that run calls. Only 0 is treated separately, and every other
     * value takes the same branch.
     */
    public final int mode;

    public TaskContinuationRunnable(CancellationToken cancellationToken, TaskCompletionSource completionSource, Continuation continuation, Task task, int mode) {
        this.mode = mode;
        this.cancellationToken = cancellationToken;
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Task.Companion.d(this.cancellationToken, this.completionSource, this.continuation, this.task);
                return;
            default:
                Task.Companion.g(this.cancellationToken, this.completionSource, this.continuation, this.task);
                return;
        }
    }
}
