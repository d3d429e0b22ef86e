/*
 * Runs task on the calling thread and then disposes delegate in a finally block, so disposal
 * happens whether the task succeeds or throws.
 */
package unnamed;

public final class DisposableRunnable implements j61, Runnable {
    public final ActionTask2 task;
    public final rp5 delegate;
    public Thread runnerThread;

    public DisposableRunnable(ActionTask2 task, rp5 delegate) {
        this.task = task;
        this.delegate = delegate;
    }

    @Override
    public final void dispose() {
        // When called from inside run, an l93 delegate is shut down through its field a, only once
        // as guarded by flag b, instead of being disposed.
        if (this.runnerThread == Thread.currentThread() && (this.delegate instanceof l93)) {
            l93 scheduledExecutorPool = (l93) this.delegate;
            if (!scheduledExecutorPool.b) {
                scheduledExecutorPool.b = true;
                scheduledExecutorPool.a.shutdown();
            }
        } else {
            this.delegate.dispose();
        }
    }

    @Override
    public final void run() {
        this.runnerThread = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            dispose();
            this.runnerThread = null;
        }
    }
}
