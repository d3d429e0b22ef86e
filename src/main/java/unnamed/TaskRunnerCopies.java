package unnamed;

/**
 * TaskRunner's RxJava role, moved here unchanged: it runs a task on a scheduler's worker and
 * disposes the worker after. Nothing in the app constructs it (TaskRunner's callers build the
 * task-less kind runners), and ScheduledExecutorScheduler is a copy of RxJava's internals.
 */
public final class TaskRunnerCopies implements Disposable, Runnable {
    public Thread runnerThread;
    public final PresetUpdateTask task;
    public final Scheduler disposable;

    public TaskRunnerCopies(PresetUpdateTask task, Scheduler disposable) {
        this.task = task;
        this.disposable = disposable;
    }

    @Override
    public final void dispose() {
        // When disposing from the task's own thread, only shutdown() is called, which does not
        // interrupt the running task. All other cases use scheduler.dispose().
        boolean isCurrentThread = runnerThread == Thread.currentThread();
        Scheduler scheduler = disposable;
        if (isCurrentThread && (scheduler instanceof ScheduledExecutorScheduler)) {
            ScheduledExecutorScheduler scheduledExecutorScheduler = (ScheduledExecutorScheduler) scheduler;
            if (!scheduledExecutorScheduler.disposed) {
                scheduledExecutorScheduler.disposed = true;
                scheduledExecutorScheduler.executor.shutdown();
            }
        } else {
            scheduler.dispose();
        }
    }

    @Override
    public final void run() {
        // Recorded so dispose can detect a call from inside the task. The finally block disposes
        // even if the task throws.
        runnerThread = Thread.currentThread();
        try {
            task.run();
        } finally {
            dispose();
            runnerThread = null;
        }
    }
}
