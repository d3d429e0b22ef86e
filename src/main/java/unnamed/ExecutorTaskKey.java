/*
 * Pairs a task with the executor meant to run it, with identity coming from the task alone.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorTaskKey {
    public final Executor executor;
    public final TaskRunnable task;

    public ExecutorTaskKey(TaskRunnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object other) {
        // executor is ignored, so keys for the same task on two executors are equal, and a set
        // keeps only the first.
        if(!(other instanceof ExecutorTaskKey)) {
            return false;
        }
        return this.task.equals(((ExecutorTaskKey)other).task);
    }

    @Override
    public final int hashCode() {
        return this.task.hashCode();
    }
}
