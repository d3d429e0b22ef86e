/*
 * A FutureTask that, in done(), hands the computed value to the object in owner, with mode
 * choosing how. Mode 0 passes the value as a TaskResult, or a TaskResult wrapping the failure, to
 * a ResultListener3 and then clears owner. Mode 1 sends the value to an AsyncTaskBase through
 * postResult unless its cancelled flag is set, and rethrows background failures as
 * RuntimeException. The one-argument constructor leaves owner null, so owner has to be assigned
 * before the task completes.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundFuture extends FutureTask {
    public final int mode;
    public Object owner;

    public BackgroundFuture(Callable callable) {
        super(callable);
        this.mode = 0;
    }

    @Override
    public final void done() {
        switch (this.mode) {
            case 0:
                try {
                    // A cancelled mode 0 task reports nothing, but finally still clears owner.
                    if (!isCancelled()) {
                        try {
                            ((ResultListener3) this.owner).setResult((TaskResult) get());
                        } catch (InterruptedException | ExecutionException e) {
                            ((ResultListener3) this.owner).setResult(new TaskResult(e));
                        }
                    }
                    // Returning here keeps mode 0 from falling through into the mode 1 branch.
                    return;
                } finally {
                    this.owner = null;
                }
            default:
                AsyncTaskBase asyncTask = (AsyncTaskBase) this.owner;
                AtomicBoolean atomicBoolean = asyncTask.cancelled;
                try {
                    Object obj = get();
                    if (!atomicBoolean.get()) {
                        asyncTask.postResult(obj);
                    }
                } catch (InterruptedException ignored) {
                } catch (ExecutionException e2) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", e2.getCause());
                } catch (CancellationException cancellation) {
                    // A cancelled get() posts null, unless the task's own cancelled flag is
                    // already set.
                    if (!atomicBoolean.get()) {
                        asyncTask.postResult(null);
                    }
                } catch (Throwable th) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", th);
                }
        }
    }

    public BackgroundFuture(AsyncTaskBase task, BackgroundCallable callable) {
        super(callable);
        this.mode = 1;
        this.owner = task;
    }
}
