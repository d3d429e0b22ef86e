/*
 * Wraps a Runnable as a task whose submission time and blocking flag go to the base class; running
 * the task runs the wrapped runnable.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class DispatchTask2 extends TaskBase {

    @NonNull
    public final Runnable task;

    public DispatchTask2(@NonNull Runnable task, long time, boolean isBlocking) {
        super(time, isBlocking);
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }

    @NonNull
    @Override
    public final String toString() {

        // Produces text such as Task[Loader@<hex>, 1200, Non-blocking] from the runnable's simple
        // class name, AssetUtil.hexAddress, submissionTime and blocking.
        StringBuilder sb = new StringBuilder("Task[");
        sb.append(task.getClass().getSimpleName());
        sb.append('@');
        sb.append(AssetUtil.hexAddress(task));
        sb.append(", ");
        sb.append(submissionTime);
        sb.append(", ");
        sb.append(blocking ? "Blocking" : "Non-blocking");
        sb.append(']');

        return sb.toString();

    }
}
