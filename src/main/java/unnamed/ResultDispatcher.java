/*
 * Runs a BackgroundWorker's task and delivers its result, with the role chosen by type. Type 0
 * executes the task on the current thread and marks lock TRUE. If a result callback exists, it
 * then posts a type-1 instance to the main handler, which hands lock to that callback.
 */
package unnamed;

public final class ResultDispatcher implements Runnable {
    public final int type;
    public final BackgroundWorker worker;

    public ResultDispatcher(BackgroundWorker backgroundWorker, int type) {
        this.type = type;
        this.worker = backgroundWorker;
    }

    @Override
    public final void run() {
        // Type 0 runs the task; any other type delivers the result.
        switch (this.type) {
            default: {
                BackgroundWorker worker = this.worker;
                worker.resultCallback.onResult(worker.lock);
                return;
            }
            // Type 0 falls through to the task code after the switch.
            case 0: 
        }
        BackgroundWorker backgroundWorker = this.worker;
        backgroundWorker.taskCallback.execute();
        // Set before the post, so the callback on the main thread receives TRUE.
        backgroundWorker.lock = Boolean.TRUE;
        if (backgroundWorker.resultCallback != null) {
            BackgroundWorker.mainHandler.post(new ResultDispatcher(backgroundWorker, 1));
            return;
        }
    }
}
