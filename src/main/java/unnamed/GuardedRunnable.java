/*
 * Delivers one outcome of a pending task to a client session while holding the session's lock and
 * then the task's lock. Mode 0 reports the task's stored exception as a load failure; any other
 * mode acquires the task's resource, reports it as ready with its data source and alternate-key
 * flag, and then removes the session's callback. Either way the session is notified only if the
 * task's callback list still has an entry for this session on the direct executor, and the task's
 * pending count is decremented afterwards.
 */
package unnamed;

import java.util.ArrayList;

public final class GuardedRunnable implements Runnable {
    public final int mode;
    public final PendingTask pendingTask;
    public final ClientSession session;

    public GuardedRunnable(PendingTask task, ClientSession session, int mode) {
        this.mode = mode;
        this.pendingTask = task;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ClientSession session = this.session;
                // Checked before locking, so a recycled session fails before any callback runs.
                session.stateVerifier.throwIfRecycled();
                synchronized (session.lock) {
                    synchronized (this.pendingTask) {
                        if (((ArrayList) this.pendingTask.callbacks.entries).contains(new ExecutorKey(this.session, AppInfoUtils.directExecutor))) {
                            PendingTask task = this.pendingTask;
                            ClientSession session1 = this.session;
                            task.getClass();
                            try {
                                session1.onLoadFailed(task.exception, 5);
                            } catch (Throwable exception) {
                                // Any throw from the session escapes wrapped, skipping
                                // decrementPending.
                                throw new UnexpectedWrapperException(exception);
                            }
                        }
                        this.pendingTask.decrementPending();
                    }
                }
                break;
            }
            default: {
                ClientSession session = this.session;
                session.stateVerifier.throwIfRecycled();
                synchronized (session.lock) {
                    synchronized (this.pendingTask) {
                        if (((ArrayList) this.pendingTask.callbacks.entries).contains(new ExecutorKey(this.session, AppInfoUtils.directExecutor))) {
                            // Acquired before the callback, so the acquire stands even if
                            // onResourceReady throws.
                            this.pendingTask.resource.acquire();
                            PendingTask task = this.pendingTask;
                            ClientSession session1 = this.session;
                            task.getClass();
                            try {
                                session1.onResourceReady(task.resource, task.dataSource, task.loadedFromAlternateKey);
                            } catch (Throwable exception) {
                                throw new UnexpectedWrapperException(exception);
                            }
                            // Reached only when onResourceReady returned normally.
                            this.pendingTask.removeCallback(this.session);
                        }
                        this.pendingTask.decrementPending();
                    }
                }
                break;
            }
        }
    }
}
