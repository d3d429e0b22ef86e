/*
 * run calls doWork and passes any Exception it throws to the task source through trySetException,
 * which leaves an already completed task unchanged. Errors propagate, and without a source the
 * exceptions are dropped.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable2 implements Runnable {
    public final TaskCompletionSource taskSource;

    public TaskRunnable2(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception ex) {
            TaskCompletionSource source = this.taskSource;
            if (source != null) {
                source.trySetException(ex);
            }
        }
    }

    public TaskRunnable2() {
        this.taskSource = null;
    }
}
