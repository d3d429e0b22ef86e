/*
 * A Bolts Continuation that, when the awaited task finishes, passes the shared AtomicBoolean, the
 * completion source and that task to a Task.Companion helper. It uses h for type 0 and c for any
 * other type, and returns the helper's result.
 */
package unnamed;

import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskContinuation implements Continuation {

    public final int type;

    public final AtomicBoolean completed;

    public final TaskCompletionSource completionSource;

    public TaskContinuation(AtomicBoolean completed, TaskCompletionSource completionSource, int type) {
        this.type = type;
        this.completed = completed;
        this.completionSource = completionSource;
    }

    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 0:
                return Task.Companion.h(this.completed, this.completionSource, task);
            default:
                return Task.Companion.c(this.completed, this.completionSource, task);
        }
    }
}
