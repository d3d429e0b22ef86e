package unnamed;

/**
 * The library-internal tasks of DispatchRunnable3 (a future-aggregating pending counter, a
 * delayed runner's R8 accessor and a resource holder's release), moved here unchanged: their
 * types are library classes R8 renamed and the served libraries keep them private. No app code
 * constructs these task ids. This file stays on left-out.txt.
 */
final class DispatchRunnable3Copies {
  static final class DispatchRunnable3 implements Runnable {
    public final int taskId;
    public final Object payload;

    public DispatchRunnable3(Object obj, int taskId) {
        this.taskId = taskId;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 3:
                final PendingCounter counter = (PendingCounter)this.payload;
                // The decrement happens under the lock and is skipped once the counter is closed.
                // Reaching exactly 0 completes it, e.g. 1 becomes 0. Going below 0, e.g. 0 becomes
                // -1, records an IllegalStateException as the failure instead. The inner lock is
                // the same monitor and is re-entered.
                synchronized (counter.lock) {
                    if (!counter.closed) {
                        final long l = counter.pendingCount - 1L;
                        counter.pendingCount = l;
                        if (l <= 0L) {
                            if (l < 0L) {
                                final IllegalStateException exception = new IllegalStateException();
                                synchronized (counter.lock) {
                                    counter.failure = exception;
                                }
                            }
                            else {
                                counter.complete();
                            }
                        }
                    }
                }
                break;
            case 19:
                DelayedRunner.runPending((DelayedRunner)this.payload);
                break;
            // Every other taskId, including negative ones and those above 28, is treated as a
            // ReleasableHolder.
            default:
                ((ReleasableHolder)this.payload).resource.release();

                break;
        }
    }
  }
}
